package app.core;

import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

// Holds either an atomic flag or a wrapper around a TextView.
public final class ValueHolder {
    /**
     * Either an AtomicBoolean or a widget.ViewWrapper, depending on the constructor used, so
     * callers must cast.
     */
    public final Object value;

    public ValueHolder(boolean initialValue) {
        this.value = new AtomicBoolean(initialValue);
    }

    public ValueHolder(TextView textView) {
        this.value = new widget.ViewWrapper(textView);
    }
}
