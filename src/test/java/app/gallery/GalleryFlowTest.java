/*
 * Drives MainActivity under Robolectric against a local StandInServer: setUp starts the server and
 * runs firstStart, the test creates tasks through AccountService and edits their state by
 * reflection, then waits with idleUntil until the gallery list and the server agree; tearDown
 * settles pending work before destroying the activity.
 */
package app.gallery;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.firstStart;
import static com.belreto.edt.AppTests.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.belreto.edt.R;
import com.belreto.edt.databinding.GalleryBinding;
import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.background.AccountService;
import app.creator.TaskItem;
import app.info.DataStoreKt;

/** The Gallery tab from the app's start: the user's tasks, polling of a pending one, deleting a failed one. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFlowTest {
    private StandInServer server;
    /**
     * Stays null until a test starts MainActivity; tearDown checks it before walking the activity
     * through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        firstStart();
        server.flags.put("sega1cc", false);
        // sega1cc false and 50 gift credits are set for every test before it starts MainActivity.
        server.flags.put("new_user_gift_credits", 50);
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }


    /**
     * Reads the status of row i straight from the adapter's item list, casting the row to
     * TaskItem.
     */
    private static String state(GalleryFragment gallery, int i) {
        return ((TaskItem) ((List) gallery.galleryAdapter.items).get(i)).status;
    }

    @Test
    public void tasksAppearPendingTurnsDoneAndFailedIsDeleted() throws Exception {
        controller = startMain();
        MainActivity activity = controller.get();
        String uk = (String) DataStoreKt.readString(activity, "uk", "");
        // Two tasks on the stand-in; the older one has failed.
        AccountService.INSTANCE.createGeneration(uk, "", "", "Watercolor", "", "720p", "http://127.0.0.1/a.png", "style1");
        AccountService.INSTANCE.createGeneration(uk, "", "", "Anime", "", "720p", "http://127.0.0.1/b.png", "style2");
        assertEquals(2, server.tasks.size());
        // The smallest id is taken as the older task, the one marked failed.
        long failedId = server.tasks.keySet().stream().mapToLong(Long::longValue).min().getAsLong();
        // state is set by reflection, so this relies on the field name in StandInServer.Task.
        Field state = StandInServer.Task.class.getDeclaredField("state");
        state.setAccessible(true);
        state.set(server.tasks.get(failedId), "failed");

        activity.binding.layoutGallery.performClick();
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("GALLERY");
        // Waits for both tasks; the adapter puts the newer pending task at 0 and the failed one at
        // 1, as the next asserts expect.
        idleUntil(() -> gallery.galleryAdapter.getItemCount() == 2);
        assertEquals("pending", state(gallery, 0));
        assertEquals("failed", state(gallery, 1));
        assertEquals(View.GONE, ((GalleryBinding) gallery.binding).emptyView.getVisibility());
        // The poller turns the pending task done.
        idleUntil(() -> "done".equals(state(gallery, 0)));

        // The failed one: its tip dialog deletes it on the stand-in and from the list.
        ((GalleryBinding) gallery.binding).recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the posted main-thread work so the tip dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        tip.findViewById(R.id.btnDelete).performClick();
        // Deletion must reach both sides: one task left on the server and one row in the adapter.
        idleUntil(() -> server.tasks.size() == 1 && gallery.galleryAdapter.getItemCount() == 1);
        assertEquals("done", state(gallery, 0));
        // The removed id is the failed one, leaving the task that turned done.
        assertTrue(!server.tasks.containsKey(failedId));
    }
}
