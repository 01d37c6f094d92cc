package app.ui.adapter;

import android.widget.RelativeLayout;

import k1.ViewHolderBase;

import z7.VideoItemBinding;

/**
 * Grid style cell. The binding root must be a RelativeLayout, or the cast fails.
 */
public final class StyleGridViewHolder extends ViewHolderBase {
    public final VideoItemBinding binding;

    public StyleGridViewHolder(VideoItemBinding videoItemBinding) {
        super((RelativeLayout) videoItemBinding.root);
        this.binding = videoItemBinding;
    }
}
