/*
 * Holds the binding for a pending gallery row in MultiViewAdapter; the binding's root must be a
 * MaterialCardView or the constructor's cast throws.
 */
package app.ui.adapter;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import z7.GalleryItemBinding;

public final class GalleryPendingViewHolder extends RecyclerView.ViewHolder {
    public final GalleryItemBinding binding;

    public GalleryPendingViewHolder(GalleryItemBinding galleryItemBinding) {
        super((MaterialCardView) galleryItemBinding.root);
        this.binding = galleryItemBinding;
    }
}
