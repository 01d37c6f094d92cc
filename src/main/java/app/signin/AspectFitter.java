package app.signin;

import android.graphics.Matrix;
import android.view.TextureView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Scales a TextureView about its centre so content of targetWidth:targetHeight keeps its ratio.
 * With crop false, one axis shrinks and all content shows; with true, one axis grows and
 * content fills and crops.
 */
public final class AspectFitter implements Function0 {
  public final TextureView view;
  public final float targetWidth;
  public final float targetHeight;
  public final boolean crop;

  public AspectFitter(
      TextureView textureView, float targetWidth, float targetHeight, boolean crop) {
    this.view = textureView;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.crop = crop;
  }

  @Override
  public final Object invoke() {
    TextureView textureView = this.view;
    float width = textureView.getWidth();
    float height = textureView.getHeight();
    // Skipped until the view has a size, which also keeps height out of the divisor.
    if (width > 0.0f && height > 0.0f) {
      // Holds the target aspect ratio, not a width; e.g. 16:9 in a square view gives 1.778 vs 1,
      // so scaleY 0.5625 or scaleX 1.778.
      float targetWidth = this.targetWidth / this.targetHeight;
      float viewRatio = width / height;
      boolean crop = this.crop;
      float scaleX = 1.0f;
      float scaleY =
          (crop ? !(targetWidth > viewRatio) : targetWidth > viewRatio) ? viewRatio / targetWidth : 1.0f;
      if (crop ? targetWidth > viewRatio : !(targetWidth > viewRatio)) {
        scaleX = targetWidth / viewRatio;
      }
      Matrix matrix = new Matrix();
      matrix.setScale(scaleX, scaleY, width / 2.0f, height / 2.0f);
      textureView.setTransform(matrix);
    }
    return Unit.INSTANCE;
  }
}
