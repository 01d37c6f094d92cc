package com.belreto.edt.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import app.coroutine.StartupTaskKt;
import app.info.DataStoreKt;

import app.tracking.AttributionListener;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The application: its one instance, the app's version and channel, the server's flags that
 * MainActivity copies from the config, and a scope for work that outlives the screens.
 */
public class AppApplication extends Application {
    public static AppApplication instance;
    /** The same instance under second names. */
    public static AppApplication appInstance;
    public static AppApplication r;
    public static String appVersion = "";
    public static String appChannel = "google";

    public boolean disableScreenshot;
    public boolean thirdPayment;
    public boolean rechargeNeedLogin;
    public boolean createTaskNeedLogin;

    public final CoroutineScope appScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInstance = this;
        r = this;
        // The install's attribution is stored as the referrer that registration reports.
        Adjust.getAttribution(new AttributionListener(this));
        // Google Play's install referrer is stored as ref_gg, asked once while none is stored; a
        // failed lookup is reported with its response code.
        if (StringsKt.isBlank((String) DataStoreKt.readString(this, "ref_gg", ""))) {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int code) {
                    if (code == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            DataStoreKt.writeValue(AppApplication.this, client.getInstallReferrer().getInstallReferrer(), "ref_gg");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        BuildersKt.launch(appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> StartupTaskKt.referrerFailedTask(code, continuation));
                    }
                    client.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                appVersion = info.versionName;
            }
        } catch (Exception ignored) {
        }
    }
}
