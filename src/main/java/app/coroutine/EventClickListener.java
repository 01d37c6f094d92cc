package app.coroutine;

import com.belreto.edt.ui.activity.MainActivity;
import android.view.View;


import org.greenrobot.eventbus.EventBus;
import app.event.SwitchToShopEvent;

/**
 * Click handler chosen by kind. Kind 0 does nothing. Every other kind posts a new SwitchToShopEvent on
 * the default EventBus.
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
                return;
            case 1:
                EventBus.getDefault().post(new SwitchToShopEvent());
                return;
            case 2:
                EventBus.getDefault().post(new SwitchToShopEvent());
                return;
            default:
                EventBus.getDefault().post(new SwitchToShopEvent());
                return;
        }
    }
}
