/*
 * Runs the image home screen end to end under Robolectric: setUp makes StandInServer the app's
 * server with 50 gift credits, each test starts MainActivity and waits until the IMAGE fragment
 * has its style adapter, binding and three tabs, then clicks through tabs, the style sheet and
 * Generate, idling the main looper after each click so posted work runs. The first test follows a
 * paid generation to GenerationProgressActivity; the second starts with 5 credits and stops at the
 * insufficient-credit dialog.
 */
package app.gallery;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.awaitStarted;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.pickPhoto;
import static com.belreto.edt.AppTests.firstStart;
import static com.belreto.edt.AppTests.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.GenerationProgressActivity;
import com.belreto.edt.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import app.info.DataStoreKt;

/** The Image tab from the app's start: a style and a photo create a task on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageGenerationFlowTest {
    private StandInServer server;
    /**
     * Null until startMain runs; tearDown destroys the activity only when it was started.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        firstStart();
        server.flags.put("sega1cc", false);
        server.flags.put("new_user_gift_credits", 50);
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }


    @Test
    public void styleAndPhotoCreateTaskAndOpenProgress() throws Exception {
        controller = startMain();
        MainActivity activity = controller.get();
        ImageGenerationHomeFragment home = (ImageGenerationHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("IMAGE");
        // Three tabs are needed because the test later selects tab 1 and picks the third style,
        // position 2.
        idleUntil(() -> home.styleAdapter != null && home.binding != null
                && ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tabLayout.getTabCount() == 3);
        String uk = (String) DataStoreKt.readString(activity, "uk", "");
        StandInServer.User user = server.users.get(uk);
        // Credits before generating, so the final check can expect exactly the 10 shown as the
        // cost.
        int before = user.credits;

        // "View all" opens the style sheet; the third style chosen there moves the template pager.
        ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tvViewAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag it is shown under, in the home fragment's child
        // fragment manager.
        StyleSelectionSheet sheet = (StyleSelectionSheet) home.getChildFragmentManager().findFragmentByTag("StyleSelectionBottomSheet");
        RecyclerView grid = sheet.requireView().findViewById(com.belreto.edt.R.id.rvStyleGrid);
        // A RecyclerView that was never laid out holds no view holders, so the grid is measured
        // and laid out at 1080 by 1920 before position 2 is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the third style in the sheet sets both selectedTab and the pager's current page
        // to 2.
        assertEquals(2, home.selectedTab);
        assertEquals(2, ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).vpTemplatePreview.getCurrentItem());

        // The second style, chosen on its tab.
        ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.selectedTab);
        // The second style costs 10, displayed as "- 10".
        assertEquals("- 10", ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tvCost.getText().toString());

        // Generate with no photo opens the picker; its result carries the photo.
        ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).btnGenerateMagic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // With no photo chosen, Generate must start the picker for a result rather than the
        // generation.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);
        // pickPhoto answers the recorded picker request, which lets the generation go on.
        pickPhoto(activity, picker);


        // Waits for GenerationProgressActivity to be started and returns its intent.
        Intent progress = awaitStarted(activity, GenerationProgressActivity.class);
        assertEquals(1, server.tasks.size());
        StandInServer.Task task = server.tasks.values().iterator().next();
        // The task's title is private and read by reflection; Anime is the style on tab 1.
        Field title = StandInServer.Task.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("Anime", title.get(task));
        // The progress screen must get the task's server id, as a string, in extra_task_id.
        assertEquals(String.valueOf(server.tasks.keySet().iterator().next()), progress.getStringExtra("extra_task_id"));
        // Exactly the cost is taken, for example 50 before gives 40 after.
        assertEquals(before - 10, user.credits);
    }

    @Test
    public void tooFewCreditsOpenTheInsufficientCreditDialog() throws Exception {
        // 5 credits are below the cost of 10 on tab 1, so Generate must stop at the dialog.
        server.flags.put("new_user_gift_credits", 5);
        controller = startMain();
        MainActivity activity = controller.get();
        ImageGenerationHomeFragment home = (ImageGenerationHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("IMAGE");
        idleUntil(() -> home.styleAdapter != null && home.binding != null
                && ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tabLayout.getTabCount() == 3);
        ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        ((com.belreto.edt.databinding.FragmentImageGenerationHomeBinding) home.binding).btnGenerateMagic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(com.belreto.edt.R.id.btnTopUpNow));
        // No picker request may be started while credits are short.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // Later closes it.
        dialog.findViewById(com.belreto.edt.R.id.btnLater).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        // Closing the dialog creates no task on the server.
        assertEquals(0, server.tasks.size());
    }
}
