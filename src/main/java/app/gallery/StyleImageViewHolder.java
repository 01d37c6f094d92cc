/*
 * Holds a single ShapeableImageView that is both the RecyclerView item's root view and its exposed
 * field.
 */
package app.gallery;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleImageViewHolder extends RecyclerView.ViewHolder {

    public final ShapeableImageView imageView;

    public StyleImageViewHolder(ShapeableImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
