/*
 * Click listener holding a progress activity and a kind. Both branches of the kind switch call
 * finish, so every kind value closes the activity on any click, whichever view was tapped.
 */
package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.GenerationProgressActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final GenerationProgressActivity activity;

    public FinishClickListener(GenerationProgressActivity progress, int i) {
        this.kind = i;
        this.activity = progress;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GenerationProgressActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
