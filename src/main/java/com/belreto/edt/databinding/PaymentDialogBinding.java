package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/dialog_payment_method.xml, written as the build would generate it.
 * The class keeps the name the code gives it.
 * Fields after the id-named ones are the other names the code uses for the same views.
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

    @NonNull
    public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.llCreditsSummary;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llMethods;
            LinearLayout llMethods = ViewBindings.findChildViewById(rootView, id);
            if (llMethods == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCreditsBase;
            TextView tvCreditsBase = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditsBase == null) {
                break missingId;
            }

            id = R.id.tvCreditsBonus;
            TextView tvCreditsBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditsBonus == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new PaymentDialogBinding((LinearLayout) rootView, llMethods, tvCancel, tvConfirm, tvCreditsBase, tvCreditsBonus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
