/*
 * Shows a paged carousel of creator templates with a preview video, the user's credit balance and
 * two quality chips, and starts an upload when a template is chosen. Playback is tracked by
 * playingPosition as an index into videos, and the lifecycle callbacks pause, resume or release
 * the shared PlayerManager depending on whether the bound card still holds the playing source.
 * requestUpload checks login and credits first. It then either asks for one image through the
 * launchers registered in onCreate, keeping the template in pendingVideo until uploadVideo
 * receives the Uri, or opens an ImageUploadBottomSheet for the images. The pickers need onCreate
 * to have run before any request is made.
 */
package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.background.ActionFunction;
import app.base.BaseFragment;
import com.belreto.edt.databinding.UploadFragmentBinding;
import z7.VideoItemBinding;
import app.config.AppConfig;
import app.coroutine.ContinuationTask;
import app.coroutine.DialogButtonListener;
import app.coroutine.EventClickListener;
import app.coroutine.MultiTaskCallable;
import app.coroutine.VideoTaskCreator;
import app.coroutine.VideoCardSizeListener;
import app.creator.CreatorTemplate;
import app.event.UserInfoEvent;
import app.info.DataStoreKt;
import app.info.ViewUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonParser;
import app.navigation.LoginNavigator;
import app.signin.PlayerManager;
import app.ui.adapter.MultiViewAdapter;
import app.ui.adapter.VideoTemplateViewHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VideoUploadFragment extends BaseFragment {
    /**
     * Set when the upload sheet is opened, and while it is true onResume does not restart
     * playback.
     */
    public boolean isUploading;
    /**
     * Set at the end of onViewCreated and changed by onHiddenChanged, and playVideo refuses to
     * start while it is false.
     */
    public boolean isReady;
    /**
     * Adapter position of the card whose preview was last started, or -1 for none; it is reset
     * whenever the player is released or the adapter is emptied.
     */
    public int playingPosition = -1;
    /**
     * Template waiting for its single image. uploadVideo takes it and clears it, so a second
     * result that arrives without a new request does nothing.
     */
    public CreatorTemplate pendingVideo;
    public long selectedCategoryId = -1L;
    /**
     * Backing list of the carousel adapter, and its indexes are the adapter positions used by
     * playVideo, stopVideo and isCurrentVideoPlaying.
     */
    public final ArrayList videos = new ArrayList();
    /** The same list under the name that callers use. */
    public final ArrayList templates = videos;
    /**
     * Compared against "720p" and "480p". Any other value makes getCreditCost use the base credits
     * and makes updateQualityChips highlight the 480p chip.
     */
    public String videoQuality = "720p";
    public MultiViewAdapter videoAdapter;
    public ActivityResultLauncher pickMediaLauncher;
    public ActivityResultLauncher getContentLauncher;
    public ActivityResultLauncher requestPermissionLauncher;
    public Dialog loadingDialog;
    /**
     * Set when the photo picker cannot be launched and the content chooser is used in its place,
     * and cleared again on each photo-picker attempt.
     */
    public boolean useGetContentFallback;
    public ArrayList selectedVideos;

    public VideoUploadFragment() {
        // Gives the base class its inflater, and every later use of binding casts it to
        // UploadFragmentBinding.
        super(UploadBindingInflater.INSTANCE);
    }

    @Override
    public final void onDestroyView() {
        // Releases the shared player only when it is still playing this fragment's current card,
        // and otherwise leaves it as it is.
        if (isCurrentVideoPlaying())
            PlayerManager.releaseAll();
        playingPosition = -1;
        // Nulls the dialog field as well, so showLoadingDialog builds a new dialog for the next
        // view.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean isHidden) {
        // On becoming visible, the same background task as in onViewCreated runs again. The
        // current preview is then resumed if its card still holds the source, or started afresh
        // otherwise.
        isReady = !isHidden;
        if (!isHidden) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationTask(this, null, 6));
            // The bounds check keeps a stale position left over from a shorter list from reaching
            // playVideo.
            int pos = playingPosition;
            if (pos >= 0 && pos < videos.size()) {
                if (isCurrentVideoPlaying()) {
                    PlayerManager.resume();
                    return;
                }
                playVideo(playingPosition);
                return;
            }
            return;
        }
        // Hiding only pauses and keeps playingPosition, so showing the fragment again can resume
        // the same card.
        PlayerManager.pause();
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlayerManager.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback only comes back when the fragment is visible and no upload sheet is open.
        if (isReady && !isUploading) {
            int pos = playingPosition;
            if (pos >= 0) {
                if (isCurrentVideoPlaying()) {
                    PlayerManager.resume();
                    return;
                }
                // When the card has lost its source, it is set back to its idle look before
                // playVideo starts it again.
                stopVideo(pos);
                playVideo(playingPosition);
                return;
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        ((UploadFragmentBinding) binding).backButton.setOnClickListener(new EventClickListener(3));
        TextView zoomText = ((UploadFragmentBinding) binding).zoomText;
        // The balance is the "zoom" field of the stored userinfo JSON. Text that is not a JSON
        // object gives an empty object and so 0, and a value that cannot be read as an int, such
        // as {"zoom":"abc"}, falls into the outer catch and also gives 0. For example {"zoom":12}
        // shows 12.
        int zoom;
        try {
            String userInfo = (String) DataStoreKt.get(AppConfig.getInstance(), "userinfo", "");
            JsonObject userJson;
            try {
                userJson = JsonParser.parseString(userInfo).getAsJsonObject();
            } catch (Exception e) {
                userJson = new JsonObject();
            }
            JsonElement zoomElement = userJson.get("zoom");
            if (zoomElement != null) {
                zoom = zoomElement.getAsInt();
            } else {
                zoom = 0;
            }
        } catch (Exception e) {
            zoom = 0;
        }
        zoomText.setText(String.valueOf(zoom));
        videoAdapter = new MultiViewAdapter(videos, new ActionFunction(7, this));
        ViewPager2 viewPager = ((UploadFragmentBinding) binding).videoPager;
        MultiViewAdapter multiViewAdapter = videoAdapter;
        viewPager.setAdapter(multiViewAdapter);
        // Three offscreen pages, 36dp of side padding and clipping turned off together let the
        // neighbouring cards show at the edges.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPadding(dpToPx(36), 0, dpToPx(36), 0);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. It is fetched
        // here to turn off the overscroll effect, since mode 2 is OVER_SCROLL_NEVER.
        View childAt = viewPager.getChildAt(0);
        RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(2);
        }
        CompositePageTransformer transformerComposite = new CompositePageTransformer();
        // Pages are spaced 10dp apart and then passed through ZoomPageTransformer.
        transformerComposite.addTransformer(new MarginPageTransformer(dpToPx(10)));
        transformerComposite.addTransformer(new ZoomPageTransformer());
        viewPager.setPageTransformer(transformerComposite);
        viewPager.registerOnPageChangeCallback(new PageCallbackDispatcher(this));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationTask(this, null, 6));
        ((UploadFragmentBinding) binding).uploadButton.setOnClickListener(new QualityOptionClickListener(this, 2));
        ((UploadFragmentBinding) binding).chip720p.setOnClickListener(new QualityOptionClickListener(this, 0));
        ((UploadFragmentBinding) binding).chip480p.setOnClickListener(new QualityOptionClickListener(this, 1));
        // isReady is set last, so any playVideo call made before this point is refused.
        isReady = true;
    }

    public final int dpToPx(int dp) {
        // The result is truncated toward zero; for example 10dp at density 2.625 gives 26.25 and
        // so 26px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void reloadVideo(long categoryId) {
        // Hides the placeholder and upload button and stops the current preview before loading the
        // templates for categoryId on the IO dispatcher. The adapter gets an empty list at once,
        // so no old card stays visible while the load runs.
        ViewUtils.hide(((UploadFragmentBinding) binding).placeholder);
        ViewUtils.hide(((UploadFragmentBinding) binding).uploadButton);
        if (isCurrentVideoPlaying())
            PlayerManager.releaseAll();
        playingPosition = -1;
        MultiViewAdapter multiViewAdapter = videoAdapter;
        multiViewAdapter.items = CollectionsKt.emptyList();
        multiViewAdapter.refresh();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new VideoTemplateLoadTask(this, categoryId).load(continuation));
    }

    /**
     * Prefers the price for the selected quality, then the other quality's price, then the base
     * credits. For example, with quality 480p, credits480p null and credits720p 30, the cost is
     * 30.
     */
    public final int getCreditCost(CreatorTemplate video) {
        String videoQuality = this.videoQuality;
        if ("720p".equals(videoQuality)) {
            Integer credits720p = video.getCredits720p();
            if (credits720p != null)
                return credits720p;
            Integer price480p = video.getCredits480p();
            if (price480p != null)
                return price480p;
            return video.getCredits();
        }
        if ("480p".equals(videoQuality)) {
            Integer price480p = video.getCredits480p();
            if (price480p != null)
                return price480p;
            Integer credits720p = video.getCredits720p();
            if (credits720p != null)
                return credits720p;
            return video.getCredits();
        }
        return video.getCredits();
    }

    public final void uploadVideo(Uri uri) {
        // pendingVideo is cleared even when uri is null, so a cancelled pick ends the request.
        CreatorTemplate creatorTemplate = pendingVideo;
        if (creatorTemplate != null) {
            pendingVideo = null;
            if (uri != null) {
                // The preview is paused and the loading dialog shown before the upload task starts
                // on the IO dispatcher.
                PlayerManager.pause();
                showLoadingDialog();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoTaskCreator(this, uri, creatorTemplate, null, 3));
            }
        }
    }

    public final void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * True only when playingPosition is in range, its template has a video URL, its card is bound
     * in the pager's RecyclerView, and PlayerManager reports that URL on the card's TextureView. A
     * card that has been recycled or is not laid out therefore counts as not playing.
     */
    public final boolean isCurrentVideoPlaying() {
        int pos = playingPosition;
        if (pos >= 0 && pos < videos.size()) {
            String videoUrl = ((CreatorTemplate) videos.get(playingPosition)).getVideoUrl();
            if (videoUrl == null)
                return false;
            View childAt = ((UploadFragmentBinding) binding).videoPager.getChildAt(0);
            RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
            if (recyclerView == null)
                return false;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            VideoTemplateViewHolder videoTemplateViewHolder = viewHolder instanceof VideoTemplateViewHolder ? (VideoTemplateViewHolder) viewHolder : null;
            if (videoTemplateViewHolder == null)
                return false;
            return PlayerManager.isSameSource(videoUrl, (TextureView) videoTemplateViewHolder.binding.textureView);
        }
        return false;
    }

    /**
     * Launches the system photo picker limited to images when it is available. If that launch
     * throws ActivityNotFoundException, it falls back to the content chooser with an image MIME
     * filter.
     */
    public final void pickVideo() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            useGetContentFallback = false;
            try {
                ActivityResultLauncher pickMedia = pickMediaLauncher;
                pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } catch (ActivityNotFoundException e) {
                // Photo picker missing: fall back to the content chooser
                useGetContentFallback = true;
                ActivityResultLauncher getContent = getContentLauncher;
                getContent.launch("image/*");
            }
        } else {
            // Without the photo picker the chooser is used straight away, and
            // useGetContentFallback is left as it was.
            ActivityResultLauncher getContent = getContentLauncher;
            getContent.launch("image/*");
        }
    }

    /**
     * Refuses positions out of range, empty URLs and a fragment that is not ready. playingPosition
     * is recorded before the card lookup, so it stays set even when the card is not bound yet.
     */
    public final void playVideo(int position) {
        if (position < 0 || position >= videos.size())
            return;
        String videoUrl = ((CreatorTemplate) videos.get(position)).getVideoUrl();
        if (videoUrl == null || videoUrl.length() == 0 || !isReady)
            return;
        playingPosition = position;
        View childAt = ((UploadFragmentBinding) binding).videoPager.getChildAt(0);
        RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        if (recyclerView == null)
            return;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        VideoTemplateViewHolder videoTemplateViewHolder = viewHolder instanceof VideoTemplateViewHolder ? (VideoTemplateViewHolder) viewHolder : null;
        if (videoTemplateViewHolder == null)
            return;
        VideoItemBinding videoItemBinding = videoTemplateViewHolder.binding;
        ImageView imageView = videoItemBinding.thumbnail;
        TextureView textureView = (TextureView) videoItemBinding.textureView;
        // Visibility 0 is VISIBLE and 8 is GONE. The thumbnail and the progress bar stay shown
        // while loading, and the TextureView is made non-opaque so what lies beneath it can still
        // be seen until frames are drawn.
        imageView.setVisibility(0);
        textureView.setOpaque(false);
        textureView.setVisibility(0);
        ((ProgressBar) videoItemBinding.progressBar).setVisibility(0);
        ((ImageView) videoItemBinding.playIcon).setVisibility(8);
        // These PlayerManager listeners are set through the class, so each call points them at
        // this card's views in place of the previous card's.
        PlayerManager.sizeListener = new VideoCardSizeListener(4, videoItemBinding);
        PlayerManager.readyListener = new VideoLoadingStateAction(videoItemBinding, 0);
        PlayerManager.bufferingListener = new ActionFunction(8, videoItemBinding);
        PlayerManager.errorListener = new VideoLoadingStateAction(videoItemBinding, 1);
        PlayerManager.play(requireContext(), videoUrl, textureView);
    }

    public final void showLoadingDialog() {
        // The dialog is built once and then reused. Feature 1 is FEATURE_NO_TITLE, and with the
        // transparent background and the wrap-content size (-2) only the loading layout shows. It
        // cannot be cancelled, so dismissLoadingDialog is the way to close it.
        if (loadingDialog == null) {
            Dialog dialog = new Dialog(requireContext());
            dialog.requestWindowFeature(1);
            dialog.setContentView(com.belreto.edt.R.layout.dialog_loading);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(-2, -2);
            }
            dialog.show();
            loadingDialog = dialog;
        } else {
            loadingDialog.show();
        }
    }

    public final void requestUpload(CreatorTemplate video) {
        // When task creation requires login and the stored login type, which defaults to "device",
        // is still "device", the user is sent to sign in and nothing else happens.
        if (AppConfig.getContext().createTaskNeedLogin && ((String) DataStoreKt.readString(AppConfig.getContext(), "login_type", "device")).equals("device")) {
            LoginNavigator.start(requireContext());
            return;
        }
        int zoom;
        try {
            String userInfo = (String) DataStoreKt.get(AppConfig.getInstance(), "userinfo", "");
            JsonObject userJson;
            try {
                userJson = JsonParser.parseString(userInfo).getAsJsonObject();
            } catch (Exception e) {
                userJson = new JsonObject();
            }
            JsonElement zoomElement = userJson.get("zoom");
            if (zoomElement != null) {
                zoom = zoomElement.getAsInt();
            } else {
                zoom = 0;
            }
        } catch (Exception e) {
            zoom = 0;
        }
        // The balance here is the same stored zoom value shown in the header. For example, a
        // balance of 20 against a cost of 30 shows the insufficient-credit dialog and does not
        // start an upload.
        if (zoom < getCreditCost(video)) {
            View view = LayoutInflater.from(requireContext()).inflate(com.belreto.edt.R.layout.dialog_insufficient_credit, null);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setView(view);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            view.findViewById(com.belreto.edt.R.id.btnLater).setOnClickListener(new DialogButtonListener(dialog, 5));
            view.findViewById(com.belreto.edt.R.id.btnTopUpNow).setOnClickListener(new DialogButtonListener(dialog, 6));
            dialog.setCancelable(false);
            dialog.show();
            // The dialog is sized after show() to 82% of the screen width; for example a 1080px
            // screen gives 885.6, truncated to 885px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.82);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(width, -2);
            }
            return;
        }
        // A template that needs exactly one image goes through the system picker, and pendingVideo
        // holds it until uploadVideo receives the Uri.
        if (video.getNeedUploadImageCount() == 1) {
            pendingVideo = video;
            // From API 33 the picker is launched without checking storage permission. Older
            // versions check READ_EXTERNAL_STORAGE (0 is PERMISSION_GRANTED), and when it is
            // missing the permission launcher runs and its result goes to the callback registered
            // with index 2.
            if (Build.VERSION.SDK_INT >= 33) {
                pickVideo();
                return;
            } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                pickVideo();
                return;
            } else {
                ActivityResultLauncher requestPermission = requestPermissionLauncher;
                requestPermission.launch("android.permission.READ_EXTERNAL_STORAGE");
                return;
            }
        }
        // Any other image count opens the bottom sheet, and isUploading keeps onResume from
        // restarting playback while the sheet is open.
        isUploading = true;
        PlayerManager.pause();
        ImageUploadBottomSheet imageUploadBottomSheet = new ImageUploadBottomSheet();
        PickedUrisHandler uploadSheetCallback = new PickedUrisHandler(this, 0, video);
        MultiTaskCallable dismissCallback = new MultiTaskCallable(2, this);
        imageUploadBottomSheet.selectedStyle = video;
        imageUploadBottomSheet.imagesPickedListener = uploadSheetCallback;
        imageUploadBottomSheet.onDismissCallback = dismissCallback;
        imageUploadBottomSheet.show(getChildFragmentManager(), "VideoUploadBottomSheet");
    }

    /**
     * Puts the card at position back to its idle look: the video surface and spinner are gone, and
     * the play icon and thumbnail are shown. It does nothing when the card is not bound, and it
     * leaves PlayerManager alone.
     */
    public final void stopVideo(int position) {
        if (position < 0 || position >= videos.size())
            return;
        View childAt = ((UploadFragmentBinding) binding).videoPager.getChildAt(0);
        RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        if (recyclerView == null)
            return;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        VideoTemplateViewHolder videoTemplateViewHolder = viewHolder instanceof VideoTemplateViewHolder ? (VideoTemplateViewHolder) viewHolder : null;
        if (videoTemplateViewHolder == null)
            return;
        VideoItemBinding videoItemBinding = videoTemplateViewHolder.binding;
        ((TextureView) videoItemBinding.textureView).setVisibility(8);
        ((ProgressBar) videoItemBinding.progressBar).setVisibility(8);
        ((ImageView) videoItemBinding.playIcon).setVisibility(0);
        videoItemBinding.thumbnail.setVisibility(0);
    }

    public final void updateQualityChips(CreatorTemplate video) {
        ((UploadFragmentBinding) binding).chip720p.setVisibility(video.getCredits720p() != null ? 0 : 8);
        int chip480pVisibility = 8;
        UploadFragmentBinding uploadFragmentBinding = (UploadFragmentBinding) binding;
        if (video.getCredits480p() != null)
            chip480pVisibility = 0;
        uploadFragmentBinding.chip480p.setVisibility(chip480pVisibility);
        if ("720p".equals(videoQuality)) {
            ((UploadFragmentBinding) binding).chip720p.setBackgroundResource(com.belreto.edt.R.drawable.bg_category_chip_selected);
            ((UploadFragmentBinding) binding).chip720p.setTextColor(requireContext().getColor(com.belreto.edt.R.color.text_primary));
            ((UploadFragmentBinding) binding).chip480p.setBackgroundResource(com.belreto.edt.R.drawable.bg_category_chip_unselected);
            ((UploadFragmentBinding) binding).chip480p.setTextColor(requireContext().getColor(com.belreto.edt.R.color.text_secondary));
        } else {
            ((UploadFragmentBinding) binding).chip480p.setBackgroundResource(com.belreto.edt.R.drawable.bg_category_chip_selected);
            ((UploadFragmentBinding) binding).chip480p.setTextColor(requireContext().getColor(com.belreto.edt.R.color.text_primary));
            ((UploadFragmentBinding) binding).chip720p.setBackgroundResource(com.belreto.edt.R.drawable.bg_category_chip_unselected);
            ((UploadFragmentBinding) binding).chip720p.setTextColor(requireContext().getColor(com.belreto.edt.R.color.text_secondary));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void userInfoRefresh(UserInfoEvent userInfoEvent) {
        TextView zoomText = ((UploadFragmentBinding) binding).zoomText;
        int zoom = 0;
        try {
            String userInfo = (String) DataStoreKt.get(AppConfig.getInstance(), "userinfo", "");
            JsonObject userJson;
            try {
                userJson = JsonParser.parseString(userInfo).getAsJsonObject();
            } catch (Exception e) {
                userJson = new JsonObject();
            }
            JsonElement zoomElement = userJson.get("zoom");
            if (zoomElement != null) {
                zoom = zoomElement.getAsInt();
            }
        } catch (Exception e) {
        }
        zoomText.setText(String.valueOf(zoom));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Launchers have to be registered before the fragment starts, hence onCreate. The index
        // passed to GalleryResultCallback selects which result it handles.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new GalleryResultCallback(this, 0));
        getContentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new GalleryResultCallback(this, 1));
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new GalleryResultCallback(this, 2));
    }
}
