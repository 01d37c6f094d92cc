package z7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding for two gallery card layouts, as the adapter builds it (kind 2 = item_gallery_pending,
 * kind 1 = item_gallery_completed); the root is the card.
 * <ul>
 * <li>pending: view1 = tvProgressDesc, view2 = tvTaskName;</li>
 * <li>completed: view1 = ivGalleryItem, view2 = ivPlay.</li>
 * </ul>
 */
public final class GalleryItemBinding implements ViewBinding {
    public final View root;
    public final View view1;
    public final View view2;
    public final int kind;

    public GalleryItemBinding(View root, View view1, View view2, int kind) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
