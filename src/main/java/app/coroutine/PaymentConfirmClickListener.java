/*
 * Handles Confirm in the payment-method sheet. It reads the chosen method, closes the sheet, shows
 * loading and launches PaymentLoader.confirm on IO. The launch is tied to the activity's lifecycle
 * scope.
 */
package app.coroutine;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.creator.CreditPackage;

import com.belreto.edt.ui.activity.CreditActivity;

import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirm in the payment-method sheet: closes the sheet and continues the purchase with the
 * selected method.
 */
public final class PaymentConfirmClickListener implements View.OnClickListener {
    public final List methods;
    /**
     * Holder shared with the sheet's method rows. Its index is read at click time, so it must be a
     * valid position in methods.
     */
    public final IntRef selected;
    public final Dialog dialog;
    public final CreditActivity activity;
    public final CreditPackage pkg;

    public PaymentConfirmClickListener(List methods, IntRef selected, Dialog dialog, CreditActivity activity, CreditPackage pkg) {
        this.methods = methods;
        this.selected = selected;
        this.dialog = dialog;
        this.activity = activity;
        this.pkg = pkg;
    }

    @Override
    public void onClick(View v) {
        PaymentMethod method = (PaymentMethod) methods.get(selected.element);
        // The sheet is closed before the loading indicator appears, so the two are never shown
        // together.
        dialog.dismiss();
        activity.showLoading();
        // Launched in the activity's lifecycleScope, so the job is cancelled if the activity is
        // destroyed. confirm switches back to Main itself for its view work.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> PaymentLoader.Companion.confirm(activity, pkg, method, continuation));
    }
}
