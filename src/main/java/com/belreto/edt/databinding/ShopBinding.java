/*
 * Holds the views of the credit shop screen: a back button, a balance and headline, two tabs with
 * an indicator in a container, and the two lists of packages. Only the constructor builds it, and
 * it gives the two lists extra names so code can treat them as first and second tab content.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/activity_credit.xml.
 */
public final class ShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout llCreditPackages;
    /** The same view as llCreditPackages. */
    public final LinearLayout firstTabContent;

    @NonNull
    public final LinearLayout llSubscriptionPackages;
    /** The same view as llSubscriptionPackages. */
    public final LinearLayout secondTabContent;
    /**
     * A third name for llSubscriptionPackages, so hiding this section hides the same view as
     * secondTabContent.
     */
    public final LinearLayout llSubscriptionSection;

    @NonNull
    public final TextView firstTab;

    @NonNull
    public final View tabIndicator;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TextView secondTab;

    @NonNull
    public final TextView creditBalance;

    @NonNull
    public final TextView headline;

    /**
     * The alias lines read fields assigned just before them, so they must stay below those
     * assignments. Moved above, the final fields would be read before they are set and the class
     * would not compile.
     */
    public ShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout llCreditPackages, @NonNull LinearLayout llSubscriptionPackages, @NonNull TextView firstTab, @NonNull View tabIndicator, @NonNull FrameLayout tabContainer, @NonNull TextView secondTab, @NonNull TextView creditBalance, @NonNull TextView headline) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.llCreditPackages = llCreditPackages;
        this.firstTabContent = this.llCreditPackages;
        this.llSubscriptionPackages = llSubscriptionPackages;
        this.secondTabContent = this.llSubscriptionPackages;
        this.llSubscriptionSection = this.llSubscriptionPackages;
        this.firstTab = firstTab;
        this.tabIndicator = tabIndicator;
        this.tabContainer = tabContainer;
        this.secondTab = secondTab;
        this.creditBalance = creditBalance;
        this.headline = headline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
