package app.ui.adapter;

import android.view.View;

import k1.ViewHolderBase;

/**
 * Failed gallery row. It keeps no binding because no per-item fields are bound.
 */
public final class GalleryFailedViewHolder extends ViewHolderBase {
    public GalleryFailedViewHolder(View view) {
        super(view);
    }
}
