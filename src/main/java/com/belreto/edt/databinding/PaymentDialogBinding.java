/*
 * Holds the views of the payment-method dialog: a LinearLayout for the method rows, cancel and
 * confirm texts, and two credit amounts. It is built only through its constructor, from views the
 * caller has already found.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/dialog_payment_method.xml.
 * Fields after the id-named ones are second names for the same views.
 */
public final class PaymentDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMethods;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCreditsBase;

    @NonNull
    public final TextView tvCreditsBonus;

    @NonNull
    public final TextView bonusLabel;

    /**
     * Only six views come in. bonusLabel is filled from tvCreditsBonus, so setting text on either
     * one changes the same TextView.
     */
    public PaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMethods, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCreditsBase, @NonNull TextView tvCreditsBonus) {
        this.rootView = rootView;
        this.llMethods = llMethods;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvCreditsBase = tvCreditsBase;
        this.tvCreditsBonus = tvCreditsBonus;
        this.bonusLabel = tvCreditsBonus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
