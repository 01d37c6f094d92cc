/*
 * Keeps the shared player tied to a TextureView's surface as it is created and destroyed. A
 * listener acts only while its own url and view are still PlayerManager's current ones, so one
 * whose url or view no longer matches does nothing. On a new surface it starts playback if nothing
 * is prepared yet, or moves the prepared player onto a fresh Surface; on destroy it detaches and
 * releases that Surface.
 */
package app.signin;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
  public final WeakReference viewRef;
  public final String url;
  public final Context context;

  public SurfaceListener(WeakReference viewRef, String url, Context context) {
    this.viewRef = viewRef;
    this.url = url;
    this.context = context;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
    Intrinsics.checkNotNullParameter(st, "st");
    TextureView textureView = (TextureView) this.viewRef.get();
    if (textureView != null && Intrinsics.areEqual(this.url, PlayerManager.url)) {
      WeakReference weakReference = PlayerManager.viewRef;
      if (textureView.equals(
          weakReference != null ? (TextureView) weakReference.get() : null)) {
        // Not prepared or no player yet: start a new playback job on this surface, and startPlayer
        // cancels any earlier job.
        if (!PlayerManager.prepared || PlayerManager.player == null) {
          Context context = this.context;
          Intrinsics.checkNotNull(context);
          PlayerManager.startPlayer(context, this.url, st);
        } else {
          // A prepared player is kept and redirected, so playback goes on without reloading; the
          // old Surface is released before the new one takes its place.
          Surface surface = PlayerManager.surface;
          if (surface != null) {
            surface.release();
          }
          PlayerManager.surface = new Surface(st);
          MediaPlayer mediaPlayer = PlayerManager.player;
          if (mediaPlayer != null) {
            mediaPlayer.setSurface(PlayerManager.surface);
          }
        }
      }
    }
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
    Intrinsics.checkNotNullParameter(st, "st");
    TextureView textureView = (TextureView) this.viewRef.get();
    WeakReference weakReference = PlayerManager.viewRef;
    if (Intrinsics.areEqual(
        textureView,
        weakReference != null ? (TextureView) weakReference.get() : null)) {
      // Detached before the Surface is released, so the player no longer draws into it.
      MediaPlayer mediaPlayer = PlayerManager.player;
      if (mediaPlayer != null) {
        mediaPlayer.setSurface(null);
      }
      Surface surface = PlayerManager.surface;
      if (surface != null) {
        surface.release();
      }
      PlayerManager.surface = null;
    }
    // Returning true lets TextureView release the SurfaceTexture itself after this call.
    return true;
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    Intrinsics.checkNotNullParameter(st, "st");
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture st) {
    Intrinsics.checkNotNullParameter(st, "st");
  }
}
