/*
 * Holds the binding for a video template row in MultiViewAdapter; the binding's root must be a
 * ConstraintLayout or the constructor's cast throws.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import z7.VideoItemBinding;

public final class VideoTemplateViewHolder extends RecyclerView.ViewHolder {
    public final VideoItemBinding binding;

    public VideoTemplateViewHolder(VideoItemBinding videoItemBinding) {
        super((ConstraintLayout) videoItemBinding.root);
        this.binding = videoItemBinding;
    }
}
