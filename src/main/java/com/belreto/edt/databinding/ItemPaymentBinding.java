package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/item_payment_method.xml, written as the build would generate it.
 * The class keeps the name the code gives it. itemRoot is the root view itself (the row whose background
 * shows the selection), as the code builds it.
 */
public final class ItemPaymentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout itemRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRecommended;

    @NonNull
    public final TextView tvVibrancy;

    public ItemPaymentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvRecommended, @NonNull TextView tvVibrancy) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvRecommended = tvRecommended;
        this.tvVibrancy = tvVibrancy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            FrameLayout itemRoot = (FrameLayout) rootView;

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecommended;
            TextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommended == null) {
                break missingId;
            }

            id = R.id.tvVibrancy;
            TextView tvVibrancy = ViewBindings.findChildViewById(rootView, id);
            if (tvVibrancy == null) {
                break missingId;
            }

            return new ItemPaymentBinding((FrameLayout) rootView, itemRoot, ivIcon, tvName, tvRecommended, tvVibrancy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
