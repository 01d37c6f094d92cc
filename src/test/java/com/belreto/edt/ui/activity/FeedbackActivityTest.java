/*
 * Checks FeedbackActivity against a StandInServer: whitespace-only input is refused with a toast,
 * while real text is submitted and then listed by FeedbackHistoryActivity. setUp points the app at
 * a new server that holds a stored user. The test drives the screen through its binding and uses
 * idleUntil to wait for background work to show a toast or fill the history adapter.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.info.DataStoreKt;

/** Feedback: empty text is refused; submitted text shows up in the history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        StandInServer.User user = storedUser(server, "uk-feedback", 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The text of the latest toast, plain or in its own text view. */
    private static String latestToast() {
        // ShadowToast keeps the latest toast shown anywhere in the test; null means no toast has
        // been shown yet.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast with a custom TextView as its view keeps its text there, so that is read first;
        // otherwise the text recorded by the shadow is returned.
        if (toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }


    @Test
    public void emptyFeedbackIsRefusedAndSubmittedFeedbackIsListed() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Three spaces must count as empty, so the screen has to trim before checking; the button
        // is enabled by hand so the click reaches that check instead of being stopped by a
        // disabled button.
        activity.binding.feedbackInput.setText("   ");
        activity.binding.submitButton.setEnabled(true);
        activity.binding.submitButton.performClick();
        assertEquals("Please enter your feedback", latestToast());

        activity.binding.feedbackInput.setText("The video tab is great");
        // Typing real text is expected to enable the button without help.
        assertTrue(activity.binding.submitButton.isEnabled());
        activity.binding.submitButton.performClick();
        // The submission answers asynchronously, so the wait lasts until the thanks toast has
        // replaced the earlier refusal.
        idleUntil(() -> "Thanks for your feedback".equals(latestToast()));
        assertEquals("Thanks for your feedback", latestToast());

        activity.binding.historyButton.performClick();
        // The history button's intent is taken from the shadow and used to build the history
        // activity, so that activity gets whatever extras were sent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class, next).setup().get();
        // Waiting for a non-empty adapter and then asserting exactly one item shows the server
        // kept just this one submission.
        idleUntil(() -> history.adapter.getItemCount() > 0);
        assertEquals(1, history.adapter.getItemCount());
        assertEquals("The video tab is great", history.adapter.items.get(0).getContent());
    }
}
