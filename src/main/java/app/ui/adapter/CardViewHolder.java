/*
 * Holds a gallery-item binding and uses that binding's root view as the RecyclerView row.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import z7.GalleryItemBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final GalleryItemBinding binding;

    public CardViewHolder(GalleryItemBinding galleryItemBinding) {
        super(galleryItemBinding.root);
        this.binding = galleryItemBinding;
    }
}
