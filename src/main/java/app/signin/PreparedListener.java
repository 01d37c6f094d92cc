/*
 * On prepare: marks PlayerManager prepared, reports the video size when both sides are positive,
 * starts the player it was built with, then calls the ready callback.
 */
package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  public final MediaPlayer player;

  public PreparedListener(MediaPlayer mediaPlayer) {
    this.player = mediaPlayer;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    // Set before start, so pause, resume and the repeat path of play work from here on.
    PlayerManager.prepared = true;
    if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
      Function2 sizeListener = PlayerManager.sizeListener;
      if (sizeListener != null) {
        sizeListener.invoke(
            mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
      }
    }
    this.player.start();
    Function0 readyCallback = PlayerManager.readyListener;
    if (readyCallback != null) {
      readyCallback.invoke();
    }
  }
}
