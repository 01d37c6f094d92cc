package actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Close button handler, chosen by kind. Kind 8 closes the dialog it was given (the gallery's
 * failed-task tip); the other kinds (1 shop, 3 credit records, 4 feedback history) are the back
 * buttons of their activities and finish them.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 8:
                ((Dialog) this.target).dismiss();
                return;
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
