package app.signin;

import android.media.MediaPlayer;

import app.gallery.VideoLoadingStateAction;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    VideoLoadingStateAction videoLoadingStateAction = PlayerManager.errorListener;
    if (videoLoadingStateAction != null) {
      videoLoadingStateAction.invoke();
    }
    // True marks the error handled, so the player does not also report completion.
    return true;
  }
}
