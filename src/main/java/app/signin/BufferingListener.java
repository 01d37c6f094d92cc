/*
 * Forwards MediaPlayer buffering start and end events to PlayerManager.bufferingListener as true
 * and false, and does nothing when no listener is set.
 */
package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

public final class BufferingListener implements MediaPlayer.OnInfoListener {
  @Override
  public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      Function1 callback = PlayerManager.bufferingListener;
      if (callback != null) {
        callback.invoke(Boolean.TRUE);
      }
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      Function1 callback = PlayerManager.bufferingListener;
      if (callback != null) {
        callback.invoke(Boolean.FALSE);
      }
    }
    // Reports every info event as not handled, including the two buffering codes.
    return false;
  }
}
