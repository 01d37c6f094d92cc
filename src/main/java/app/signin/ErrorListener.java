/*
 * Runs PlayerManager.errorListener on any player error, if one is set.
 */
package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    Function0 errorCallback = PlayerManager.errorListener;
    if (errorCallback != null) {
      errorCallback.invoke();
    }
    // Returning true marks the error as handled, so MediaPlayer does not also call its completion
    // listener.
    return true;
  }
}
