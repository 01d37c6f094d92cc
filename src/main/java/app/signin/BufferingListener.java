package app.signin;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

public final class BufferingListener implements MediaPlayer.OnInfoListener {
  @Override
  public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
    // 701 and 702 are the platform's buffering start and end codes, reported as true and false.
    if (what == 701) {
      Function1 callback = PlayerManager.bufferingListener;
      if (callback != null) {
        callback.invoke(Boolean.TRUE);
      }
    } else if (what == 702) {
      Function1 callback = PlayerManager.bufferingListener;
      if (callback != null) {
        callback.invoke(Boolean.FALSE);
      }
    }
    // False leaves the info event unhandled.
    return false;
  }
}
