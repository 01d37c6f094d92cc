/*
 * Shrinks and fades pager pages by their distance from the center: at offset 0 scale and alpha are
 * 1, and at ±1 scale is 0.92 and alpha is 0.6.
 */
package app.gallery;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float f) {
        float closeness = 1 - Math.abs(f);
        view.setScaleY((closeness * 0.08f) + 0.92f);
        view.setAlpha((closeness * 0.4f) + 0.6f);
    }
}
