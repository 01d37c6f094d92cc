package app.ui.adapter;

import k1.ViewHolderBase;

import z7.GalleryItemBinding;

/**
 * Wraps a gallery item binding. Its root becomes the itemView without a cast.
 */
public final class CardViewHolder extends ViewHolderBase {
    public final GalleryItemBinding binding;

    public CardViewHolder(GalleryItemBinding galleryItemBinding) {
        super(galleryItemBinding.root);
        this.binding = galleryItemBinding;
    }
}
