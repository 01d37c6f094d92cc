package app.ui.adapter;

import com.google.android.material.card.MaterialCardView;

import k1.ViewHolderBase;

import z7.PaymentDialogBinding;

/**
 * Row holder for one credit record. It keeps the adapter so binding can reach the adapter's shared
 * date formatter.
 */
public final class CreditRecordViewHolder extends ViewHolderBase {
    public final MultiViewAdapter adapter;
    public final PaymentDialogBinding binding;

    public CreditRecordViewHolder(MultiViewAdapter multiViewAdapter, PaymentDialogBinding paymentDialogBinding) {
        super((MaterialCardView) paymentDialogBinding.root);
        this.adapter = multiViewAdapter;
        this.binding = paymentDialogBinding;
    }
}
