package z7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for two layouts with five child views, as the adapters build it:
 * <ul>
 * <li>item_video_template (root ConstraintLayout): view1 = cardContainer, view2 = ivCover,
 * view3 = ivPlay, view4 = pbLoading, view5 = textureVideo;</li>
 * <li>item_style_grid (root RelativeLayout): view1 = ivSelected, view2 = ivStyle, view3 = tvCredits,
 * view4 = tvStyleName, view5 = viewSelectedOverlay.</li>
 * </ul>
 * The video player code reads the video template's views by name: cardContainer, thumbnail (the
 * cover), playIcon, progressBar and textureView.
 */
public final class VideoItemBinding implements ViewBinding {
    public final View root;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;

    public final View cardContainer;
    public final ImageView thumbnail;
    public final View playIcon;
    /** playIcon under the name that callers use. */
    public final View playButton;
    public final View progressBar;
    public final View textureView;

    public VideoItemBinding(View root, View view1, View view2, View view3, View view4, View view5) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.cardContainer = view1;
        this.thumbnail = (ImageView) view2;
        this.playIcon = view3;
        this.playButton = this.playIcon;
        this.progressBar = view4;
        this.textureView = view5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
