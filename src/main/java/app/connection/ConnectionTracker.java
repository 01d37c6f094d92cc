/*
 * Binds and unbinds Android services for callers. bind refuses to bind when the intent names a
 * component whose package is flagged stopped. Otherwise it binds with a fixed flag value, on the
 * given executor when the platform allows it. unbind tolerates connections that are no longer
 * bound or never were.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import android.content.ServiceConnection;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    /**
     * Swallows the exceptions unbindService can throw for a connection that is not bound, so a
     * second unbind does nothing.
     */
    public final void unbind(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    public final boolean bind(Context context, String className, Intent intent, ServiceConnection connection, Executor executor) {
        ComponentName componentName = intent.getComponent();
        // Only explicit intents are checked; an implicit intent with no component goes straight to
        // binding.
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package the package manager cannot find skips the stopped check and still reaches
            // bindService.
            try {
                PackageManagerWrapper packageManager = Wrappers.packageManager(context);
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                // FLAG_STOPPED marks a package the system has stopped.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }

        if (executor != null) {
            // The executor overload of bindService exists from API 29, so older devices use the
            // three-argument form and ignore the executor; both paths pass the same flag value
            // 4225.
            if (Build.VERSION.SDK_INT >= 29) {
                return context.bindService(intent, 4225, executor, connection);
            }
        }
        return context.bindService(intent, connection, 4225);
    }
}
