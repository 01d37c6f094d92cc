package widget;

import android.widget.TextView;

/**
 * R8-merged library holder of a TextView; only its constructor is called, from
 * app.core.ValueHolder.
 */
public final class ViewWrapper {
    public final TextView view;

    public ViewWrapper(TextView view) {
        this.view = view;
    }
}
