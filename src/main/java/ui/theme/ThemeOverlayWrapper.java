package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.belreto.edt.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayWrapper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray a;
        int themeOverlayId;
        boolean alreadyWrapped;
        Context wrapped;


        a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // A context that is already a ContextThemeWrapper whose theme id equals this overlay id is returned
        // unchanged, so the same overlay is never stacked twice.
        alreadyWrapped = context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        // We should only wrap once the context if there is an overlay and isn't the same than the previous one
        if (themeOverlayId != 0 && !alreadyWrapped) {
            wrapped = new ContextThemeWrapper(context, themeOverlayId);
        } else {
            return context;
        }

        // obtain the theme attribute from the original context to apply on the wrapper
        a = context.obtainStyledAttributes(attrs, themeAttrs);
        // android:theme wins; the app-level theme attribute is read only when the first resolves
        // to 0.
        int themeId = a.getResourceId(0, 0);
        if (themeId == 0) {
            themeId = a.getResourceId(1, 0);
        }
        a.recycle();
        if (themeId != 0) {
            // Forced, so the view's own theme overrides values set by the overlay.
            wrapped.getTheme().applyStyle(themeId, true);
        }

        return wrapped;
    }
}
