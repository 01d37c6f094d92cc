/*
 * Drives one shared video player through static fields: the MediaPlayer, its Surface, the current
 * url and a weak reference to the TextureView it draws into. play either restarts the same url on
 * the same view or resets everything and starts again through startPlayer, which keeps one
 * playback job from SuspendTasks. SurfaceListener starts or reattaches playback as the view's
 * surface comes and goes. The listener classes in this package read the static callback fields at
 * event time, so the setters can be called before or during playback. reset drops the player and
 * source; releaseAll also drops the callbacks.
 */
package app.signin;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import app.background.SuspendTasks;
import app.background.SwitchFunction;
import app.gallery.RootCheckCoroutine;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import kotlinx.coroutines.Job;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class PlayerManager {
  /**
   * Weak so the manager does not keep a view alive; compared with the caller's view to tell a
   * repeat request from a new one.
   */
  public static WeakReference viewRef;
  public static MediaPlayer player;
  public static Surface surface;
  public static final Lazy client;
  public static String url;
  public static Function2 sizeListener;
  /**
   * Set true by PreparedListener; pause, resume and the repeat path of play touch the player only
   * once this is true.
   */
  public static boolean prepared;
  public static Function1 bufferingListener;
  public static Function0 readyListener;
  public static Function0 completionListener;
  public static Job playback;
  public static Function0 errorListener;

  public static void play(Context context, String videoUrl, TextureView textureView) {
    MediaPlayer mediaPlayer;
    Intrinsics.checkNotNullParameter(videoUrl, "url");
    // Same url on the same view: restart the existing player if it is prepared, without reloading.
    if (isSameSource(videoUrl, textureView)) {
      if (prepared && (mediaPlayer = player) != null && mediaPlayer != null) {
        try {
          // start throws IllegalStateException in invalid player states; the exception is ignored
          // so the call simply does nothing then.
          mediaPlayer.start();
        } catch (Exception ignored) {
        }
      }
    } else {
      // A new url or view: the old job, player and surface are dropped first so the new playback
      // starts from empty state.
      reset();
      Context applicationContext = context.getApplicationContext();
      url = videoUrl;
      viewRef = new WeakReference(textureView);
      // The identity matrix clears any scaling an earlier applyAspectRatio left on this view.
      textureView.setTransform(new Matrix());
      // If the surface already exists playback starts now; otherwise the listener set below starts
      // it once the surface becomes available, and it also handles later recreation of the
      // surface.
      if (textureView.isAvailable()) {
        Intrinsics.checkNotNull(applicationContext);
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        Intrinsics.checkNotNull(surfaceTexture);
        startPlayer(applicationContext, videoUrl, surfaceTexture);
      }
      textureView.setSurfaceTextureListener(
          new SurfaceListener(new WeakReference(textureView), videoUrl, applicationContext));
    }
  }

  // Launches the playback task (download or cache, then play) as a coroutine on IO.
  public static void startPlayer(Context context, String url, SurfaceTexture texture) {
    Job previousJob = playback;
    if (previousJob != null) {
      // Only the most recent playback job stays running.
      previousJob.cancel(null);
    }
    playback = SuspendTasks.INSTANCE.startPlayback(context, url, texture);
    return;
  }

  public static void pause() {
    MediaPlayer mediaPlayer;
    // The isPlaying check leaves a stopped or already paused player alone.
    if (prepared && (mediaPlayer = player) != null && (mediaPlayer != null && mediaPlayer.isPlaying())) {
      MediaPlayer mediaPlayer2 = player;
      if (mediaPlayer2 != null) {
        mediaPlayer2.pause();
      }
    }
  }

  public static void resume() {
    MediaPlayer mediaPlayer;
    if (prepared && (mediaPlayer = player) != null && mediaPlayer != null) {
      try {
        mediaPlayer.start();
      } catch (Exception ignored) {
      }
    }
  }

  public static void reset() {
    Job playbackJob = playback;
    if (playbackJob != null) {
      playbackJob.cancel(null);
    }
    playback = null;
    releasePlayer();
    // With url null, isSameSource is false for every request, so the next play always rebuilds.
    url = null;
    WeakReference weakReference = viewRef;
    if (weakReference != null) {
      weakReference.clear();
    }
    viewRef = null;
    prepared = false;
  }

  public static void releaseAll() {
    // Besides reset, every callback is dropped, so no earlier callback runs afterward.
    reset();
    readyListener = null;
    sizeListener = null;
    bufferingListener = null;
    completionListener = null;
    errorListener = null;
  }

  /**
   * Both url and view must match; a null url never matches, and a cleared weak reference gives
   * null, which never equals the passed view.
   */
  public static boolean isSameSource(String videoUrl, TextureView textureView) {
    if (videoUrl != null && Intrinsics.areEqual(videoUrl, url)) {
      WeakReference weakReference = viewRef;
      if (textureView.equals(
          weakReference != null ? (TextureView) weakReference.get() : null)) {
        return true;
      }
    }
    return false;
  }

  public static void applyAspectRatio(
      TextureView textureView, int width, int height, boolean crop) {
    float targetWidth = width;
    // Non-positive sizes leave the current transform alone. Example: 1920x1080 video on a
    // 1080x1080 view, crop false: ratio 1.777 against 1, so scaleY becomes 1/1.777 = 0.5625 and
    // scaleX stays 1; with crop true scaleX becomes 1.777 instead.
    if (targetWidth <= 0.0f || height <= 0.0f) {
      return;
    }
    AspectFitter aspectFitter = new AspectFitter(textureView, targetWidth, height, crop);
    // Before the first layout width and height are 0 and AspectFitter would do nothing, so the fit
    // waits for a layout change.
    if (textureView.isLaidOut()) {
      aspectFitter.invoke();
    } else {
      textureView.addOnLayoutChangeListener(new LayoutChangeListener(textureView, aspectFitter));
    }
  }

  public static void releasePlayer() {
    try {
      MediaPlayer mediaPlayer = player;
      if (mediaPlayer != null) {
        // stop and release sit in separate try blocks, so a stop that throws still lets the
        // surface be detached and the player released.
        mediaPlayer.stop();
      }
    } catch (Exception ignored) {
    }
    try {
      MediaPlayer mediaPlayer2 = player;
      if (mediaPlayer2 != null) {
        mediaPlayer2.setSurface(null);
      }
      MediaPlayer mediaPlayer3 = player;
      if (mediaPlayer3 != null) {
        mediaPlayer3.release();
      }
    } catch (Exception ignored) {
    }
    // The fields are cleared even when stop or release threw.
    player = null;
    Surface surface2 = surface;
    if (surface2 != null) {
      surface2.release();
    }
    surface = null;
  }

  public static File getVideoCacheDir(Context context) {
    File file = new File(context.getCacheDir(), "video_cache");
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  public static String hashFileName(String source) throws IOException, NoSuchAlgorithmException {
    // Cache file name: MD5 digest of the UTF-8 bytes of source, each byte turned into text by
    // SwitchFunction(4) and joined with no separator or limit, then ".mp4" appended.
    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    Charset charset = Charsets.UTF_8;
    byte[] bytes = source.getBytes(charset);
    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
    byte[] digest = messageDigest.digest(bytes);
    Intrinsics.checkNotNull(digest);
    return ArraysKt.joinToString(digest, "", "", "", -1, "...", new SwitchFunction(4)) + ".mp4";
  }

  static {
    // The OkHttpClient is built only on first use of client.
    ClientFactory clientFactory = new ClientFactory(0);
    client = LazyKt.lazy(clientFactory);
  }

  /** The HTTP client for video downloads. */
  public static OkHttpClient getHttpClient() {
    // The first call builds the client; Kotlin's default lazy is synchronized, and later calls get
    // the same instance.
    return (OkHttpClient) client.getValue();
  }

  /** Plays a downloaded file into the surface, if url is still the current source. */
  public static void play(String videoUrl, File file, SurfaceTexture texture) {
    SuspendTasks.INSTANCE.playFile(videoUrl, file, texture);
  }

  /** The download failed: reported like a player error (RootCheckCoroutine mode 1). */
  public static void onLoadFailed() {
    new RootCheckCoroutine(2, null, 1).invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Each setter replaces the previous callback; passing null stops those events from being
   * forwarded.
   */
  public static void setSizeListener(Function2<? super Integer, ? super Integer, ?> listener) {
    sizeListener = listener;
  }

  public static void setReadyListener(Function0<?> listener) {
    readyListener = listener;
  }

  public static void setBufferingListener(Function1<? super Boolean, ?> listener) {
    bufferingListener = listener;
  }

  public static void setCompletionListener(Function0<?> listener) {
    completionListener = listener;
  }
}
