/*
 * Drives the sign-in prompt that MainActivity shows at start when show_login_dialog is on, and the
 * try-template popup that follows a new user's sign-in. setUp clears the stored uk, uid and
 * userinfo, sets login_type to device, and registers the test on the default EventBus so
 * LoginStateEvent posts collect in loginEvents. signInThroughPrompt starts the app, taps the
 * prompt's Google button, answers the picker with an account built from JSON and waits for the
 * prompt to close; both tests begin with it. tearDown unregisters, drains the main looper, and
 * then destroys the activity and stops the server.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.awaitStarted;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.pickPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belreto.edt.R;
import com.belreto.edt.databinding.ProfileFragmentBinding;
import com.belreto.edt.server.StandInServer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.event.LoginStateEvent;
import app.gallery.ProfileFragment;
import app.info.DataStoreKt;

/** The sign-in prompt from the app's start (show_login_dialog on) and the try-template popup after it. */
@RunWith(RobolectricTestRunner.class)
public class SignInPromptTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled by onLoginState on whatever thread posts the event; the first test looks in it for a
     * logged-in event.
     */
    private final List<LoginStateEvent> loginEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        // The three user keys are cleared before the app starts, so a user stored by an earlier
        // test cannot carry over.
        for (String key : new String[]{"uk", "uid", "userinfo"}) {
            DataStoreKt.putValue(RuntimeEnvironment.getApplication(), "", key);
        }
        DataStoreKt.putValue(RuntimeEnvironment.getApplication(), "device", "login_type");
        server.flags.put("show_login_dialog", true);
        // Registration comes before the app starts so that events posted during sign-in are not
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws InterruptedException {
        EventBus.getDefault().unregister(this);
        // Lets the last background posts reach the main thread before the looper goes.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The activity is destroyed only after the draining loop, so late posts still find it
        // alive.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Subscribe
    public void onLoginState(LoginStateEvent event) {
        loginEvents.add(event);
    }


    /** Starts the app, taps Google in the prompt and hands the picked account back to the launcher. */
    private Dialog signInThroughPrompt() throws Exception {
        controller = startMain();
        activity = controller.get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("no sign-in prompt", prompt);
        assertTrue(prompt.isShowing());
        View google = prompt.findViewById(R.id.btnGoogleSignIn);
        assertNotNull(google);
        google.performClick();
        // The button disables itself on the click, so a second tap cannot start another sign-in
        // while one is running.
        assertFalse(google.isEnabled());

        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the idleUntil lambda store the intent it finds, since a lambda
        // can only capture effectively final locals.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (picker[0] = shadow.getNextStartedActivityForResult()) != null);
        // Google cannot answer here: the test hands the picked account back.
        GoogleSignInAccount account = GoogleSignInAccount.zab(
                "{\"id\":\"g1\",\"tokenId\":\"id-token\",\"email\":\"a@b.c\",\"displayName\":\"A\","
                        + "\"expirationTime\":9999999999,\"obfuscatedIdentifier\":\"o1\",\"grantedScopes\":[]}");
        shadow.receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The prompt is returned so the caller can tell it apart from dialogs shown later.
        idleUntil(() -> !prompt.isShowing());
        return prompt;
    }

    @Test
    public void promptSignInStoresGoogleLoginAndShowsUserOnProfile() throws Exception {
        signInThroughPrompt();
        // The uk stored by sign-in must be a key of the server's users map, and that user must
        // carry login type google and the same uid the app stored.
        String uk = (String) DataStoreKt.readString(activity, "uk", "");
        StandInServer.User user = server.users.get(uk);
        assertNotNull(user);
        assertEquals("google", user.loginType);
        assertEquals("google", DataStoreKt.readString(activity, "login_type", ""));
        assertEquals(String.valueOf(user.uid), String.valueOf(DataStoreKt.readString(activity, "uid", "")));
        // userinfo is stored as a string that contains the uid.
        assertTrue(((String) DataStoreKt.readString(activity, "userinfo", "")).contains(String.valueOf(user.uid)));
        assertTrue(loginEvents.stream().anyMatch(e -> e.isLoggedIn));

        // On the profile tab the username reads "User " followed by the uid once loaded, for
        // example "User 42" for uid 42, and the sign-in button is gone.
        activity.binding.layoutProfile.performClick();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("PROFILE");
        ProfileFragmentBinding binding = (ProfileFragmentBinding) profile.binding;
        idleUntil(() -> ("User " + user.uid).contentEquals(binding.tvUsername.getText()));
        assertEquals(View.GONE, binding.btnSignIn.getVisibility());
    }

    @Test
    public void tryTemplatePopupCreatesTask() throws Exception {
        Dialog prompt = signInThroughPrompt();
        // The config fetched after a new user's sign-in brings the popup.
        idleUntil(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.templateItem1) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        View item = popup.findViewById(R.id.templateItem1);
        assertEquals("Watercolor", ((TextView) item.findViewById(R.id.tvTemplateTitle)).getText().toString());
        // Only one template is offered; the second slot is INVISIBLE, so it stays hidden while
        // keeping its space in the layout.
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.templateItem2).getVisibility());
        item.findViewById(R.id.btnTry).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // Tapping Try opens a content picker at once, without idling; pickPhoto then answers it
        // with a photo.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        pickPhoto(activity, picker);


        // awaitStarted waits for the progress screen; by then the popup is closed and the server
        // holds exactly one task, whose id is the one passed in extra_task_id.
        Intent progress = awaitStarted(activity, GenerationProgressActivity.class);
        assertFalse(popup.isShowing());
        assertEquals(1, server.tasks.size());
        assertEquals(String.valueOf(server.tasks.keySet().iterator().next()), progress.getStringExtra("extra_task_id"));
    }
}
