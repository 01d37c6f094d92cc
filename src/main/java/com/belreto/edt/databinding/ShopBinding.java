package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/activity_credit.xml, in the generated form,
 * under the class and field names its callers use.
 */
public final class ShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout llCreditPackages;
    /** llCreditPackages under the name that callers use. */
    public final LinearLayout firstTabContent;

    @NonNull
    public final LinearLayout llSubscriptionPackages;
    /** llSubscriptionPackages under the name that callers use. */
    public final LinearLayout secondTabContent;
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

    @NonNull
    public static ShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.heroSection;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.llPackageContainer;
            LinearLayout llCreditPackages = ViewBindings.findChildViewById(rootView, id);
            if (llCreditPackages == null) {
                break missingId;
            }

            id = R.id.llSubscriptionContainer;
            LinearLayout llSubscriptionPackages = ViewBindings.findChildViewById(rootView, id);
            if (llSubscriptionPackages == null) {
                break missingId;
            }

            id = R.id.tabCredits;
            TextView firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            View tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tabSegment;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabSubscription;
            TextView secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }

            id = R.id.tvHeaderCredits;
            TextView creditBalance = ViewBindings.findChildViewById(rootView, id);
            if (creditBalance == null) {
                break missingId;
            }

            id = R.id.tvHeroTitle;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            return new ShopBinding((ConstraintLayout) rootView, backButton, llCreditPackages, llSubscriptionPackages, firstTab, tabIndicator, tabContainer, secondTab, creditBalance, headline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
