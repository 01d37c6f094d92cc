/*
 * Checks LoginActivity: Google sign-in ends with login_type stored as google and the screen
 * finishing with RESULT_OK, and the bonus badge shows the free-credit count from the server's
 * config. setUp starts a StandInServer, stores a user and sets the login type to device, so a
 * value of google can only come from the sign-in. The sign-in test waits for the picker intent,
 * answers it with an account built from JSON, then waits for the screen to finish.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.storedUser;
import static com.belreto.edt.AppTests.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.info.DataStoreKt;

/** Google sign-in from the login screen, with the account handed back by the test. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        Context context = RuntimeEnvironment.getApplication();
        StandInServer.User user = storedUser(server, "uk-login", 5);
        DataStoreKt.putValue(context, "device", "login_type");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInStartsGooglesPicker() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.btnGoogleSignIn.performClick();
        // The picker starts only after the click's work has run, so the loop idles and checks up
        // to 60 times until an activity started for a result is recorded.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = null;
        for (int i = 0; i < 60 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            picker = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(picker);
        // Google cannot answer here: the test hands the picked account back to the launcher.
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignInAccount.zab(
                        "{\"id\":\"g1\",\"tokenId\":\"id-token\",\"email\":\"a@b.c\",\"displayName\":\"A\","
                                + "\"expirationTime\":9999999999,\"obfuscatedIdentifier\":\"o1\",\"grantedScopes\":[]}");
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", account);
        // The answer is delivered against the same intent the picker was started with, so it
        // reaches the launcher that started it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // Sign-in then goes to the server, so the loop waits up to 100 rounds for the activity to
        // finish.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("google", DataStoreKt.readString(RuntimeEnvironment.getApplication(), "login_type", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theBadgeOffersTheConfigsFreeCredits() throws Exception {
        // The server's new_user_gift_credits is set to 7 and sync(7) is called before the activity
        // is built, so the badge is expected to read "Get 7 Free Credits" as soon as setup ends.
        server.flags.put("new_user_gift_credits", 7);
        sync(7);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Get 7 Free Credits", activity.binding.tvBonusBadge.getText().toString());
    }
}
