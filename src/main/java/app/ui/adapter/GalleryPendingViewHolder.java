package app.ui.adapter;

import com.google.android.material.card.MaterialCardView;

import k1.ViewHolderBase;

import z7.GalleryItemBinding;

/**
 * Pending gallery row. The binding exposes the progress text and task name for bind.
 */
public final class GalleryPendingViewHolder extends ViewHolderBase {
    public final GalleryItemBinding binding;

    public GalleryPendingViewHolder(GalleryItemBinding galleryItemBinding) {
        super((MaterialCardView) galleryItemBinding.root);
        this.binding = galleryItemBinding;
    }
}
