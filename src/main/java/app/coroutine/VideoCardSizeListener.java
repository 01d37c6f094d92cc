package app.coroutine;

import android.view.TextureView;

import z7.VideoItemBinding;
import app.signin.PlayerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback chosen by tag. Tag 4 is the video card's size listener: once the player
 * knows the video's width and height, the card's texture is scaled to fill the card.
 */
public final class VideoCardSizeListener implements Function2<Object, Object, Object> {
    public final int tag;
    public final Object target;

    public VideoCardSizeListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.tag) {
            default: {
                VideoItemBinding binding = (VideoItemBinding) this.target;
                PlayerManager.applyAspectRatio((TextureView) binding.textureView, (Integer) first, (Integer) second, false);
                return Unit.INSTANCE;
            }
        }
    }
}
