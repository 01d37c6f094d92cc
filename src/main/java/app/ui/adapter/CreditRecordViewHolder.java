/*
 * Holds a credit-record row: its view binding, whose root must be a MaterialCardView or the cast
 * throws, and the adapter that created it.
 */
package app.ui.adapter;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import z7.PaymentDialogBinding;

public final class CreditRecordViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read during binding to reach the adapter's date formatter.
     */
    public final MultiViewAdapter adapter;
    public final PaymentDialogBinding binding;

    public CreditRecordViewHolder(MultiViewAdapter multiViewAdapter, PaymentDialogBinding paymentDialogBinding) {
        super((MaterialCardView) paymentDialogBinding.root);
        this.adapter = multiViewAdapter;
        this.binding = paymentDialogBinding;
    }
}
