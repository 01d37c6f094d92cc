/*
 * Robolectric tests of the profile and config syncs against a local StandInServer: setUp makes it
 * the app's server and stores a user, the test subscribes to EventBus to capture ExtConfigEvent
 * posts, and each test calls sync with a number and checks the events or the DataStore values.
 */
package app.coroutine;

import static com.belreto.edt.AppTests.storedUser;
import static com.belreto.edt.AppTests.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belreto.edt.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.event.ExtConfigEvent;
import app.info.DataStoreKt;

@RunWith(RobolectricTestRunner.class)
public class ProfileSyncCoroutineTest {
    private StandInServer server;
    private Context context;
    /**
     * Receives each ExtConfigEvent while this instance is registered; tearDown unregisters so the
     * default bus stops delivering to a finished test.
     */
    private final List<ExtConfigEvent> events = new ArrayList<>();

    @Subscribe
    public void onExtConfig(ExtConfigEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        context = RuntimeEnvironment.getApplication();
        StandInServer.User user = storedUser(server, "uk-test", 35);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void configSyncPostsTheServersFlags() throws Exception {
        server.flags.put("sega1cc", false);
        server.flags.put("chusan", true);
        server.flags.put("new_user_gift_credits", 7);
        // sync(7) must post exactly one event whose config mirrors the flags: sega1cc false gives
        // isVd() false, chusan true gives isThirdPayment(), plus three images.
        sync(7);
        assertEquals(1, events.size());
        assertNotNull(events.get(0).config);
        assertEquals(false, events.get(0).config.isVd());
        assertTrue(events.get(0).config.isThirdPayment());
        assertEquals(7, events.get(0).config.getNewUserGiftCredits());
        assertEquals(3, events.get(0).config.getImages().size());
    }

    @Test
    public void profileSyncStoresUidAndUserinfo() throws Exception {
        long uid = server.users.get("uk-test").uid;
        // Blanking userinfo first makes the later contains check prove that the sync wrote it.
        DataStoreKt.putValue(context, "", "userinfo");
        sync(6);
        assertEquals(uid, DataStoreKt.readString(context, "uid", ""));
        String userinfo = (String) DataStoreKt.readString(context, "userinfo", "");
        // 35 is the value given to storedUser in setUp.
        assertTrue(userinfo, userinfo.contains("\"zoom\":35"));
    }

    @Test
    public void aReplyWithANonZeroCodeStoresNothing() throws Exception {
        DataStoreKt.putValue(context, "before", "userinfo");
        // With forcedCode set to 500, neither sync 6 nor sync 7 may change userinfo or post an
        // event.
        server.forcedCode = 500;
        sync(6);
        sync(7);
        assertEquals("before", DataStoreKt.readString(context, "userinfo", ""));
        assertTrue(events.isEmpty());
    }
}
