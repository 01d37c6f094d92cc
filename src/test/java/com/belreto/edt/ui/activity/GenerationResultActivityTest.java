package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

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

/** The result screen shows a finished task and saves it to the device's pictures. */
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

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() instanceof android.widget.TextView) return ((android.widget.TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }


    @Test
    public void savingTheResultWritesAPicture() throws Exception {
        String created = AccountService.INSTANCE.createGeneration(user.uk, String.valueOf(user.uid), "1", "Style", "", "standard",
                server.baseUrl() + "/art/7f3fbf.png", "");
        String taskId = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("logo").get("tint").getAsString();
        AccountService.INSTANCE.fetchTask(user.uk, String.valueOf(user.uid), taskId);
        AccountService.INSTANCE.fetchTask(user.uk, String.valueOf(user.uid), taskId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerationResultActivity.class);
        intent.putExtra("extra_task", taskId);
        GenerationResultActivity activity = Robolectric.buildActivity(GenerationResultActivity.class, intent).setup().get();
        idleUntil(() -> activity.resultPath != null);
        assertNotNull(activity.resultPath);

        activity.binding.btnSave.performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("Saved to gallery", latestToast());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
