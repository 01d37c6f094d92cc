package com.belreto.edt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.creator.CreditPackage;
import app.info.DataStoreKt;

/** Buying a pack through Google Play, with Play unavailable, charges nothing. */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        Context context = RuntimeEnvironment.getApplication();
        user = server.addUser("uk-shop", 30);
        DataStoreKt.writeValue(context, user.uk, "uk");
        DataStoreKt.writeValue(context, user.uid, "uid");
        DataStoreKt.writeValue(context, "{\"zoom\":30}", "userinfo");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(StandInServer.URL_PROPERTY);
    }

    /** The text of the latest toast, plain or in its own text view. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() instanceof android.widget.TextView) return ((android.widget.TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void playUnavailableChargesNothing() throws Exception {
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        activity.purchaseCredits(new CreditPackage("1", "credits_100", 100, 0, "$0.99", null, null));
        String expected = "Google Play is unavailable, please try again later";
        for (int i = 0; i < 100 && !expected.equals(latestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, latestToast());
        assertEquals(30, server.users.get("uk-shop").credits);
    }
}
