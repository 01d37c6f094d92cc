package app.gallery;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.idleUntil;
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
import android.widget.LinearLayout;
import android.view.TextureView;
import android.graphics.SurfaceTexture;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapter.VideoTemplateViewHolder;

import com.belreto.edt.databinding.UploadFragmentBinding;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.creator.CreatorTemplate;
import app.info.DataStoreKt;
import app.signin.PlayerManager;

/** The Video tab from the app's start: categories, playback of the card in view, a two-photo template. */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowTest {
    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        firstStart();
        // Set on the server before startMain so the app sees it on its first calls.
        server.flags.put("new_user_gift_credits", 100);
        // Robolectric's MediaPlayer plays any downloaded file as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }


    /**
     * Writes a 16x16 single-colour PNG into the cache directory and returns its file Uri; separate
     * names keep the two slots' photos as separate files, while a repeated name would overwrite
     * the earlier file.
     */
    private static Uri photo(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff884422);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker the app opened last with the given photo. */
    private static void pick(ShadowActivity shadow, Uri uri) {
        // Takes the oldest pending start-for-result request, so it must follow the click that
        // opened the picker; RESULT_OK with the Uri as data is what a gallery pick returns.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void categoryPlaysItsCardAndTwoPhotoTemplateNeedsBothSlots() throws Exception {
        controller = startMain();
        MainActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        VideoUploadFragment video = (VideoUploadFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO");
        UploadFragmentBinding binding = (UploadFragmentBinding) video.binding;
        idleUntil(() -> binding.categoryContainer.getChildCount() == 2 && video.videos.size() == 4);

        // The second category's templates, and the card in view downloads and plays its video.
        binding.categoryContainer.getChildAt(1).performClick();
        // The old category also has four templates, so size alone cannot tell the lists apart; the
        // "c2-" prefix on the first template's ext marks the new list.
        idleUntil(() -> video.selectedCategoryId == 2L && video.videos.size() == 4
                && ((CreatorTemplate) video.videos.get(0)).getExt().startsWith("c2-"));
        File cache = new File(activity.getCacheDir(), "video_cache");
        // PlayerManager.url takes the card's video URL once that card is chosen for playback.
        idleUntil(() -> ((CreatorTemplate) video.videos.get(0)).getVideoUrl().equals(PlayerManager.url));
        // The card's surface, which Robolectric does not make by itself.
        TextureView texture = (TextureView) ((VideoTemplateViewHolder) ((RecyclerView) binding.videoPager.getChildAt(0))
                .findViewHolderForAdapterPosition(0)).binding.textureView;
        // Calling the listener by hand with a 320x480 surface is what lets playback start; the
        // wait then needs a non-empty video_cache folder and a player.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        idleUntil(() -> cache.isDirectory() && cache.list().length > 0 && PlayerManager.player != null);



        assertEquals(((CreatorTemplate) video.videos.get(0)).getVideoUrl(), PlayerManager.url);

        // 480p chosen, then the last template, which has no 480p price: the quality moves to 720p.
        binding.chip480p.performClick();
        // false jumps to the last template without animation; the idle lets the page-change
        // callback adjust the quality and the credits line.
        binding.videoPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("720p", video.videoQuality);
        assertEquals("- 30", binding.creditsText.getText().toString());

        // The two-photo template: Generate waits for both slots.
        binding.videoPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The upload button opens the sheet as a child fragment of the video fragment, which is
        // why the child fragment manager is searched; the two-photo template gives it two slots.
        binding.uploadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageUploadBottomSheet sheet = (ImageUploadBottomSheet) video.getChildFragmentManager().findFragmentByTag("VideoUploadBottomSheet");
        assertNotNull(sheet);
        LinearLayout slots = sheet.binding.slotsContainer;
        assertEquals(2, slots.getChildCount());
        ((com.belreto.edt.databinding.SlotItemBinding) sheet.slotViews.get(0)).uploadArea.performClick();
        pick(shadow, photo(activity, "one.png"));
        shadowOf(Looper.getMainLooper()).idle();
        // With only the first slot filled, Generate shows the toast and sends nothing, so the
        // server has no task.
        sheet.binding.btnGenerate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please fill all image slots first", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, server.tasks.size());

        ((com.belreto.edt.databinding.SlotItemBinding) sheet.slotViews.get(1)).uploadArea.performClick();
        pick(shadow, photo(activity, "two.png"));
        shadowOf(Looper.getMainLooper()).idle();
        sheet.binding.btnGenerate.performClick();
        // Started intents without a component are the pickers' own and are dropped; the wait ends
        // once the next started screen is GenerationProgressActivity, and only then is the single
        // server task checked.
        idleUntil(() -> {
            Intent next = shadow.peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadow.getNextStartedActivity();
                next = shadow.peekNextStartedActivity();
            }
            return next != null && GenerationProgressActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(1, server.tasks.size());
    }
}
