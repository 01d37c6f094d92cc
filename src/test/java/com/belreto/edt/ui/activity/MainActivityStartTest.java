/*
 * Launches MainActivity against a StandInServer and checks its start: the splash is shown on
 * create and then goes away, a new user is registered along with device details, the tabs switch
 * fragments and label colors, and a refused registration finishes the screen with an error toast.
 * Each test sets server flags or a forced response code before launch. launch builds the activity
 * in two steps so the splash can be checked between create and start. stop destroys the activity,
 * if one was built, and then stops the server.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.splashShown;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.firstStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belreto.edt.R;
import com.belreto.edt.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import app.info.DataStoreKt;

/** MainActivity launched against the stand-in server: the start-up, the tabs and the failure path. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start().useAsAppServer();
        firstStart();
    }

    @After
    public void stop() {
        // controller stays null when a test never reached launch, and the guard keeps teardown
        // from failing in that case.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }


    private MainActivity launch() throws InterruptedException {
        // Only create runs at first, so splashShown is checked before start and resume can move
        // past the splash.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertTrue(splashShown(activity));
        controller.start().resume().visible();
        return activity;
    }

    @Test
    public void startRegistersAndEndsOnVideoTabWithSplashGone() throws Exception {
        server.flags.put("splash", true);
        MainActivity activity = launch();
        // The splash leaves once the start-up work finishes; the tabs are checked only after that.
        idleUntil(() -> !splashShown(activity));

        // Fragments are told apart by tag; the selected tab is the only one whose fragment is not
        // hidden, and its label turns purple_main.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("VIDEO").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IMAGE").isHidden());
        assertEquals(activity.getColor(R.color.purple_main), activity.binding.tvTryTemplate.getCurrentTextColor());
        // The stored uk is the key of the server's users map, and the stored uid must match the
        // uid that user holds there.
        Object uk = DataStoreKt.readString(activity, "uk", "");
        assertTrue(server.users.containsKey(uk));
        assertEquals(server.users.get(uk).uid, DataStoreKt.readString(activity, "uid", ""));
        // The registration reported this device, as DeviceInfoCollector gathers it.
        JsonObject device = server.users.get(uk).device.getAsJsonObject();
        assertEquals(Build.BRAND, device.get("brand").getAsString());
        assertEquals(Build.MODEL, device.get("model").getAsString());
        // The resolution must be digits on both sides of an x, as in 1080x1920.
        assertTrue(device.get("screenResolution").getAsString().matches("\\d+x\\d+"));
        assertFalse(server.users.get(uk).meta.getAsJsonObject().get("appSetId").getAsString().isEmpty());
        // The config's screenshot flag reaches the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // One idle after the click lets the fragment transaction run before the checks.
        activity.binding.layoutGallery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("GALLERY").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("VIDEO").isHidden());
        assertEquals(activity.getColor(R.color.purple_main), activity.binding.tvGallery.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.text_secondary), activity.binding.tvTryTemplate.getCurrentTextColor());

        // Recreated (as on rotation), the screen keeps the Gallery tab, and Image switches from it.
        controller.recreate();
        // recreate builds a new activity instance, so the binding has to be read again through
        // controller.get().
        MainActivity recreated = controller.get();
        assertEquals(recreated.getColor(R.color.purple_main), recreated.binding.tvGallery.getCurrentTextColor());
        recreated.binding.layoutImageMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recreated.getSupportFragmentManager().findFragmentByTag("IMAGE").isHidden());
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("GALLERY").isHidden());
    }

    @Test
    public void videoTabButtonIsHiddenWhenVdIsOff() throws Exception {
        // With sega1cc false, the layoutTryTemplate tab is gone and the image tab is the one
        // shown, with the purple label.
        server.flags.put("sega1cc", false);
        MainActivity activity = launch();
        idleUntil(() -> !splashShown(activity));

        assertEquals(View.GONE, activity.binding.layoutTryTemplate.getVisibility());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("IMAGE").isHidden());
        assertEquals(activity.getColor(R.color.purple_main), activity.binding.tvImageMode.getCurrentTextColor());
    }

    @Test
    public void refusedRegistrationTakesTheFailurePath() throws Exception {
        // forcedCode makes the server answer 500, so registration fails during start-up.
        server.forcedCode = 500;
        MainActivity activity = launch();
        idleUntil(activity::isFinishing);

        assertEquals("Server access failed, please try again later.",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // uk is still empty, so nothing was stored for a user after the failure.
        assertEquals("", DataStoreKt.readString(activity, "uk", ""));
    }
}
