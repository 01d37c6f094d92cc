/*
 * Holds a failed gallery row; only its root view is kept, with no binding.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryFailedViewHolder extends RecyclerView.ViewHolder {
    public GalleryFailedViewHolder(View view) {
        super(view);
    }
}
