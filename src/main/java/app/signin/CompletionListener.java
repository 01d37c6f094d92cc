package app.signin;

import android.media.MediaPlayer;

import app.coroutine.CompletionCallback;

/**
 * Passes end of playback to the shared completion callback, if one is set.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    CompletionCallback completionCallback = PlayerManager.completionListener;
    if (completionCallback != null) {
      completionCallback.invoke();
    }
  }
}
