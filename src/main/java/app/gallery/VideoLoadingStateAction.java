/*
 * Sets a video item's views for one of two playback states chosen by label. Label 0 hides the
 * spinner, the play button and the thumbnail. Any other label hides the spinner and the texture
 * view and shows the thumbnail and play button.
 */
package app.gallery;

import android.view.TextureView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import z7.VideoItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoLoadingStateAction implements Function0 {
    public final VideoItemBinding binding;
    public final int label;

    public VideoLoadingStateAction(VideoItemBinding videoItemBinding, int i) {
        this.label = i;
        this.binding = videoItemBinding;
    }

    @Override
    public final Object invoke() {
        int i = this.label;
        VideoItemBinding videoItemBinding = this.binding;
        switch (i) {
            // Label 0 never sets the texture view's visibility, so it keeps whatever state it had.
            case 0:
                ((ProgressBar) videoItemBinding.progressBar).setVisibility(8);
                videoItemBinding.playButton.setVisibility(8);
                ((ImageView) videoItemBinding.thumbnail).setVisibility(8);
                break;
            default:
                ((ProgressBar) videoItemBinding.progressBar).setVisibility(8);
                ((ImageView) videoItemBinding.thumbnail).setVisibility(0);
                ((TextureView) videoItemBinding.textureView).setVisibility(8);
                videoItemBinding.playButton.setVisibility(0);
                break;
        }
        return Unit.INSTANCE;
    }
}
