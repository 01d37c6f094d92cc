/*
 * Runs PlayerManager.completionListener at playback end, reading it at event time so a later
 * setter call still applies.
 */
package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    Function0 completionCallback = PlayerManager.completionListener;
    if (completionCallback != null) {
      completionCallback.invoke();
    }
  }
}
