/*
 * A click on a credit pack row calls the CreditActivity's purchaseCredits with the pack given at
 * construction. The kind passed in does not change the outcome, since both branches of the switch
 * make the same call.
 */
package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.CreditActivity;

import app.creator.CreditPackage;

/**
 * Starts a credit purchase for the held package when clicked. Every kind does the same.
 */
public final class CreditPackageClickListener implements View.OnClickListener {
    /**
     * Stored only to pick a switch branch.
     */
    public final int kind;
    public final CreditActivity activity;
    public final CreditPackage creditPackage;

    public CreditPackageClickListener(CreditActivity activity, CreditPackage creditPackage, int i) {
        this.kind = i;
        this.activity = activity;
        this.creditPackage = creditPackage;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        CreditPackage pkg = this.creditPackage;
        CreditActivity activity = this.activity;
        // Case 0 and the default case call the same method.
        switch (i) {
            case 0:
                activity.purchaseCredits(pkg);
                return;
            default:
                activity.purchaseCredits(pkg);
                return;
        }
    }
}
