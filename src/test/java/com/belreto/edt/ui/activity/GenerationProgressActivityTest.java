/*
 * Checks that GenerationProgressActivity, given a task id, follows the task on a StandInServer
 * until it starts GenerationResultActivity. The task is created directly through AccountService,
 * its id is read from the reply, and the activity is built with that id as extra_task_id. The loop
 * then moves the main looper's clock forward so the screen's delayed polls run.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belreto.edt.server.StandInServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.background.AccountService;
import app.info.DataStoreKt;

/** The progress screen follows a stand-in task to the end and opens the result screen. */
@RunWith(RobolectricTestRunner.class)
public class GenerationProgressActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        user = storedUser(server, "uk-progress", 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void progressGoesOnToTheResult() throws Exception {
        String created = AccountService.INSTANCE.createGeneration(user.uk, String.valueOf(user.uid), "1", "Style", "", "standard",
                server.baseUrl() + "/files/in.png", "");
        // The reply's logo object carries the task id in its tint field; the same id is expected
        // back on the result intent.
        String taskId = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("logo").get("tint").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerationProgressActivity.class);
        intent.putExtra("extra_task_id", taskId);
        GenerationProgressActivity activity = Robolectric.buildActivity(GenerationProgressActivity.class, intent).setup().get();

        Intent next = null;
        // Each round moves the looper clock forward 600 ms, so delayed posts fire without real
        // waiting, then sleeps 50 ms for network threads; 300 rounds set the upper bound on the
        // wait.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(GenerationResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets the id under extra_task, a different key from the extra_task_id
        // given to the progress screen.
        assertEquals(taskId, next.getStringExtra("extra_task"));
        // Progress must read 100 once the result screen has been started.
        assertEquals(100, activity.progress);
    }
}
