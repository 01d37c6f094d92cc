/*
 * Layout listener with two modes chosen by constructor: mode 0 fits a TextureView's aspect ratio
 * once, after its first layout, then unregisters itself; mode 1 tells a LayoutCallback about each
 * layout of the watched view while it is visible.
 */
package app.signin;

import android.view.TextureView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import widget.LayoutCallback;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final int mode;
  public final View view;
  public final Object owner;

  public LayoutChangeListener(TextureView textureView, AspectFitter aspectFitter) {
    this.mode = 0;
    this.view = textureView;
    this.owner = aspectFitter;
  }

  @Override
  public final void onLayoutChange(
      View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    switch (this.mode) {
      case 0:
        // Removing itself first makes the fit run only once per applyAspectRatio call, at a point
        // where the view has real width and height.
        Intrinsics.checkNotNullParameter(v, "v");
        ((TextureView) this.view).removeOnLayoutChangeListener(this);
        ((AspectFitter) this.owner).invoke();
        break;
      default:
        View view = this.view;
        // 0 is View.VISIBLE, so invisible or gone views are skipped.
        if (view.getVisibility() == 0) {
          ((LayoutCallback) this.owner).onLayoutVisible(view);
          break;
        }
        break;
    }
  }

  public LayoutChangeListener(LayoutCallback owner, View view) {
    this.mode = 1;
    this.owner = owner;
    this.view = view;
  }
}
