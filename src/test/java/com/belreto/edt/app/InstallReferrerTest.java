package com.belreto.edt.app;

import static com.belreto.edt.AppTests.firstStart;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.startMain;

import static org.junit.Assert.assertEquals;

import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.MainActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The install referrer lookup at the app's start: Play is absent here, so its failure is reported. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    private static StandInServer server;

    /** Before the application is created: it asks for the referrer in onCreate. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().useAsAppServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartReportsTheFailedLookupWithItsCode() throws Exception {
        firstStart();
        ActivityController<MainActivity> controller = startMain();
        idleUntil(() -> !server.receipts.isEmpty());
        // 2 is FEATURE_NOT_SUPPORTED: the library finds no Play Store here.
        assertEquals(List.of("GG REFERRER FAILED, code: 2"), server.receipts);
        controller.pause().stop().destroy();
    }
}
