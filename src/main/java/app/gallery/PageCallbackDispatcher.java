/*
 * Forwards ViewPager2 page-change events in one of two modes chosen by constructor. Mode 1 holds a
 * list of callbacks and passes scroll-state, scroll and selection events to each in list order.
 * Mode 0 wraps a VideoUploadFragment and reacts only to page selection, ignoring scroll events. On
 * selection it adjusts the fragment's video quality to the selected template, refreshes the
 * quality chips and credit text, stops the previously playing video and plays the one on the
 * selected page.
 */
package app.gallery;

import app.creator.CreatorTemplate;
import com.belreto.edt.databinding.UploadFragmentBinding;
import app.signin.PlayerManager;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageCallbackDispatcher extends ViewPager2.OnPageChangeCallback {

    // 0: page selection handler of the upload screen, 1: fan-out to a list of callbacks
    public final int mode;
    /**
     * An ArrayList of callbacks in mode 1 and a VideoUploadFragment in mode 0; every cast relies
     * on mode matching.
     */
    public final Object delegate;

    public PageCallbackDispatcher() {
        super();
        this.mode = 1;
        // Starts empty with room for three callbacks.
        this.delegate = new ArrayList<>(3);
    }

    public PageCallbackDispatcher(VideoUploadFragment videoUploadFragment) {
        super();
        this.mode = 0;
        this.delegate = videoUploadFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 1:
                try {
                    ArrayList callbacks = (ArrayList) this.delegate;
                    // The size is read once and callbacks run in index order; a
                    // ConcurrentModificationException during dispatch is rewrapped as
                    // IllegalStateException with the original as its cause.
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            // Mode 0 has no scroll-state handling.
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        switch (mode) {
            case 1:
                try {
                    ArrayList callbacks = (ArrayList) this.delegate;
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageScrolled(position, offset, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            default:
                // Mode 0 ignores scroll offsets and reacts only to page selection.
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                VideoUploadFragment videoUploadFragment = (VideoUploadFragment) this.delegate;
                ArrayList templates = videoUploadFragment.templates;
                // A position outside the templates list is ignored, leaving quality, text and
                // playback unchanged.
                if (position >= 0 && position < templates.size()) {
                    CreatorTemplate template = (CreatorTemplate) templates.get(position);
                    // The quality switches when the template has no price for the current quality.
                    // Because of the else-if, it changes at most once per
                    // selection.
                    if (Intrinsics.areEqual(videoUploadFragment.videoQuality, "720p") && template.getCredits720p() == null) {
                        videoUploadFragment.videoQuality = "480p";
                    } else if (Intrinsics.areEqual(videoUploadFragment.videoQuality, "480p") && template.getCredits480p() == null) {
                        videoUploadFragment.videoQuality = "720p";
                    }
                    // Runs after the quality switch so the chips show the final quality.
                    videoUploadFragment.updateQualityChips(template);
                    ViewBinding binding = videoUploadFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((UploadFragmentBinding) binding).creditsText.setText("- " + videoUploadFragment.getCreditCost(template));
                    int playingPosition = videoUploadFragment.playingPosition;
                    // The previous video is stopped only when a different, non-negative position
                    // was playing; reselecting the same page skips this.
                    if (playingPosition != position && playingPosition >= 0) {
                        videoUploadFragment.stopVideo(playingPosition);
                        // All players are released only if a video is still reported as playing
                        // after the stop.
                        if (videoUploadFragment.isCurrentVideoPlaying()) {
                            PlayerManager.releaseAll();
                        }
                    }
                    // Runs on every valid selection, including when the selected page was already
                    // the playing one.
                    videoUploadFragment.playVideo(position);
                }
                return;
            }
            default:
                try {
                    ArrayList callbacks = (ArrayList) this.delegate;
                    int size = callbacks.size();
                    // The position is passed unchanged to each registered callback in list order.
                    for (int index = 0; index < size; index++) {
                        ((ViewPager2.OnPageChangeCallback) callbacks.get(index)).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException(
                            "Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
        }
    }
}
