/*
 * Holds the binding for a style selection row in StyleListAdapter; the binding's root must be a
 * LinearLayout or the constructor's cast throws.
 */
package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import z7.PaymentDialogBinding;

public final class StyleSelectionViewHolder extends RecyclerView.ViewHolder {
    public final PaymentDialogBinding binding;

    public StyleSelectionViewHolder(PaymentDialogBinding paymentDialogBinding) {
        super((LinearLayout) paymentDialogBinding.root);
        this.binding = paymentDialogBinding;
    }
}
