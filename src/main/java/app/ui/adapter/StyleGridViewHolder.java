/*
 * Holds the binding for a style grid cell in StyleListAdapter; the binding's root must be a
 * RelativeLayout or the constructor's cast throws.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import z7.VideoItemBinding;

public final class StyleGridViewHolder extends RecyclerView.ViewHolder {
    public final VideoItemBinding binding;

    public StyleGridViewHolder(VideoItemBinding videoItemBinding) {
        super((RelativeLayout) videoItemBinding.root);
        this.binding = videoItemBinding;
    }
}
