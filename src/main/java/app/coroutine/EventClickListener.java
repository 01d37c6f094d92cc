package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.MainActivity;

import events.EventDispatcher;
import messages.ClickEvent;

/**
 * Click handler chosen by kind. Kind 0 does nothing. Every other kind posts a new ClickEvent on
 * the default dispatcher.
 */
public final class EventClickListener implements View.OnClickListener {
    public final int kind;

    public EventClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int defaultValue = MainActivity.defaultValue;
                return;
            case 1:
                EventDispatcher.getDefault().post(new ClickEvent());
                return;
            case 2:
                EventDispatcher.getDefault().post(new ClickEvent());
                return;
            default:
                EventDispatcher.getDefault().post(new ClickEvent());
                return;
        }
    }
}
