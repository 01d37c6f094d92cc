package com.belreto.edt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.background.AccountService;
import app.creator.CreditRecord;
import app.info.DataStoreKt;

/** The credit records list the stand-in's credit changes, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CreditRecordActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        Context context = RuntimeEnvironment.getApplication();
        user = server.addUser("uk-records", 100);
        DataStoreKt.writeValue(context, user.uk, "uk");
        DataStoreKt.writeValue(context, user.uid, "uid");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(StandInServer.URL_PROPERTY);
    }

    @Test
    public void aTaskShowsAsANegativeRecord() throws Exception {
        AccountService.INSTANCE.createGeneration(user.uk, String.valueOf(user.uid), "1", "Style", "", "standard",
                server.baseUrl() + "/files/in.png", "");

        CreditRecordActivity activity = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adapter.getItemCount() >= 1);
        CreditRecord newest = (CreditRecord) activity.adapter.items.get(0);
        assertEquals("TASK", newest.businessType);
        assertTrue(newest.credits < 0);
        assertEquals(View.GONE, activity.binding.pbLoading.getVisibility());
        assertEquals(View.GONE, activity.binding.tvEmpty.getVisibility());
    }
}
