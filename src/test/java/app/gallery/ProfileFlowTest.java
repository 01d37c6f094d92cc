package app.gallery;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.firstStart;
import static com.belreto.edt.AppTests.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belreto.edt.R;
import com.belreto.edt.databinding.ProfileFragmentBinding;
import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.MainActivity;
import com.belreto.edt.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import app.config.AppConfig;
import app.event.LoginStateEvent;
import app.info.DataStoreKt;

/** The Profile tab from the app's start: a Google user, signing out back to Guest, a web page entry. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server is started and made the app's server before the stored user is cleared and
        // before any activity is built, so the app's first calls reach it.
        server = StandInServer.start().useAsAppServer();
        firstStart();
        server.flags.put("sega1cc", false);
    }

    @After
    public void tearDown() throws InterruptedException {
        // settle comes first so background posts from this test reach the main thread while its
        // looper still runs; a dropped EventBus message would leave the main poster busy for the
        // next test.
        settle();
        // The controller is null when the test failed before startMain, so only an activity that
        // was built is torn down.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }


    @Test
    public void googleUserSignsOutToGuestAndPrivacyOpensItsPage() throws Exception {
        controller = startMain();
        MainActivity activity = controller.get();
        activity.binding.layoutProfile.performClick();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("PROFILE");
        ProfileFragmentBinding binding = (ProfileFragmentBinding) profile.binding;
        // Guest appears only after the start-up server calls have answered, so the looper is idled
        // for up to 20 s rather than once.
        idleUntil(() -> "Guest".contentEquals(binding.tvUsername.getText()));
        assertEquals(View.VISIBLE, binding.btnSignIn.getVisibility());

        // A Google login as the sign-in stores it.
        DataStoreKt.putValue(activity, "google", "login_type");
        // The medallion value 4242 is what the name check below expects to see as "User 4242".
        DataStoreKt.putValue(activity, "{\"zoom\":7,\"medallion\":\"4242\"}", "userinfo");
        EventBus.getDefault().post(new LoginStateEvent(true, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User 4242", binding.tvUsername.getText().toString());
        assertEquals(View.VISIBLE, binding.llSignOut.getVisibility());
        assertEquals(View.GONE, binding.btnSignIn.getVisibility());

        // Sign-out, confirmed in its dialog: the device registers a new user.
        Object signedOutUk = DataStoreKt.readString(activity, "uk", "");
        binding.llSignOut.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btnConfirmSignOut).performClick();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the matched user back to the asserts.
        StandInServer.User[] user = new StandInServer.User[1];
        // Holds only once the stored key maps to a server user, that key differs from the
        // signed-out one, and that user's uid is on screen; the balance is then checked against
        // that same user's credits.
        idleUntil(() -> (user[0] = server.users.get(DataStoreKt.readString(activity, "uk", ""))) != null
                && !user[0].uk.equals(signedOutUk) && String.valueOf(user[0].uid).contentEquals(binding.tvUid.getText()));
        assertEquals("Guest", binding.tvUsername.getText().toString());
        assertEquals(String.valueOf(user[0].credits), binding.tvBalanceValue.getText().toString());
        assertEquals("device", DataStoreKt.readString(activity, "login_type", ""));
        assertEquals(View.VISIBLE, binding.btnSignIn.getVisibility());

        // Privacy Policy opens its web page.
        binding.llPrivacy.performClick();
        // getNextStartedActivity removes intents in start order; the loop drops any without a
        // component or for another screen, and running out leaves null for assertNotNull to fail
        // on.
        Intent web = shadowOf(activity).getNextStartedActivity();
        while (web != null && (web.getComponent() == null || !WebViewActivity.class.getName().equals(web.getComponent().getClassName()))) {
            web = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(web);
        assertEquals(AppConfig.getPrivacyPolicyUrl(), web.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
