package widget;

import android.view.View;

/** Told when a watched view is laid out while visible. */
public interface LayoutCallback {
    void onLayoutVisible(View view);
}
