package app.coroutine;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.event.SwitchToShopEvent;

/**
 * Button handler of the small dialogs, chosen by kind. Kinds 3 and 6 (Top up now) close the
 * dialog and post a SwitchToShopEvent, which opens the shop. Every other kind (2 and 5 Later, 4
 * Cancel of the sign-out dialog) only closes it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int i) {
        this.dialog = dialog;
        this.kind = i;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 3:
            case 6:
                this.dialog.dismiss();
                EventBus.getDefault().post(new SwitchToShopEvent());
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
