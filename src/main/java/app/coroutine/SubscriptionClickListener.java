/*
 * A click on a subscription plan row calls the CreditActivity's purchaseSubscription with the plan
 * given at construction. The kind passed in does not change the outcome, since both branches of
 * the switch make the same call.
 */
package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.CreditActivity;

import app.creator.SubscriptionPackage;

/**
 * Starts a subscription purchase for the held plan. Every kind does the same.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Stored only to pick a switch branch.
     */
    public final int kind;
    public final CreditActivity activity;
    public final SubscriptionPackage plan;

    public SubscriptionClickListener(CreditActivity activity, SubscriptionPackage pkg, int i) {
        this.kind = i;
        this.activity = activity;
        this.plan = pkg;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        SubscriptionPackage sub = this.plan;
        CreditActivity activity = this.activity;
        // Case 0 and the default case call the same method.
        switch (i) {
            case 0:
                activity.purchaseSubscription(sub);
                return;
            default:
                activity.purchaseSubscription(sub);
                return;
        }
    }
}
