package screenhelpers;

import android.view.View;

import com.belreto.edt.ui.activity.CreditActivity;

/**
 * Kind 0: sizes the shop's tab indicator once the toggle has its first layout, then removes
 * itself (sizing triggers another layout).
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CreditActivity activity;

    public LayoutChangeListener(int kind, CreditActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        activity.applyIndicatorWidth();
    }
}
