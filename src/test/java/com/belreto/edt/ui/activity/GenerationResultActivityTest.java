/*
 * Checks GenerationResultActivity on tasks from a StandInServer: saving a picture or a video
 * inserts one row into the matching MediaStore collection, and a video is shared as video/mp4.
 * openFinished creates a task through AccountService, fetches it twice, opens the screen with its
 * id under extra_task, and waits until resultPath or videoUrl is set. Each test then clicks save
 * or share and waits for the toast or the started chooser.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.belreto.edt.server.StandInServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.background.AccountService;
import app.info.DataStoreKt;

/** The result screen shows a finished task and saves or shares it. */
@RunWith(RobolectricTestRunner.class)
public class GenerationResultActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        user = storedUser(server, "uk-result", 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the latest toast's text, taken from its custom TextView when there is one and from
     * the shadow otherwise; it is null before any toast has been shown.
     */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() instanceof android.widget.TextView) return ((android.widget.TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }


    /** Opens the result screen on a finished task made from the template, once its result is shown. */
    private GenerationResultActivity openFinished(String templateId, String quality) throws Exception {
        // The two tests pass template "1" with quality "standard" for a picture and "video1" with
        // "720p" for a video; the input image is served from the server's /art path.
        String created = AccountService.INSTANCE.createGeneration(user.uk, String.valueOf(user.uid), templateId, "Style", "", quality,
                server.baseUrl() + "/art/7f3fbf.png", "");
        String taskId = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("logo").get("tint").getAsString();
        // The task is fetched twice before the screen is built, and the screen is then expected to
        // find a result to show.
        AccountService.INSTANCE.fetchTask(user.uk, String.valueOf(user.uid), taskId);
        AccountService.INSTANCE.fetchTask(user.uk, String.valueOf(user.uid), taskId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerationResultActivity.class);
        intent.putExtra("extra_task", taskId);
        GenerationResultActivity activity = Robolectric.buildActivity(GenerationResultActivity.class, intent).setup().get();
        // The result loads in the background; the wait ends when either resultPath or videoUrl is
        // set, whichever comes first.
        idleUntil(() -> activity.resultPath != null || activity.videoUrl != null);
        return activity;
    }

    @Test
    public void savingTheResultWritesAPicture() throws Exception {
        GenerationResultActivity activity = openFinished("1", "standard");
        assertNotNull(activity.resultPath);

        activity.binding.btnSave.performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("Saved to gallery", latestToast());
        // Exactly one insert shows that one gallery entry was written, and its URI puts it in the
        // images collection.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void aVideoResultIsSavedAsAVideoAndSharedAsMp4() throws Exception {
        GenerationResultActivity activity = openFinished("video1", "720p");
        // A gone errorView shows the video result loaded without falling into the error state.
        assertTrue(activity.isVideo);
        assertEquals(View.GONE, activity.binding.errorView.getVisibility());

        activity.binding.btnSave.performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("Saved to gallery", latestToast());
        // The save goes to the video collection, not the images one used for pictures.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        activity.binding.btnShare.performClick();
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent; peek leaves
        // the started intent in place so the next get can read it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
    }
}
