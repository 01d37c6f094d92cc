package com.belreto.edt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.coroutine.ProfileSyncCoroutine;
import app.info.DataStoreKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** What the app's tests share: the device's stored user, and idling while the stand-in answers. */
public final class AppTests {
    private AppTests() {
    }

    /** Idles the main looper until the condition holds, giving the server calls up to 20 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher activity and waits until the splash is gone. */
    public static ActivityController<MainActivity> startMain() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> !splashShown(controller.get()));
        return controller;
    }

    /** Whether the start-up splash still covers the main screen. */
    public static boolean splashShown(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag("GLOBAL_LOADING") != null;
    }

    /** A first start: no user key or uid stored on the device. */
    public static void firstStart() {
        Context context = RuntimeEnvironment.getApplication();
        DataStoreKt.putValue(context, "", "uk");
        DataStoreKt.putValue(context, "", "uid");
    }

    /** A user on the stand-in with these credits, stored as this device's user. */
    public static StandInServer.User storedUser(StandInServer server, String uk, int credits) {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer.User user = server.addUser(uk, credits);
        DataStoreKt.putValue(context, user.uk, "uk");
        DataStoreKt.putValue(context, user.uid, "uid");
        return user;
    }

    /** Runs the app's profile (6) or config (7) sync with the stored user, as the app does on IO. */
    public static void sync(int variant) throws InterruptedException {
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                new ProfileSyncCoroutine(variant).invoke(continuation));
    }

    /**
     * Lets the last background posts reach the main thread: EventBus's main poster stays busy for
     * the next test if its message is dropped with this test's looper.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Answers the picker that the activity opened with a small PNG, as the user's photo. */
    public static void pickPhoto(Activity activity, ShadowActivity.IntentForResult picker) throws IOException {
        File photo = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Waits until the activity starts the given screen and returns its intent. */
    public static Intent awaitStarted(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        idleUntil(() -> {
            Intent next = shadow.peekNextStartedActivity();
            // A picker's own intent has no component; it is passed over.
            while (next != null && next.getComponent() == null) {
                shadow.getNextStartedActivity();
                next = shadow.peekNextStartedActivity();
            }
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return shadow.getNextStartedActivity();
    }
}
