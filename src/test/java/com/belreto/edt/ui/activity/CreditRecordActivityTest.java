/*
 * Checks that the credit records screen lists a spend and a top-up made against a StandInServer,
 * newest first. setUp starts the server, makes it the app's server and stores a user with 100
 * credits through storedUser. The test then makes one generation and one paid order through
 * AccountService, opens CreditRecordActivity, polls until its adapter holds two items, and reads
 * the views of each row. tearDown stops the server, so each test starts from a new one.
 */
package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.edt.R;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.background.AccountService;
import app.info.DataStoreKt;

/** The credit records list the stand-in's credit changes, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CreditRecordActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        user = storedUser(server, "uk-records", 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTaskAndATopUpShowWithTheirSignsAndDates() throws Exception {
        // The generation is made first so that, with the list ordered newest first, it ends up as
        // the second row; the assertions expect it to cost 10 credits.
        AccountService.INSTANCE.createGeneration(user.uk, String.valueOf(user.uid), "1", "Style", "", "standard",
                server.baseUrl() + "/files/in.png", "");
        // A web top-up of the 100-credit pack, paid on the stand-in's checkout page.
        String order = JsonParser.parseString(AccountService.INSTANCE.createPayment(user.uk, String.valueOf(user.uid),
                1, "PAYPAL", "PAYPAL")).getAsJsonObject().getAsJsonObject("logo").get("url").getAsString();
        // Opening the order URL and then posting an empty body to its /confirm path completes the
        // checkout; close() releases each response so the client leaks no connection.
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(order).build()).execute().close();
        http.newCall(new Request.Builder().url(order + "/confirm").post(RequestBody.create(new byte[0])).build()).execute().close();

        CreditRecordActivity activity = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
        // Records load off the main thread, so the loop alternates running queued main-looper
        // tasks with 50 ms sleeps, for up to 100 rounds (about 5 seconds of sleep), and stops as
        // soon as two items are bound.
        for (int i = 0; i < 100 && activity.adapter.getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle lets the last adapter update reach the list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.recordList;
        // The list is not attached to a real window here, so measuring and laying it out by hand
        // is what creates the child rows that getChildAt reads; a 2000-pixel height leaves room
        // for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Dates are compared by prefix against today's date in the default locale, so the time
        // part of the shown date does not matter.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals("+100", text(list.getChildAt(0), R.id.tvCredits));
        assertEquals("Credits Recharge", text(list.getChildAt(0), R.id.tvDescription));
        assertTrue(text(list.getChildAt(0), R.id.tvDate).startsWith(today));
        assertEquals("-10", text(list.getChildAt(1), R.id.tvCredits));
        assertEquals("Task Consumption", text(list.getChildAt(1), R.id.tvDescription));
        assertTrue(text(list.getChildAt(1), R.id.tvDate).startsWith(today));
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
    }

    /**
     * Reads the text of the TextView with the given id inside one row; a missing id or a view that
     * is not a TextView makes the test fail with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
