/*
 * Holds the views of one payment-method row: an icon, a name and two further labels inside a
 * FrameLayout. It is built only through its constructor, from views the caller has already found,
 * and getRoot hands back the row so it can be added to a parent.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/item_payment_method.xml.
 * itemRoot is the root view itself (the row whose background shows the selection).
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
}
