/*
 * Stand-in for me.jessyan:autosize, which no registry here serves: only the member that
 * app.base.BaseActivity calls. It scales the density so that the design width in dp fills the screen.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    /** Sets the activity's and the application's density to screen width / design width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int width = config.getScreenWidth();
        if (width <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        float density = (float) width / config.getDesignWidthInDp();
        apply(activity.getResources().getDisplayMetrics(), density);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density);
    }

    private static void apply(DisplayMetrics metrics, float density) {
        float fontRatio = metrics.density == 0f ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontRatio;
    }
}
