/*
 * Reports new video dimensions to PlayerManager.sizeListener, skipping the zero sizes MediaPlayer
 * sends while the size is unknown.
 */
package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
  @Override
  public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
    if (width > 0 && height > 0) {
      Function2 sizeListener = PlayerManager.sizeListener;
      if (sizeListener != null) {
        sizeListener.invoke(width, height);
      }
    }
  }
}
