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
 * View binding for res/layout/activity_credit.xml, written as the build would generate it.
 */
public final class ActivityCreditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llPackageContainer;

    @NonNull
    public final LinearLayout llSubscriptionContainer;

    @NonNull
    public final TextView tabCredits;

    @NonNull
    public final View tabIndicator;

    @NonNull
    public final FrameLayout tabSegment;

    @NonNull
    public final TextView tabSubscription;

    @NonNull
    public final TextView tvHeaderCredits;

    @NonNull
    public final TextView tvHeroTitle;

    public ActivityCreditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llPackageContainer, @NonNull LinearLayout llSubscriptionContainer, @NonNull TextView tabCredits, @NonNull View tabIndicator, @NonNull FrameLayout tabSegment, @NonNull TextView tabSubscription, @NonNull TextView tvHeaderCredits, @NonNull TextView tvHeroTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llPackageContainer = llPackageContainer;
        this.llSubscriptionContainer = llSubscriptionContainer;
        this.tabCredits = tabCredits;
        this.tabIndicator = tabIndicator;
        this.tabSegment = tabSegment;
        this.tabSubscription = tabSubscription;
        this.tvHeaderCredits = tvHeaderCredits;
        this.tvHeroTitle = tvHeroTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreditBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.heroSection;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llPackageContainer;
            LinearLayout llPackageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPackageContainer == null) {
                break missingId;
            }

            id = R.id.llSubscriptionContainer;
            LinearLayout llSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSubscriptionContainer == null) {
                break missingId;
            }

            id = R.id.tabCredits;
            TextView tabCredits = ViewBindings.findChildViewById(rootView, id);
            if (tabCredits == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            View tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tabSegment;
            FrameLayout tabSegment = ViewBindings.findChildViewById(rootView, id);
            if (tabSegment == null) {
                break missingId;
            }

            id = R.id.tabSubscription;
            TextView tabSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tabSubscription == null) {
                break missingId;
            }

            id = R.id.tvHeaderCredits;
            TextView tvHeaderCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCredits == null) {
                break missingId;
            }

            id = R.id.tvHeroTitle;
            TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeroTitle == null) {
                break missingId;
            }

            return new ActivityCreditBinding((ConstraintLayout) rootView, ivBack, llPackageContainer, llSubscriptionContainer, tabCredits, tabIndicator, tabSegment, tabSubscription, tvHeaderCredits, tvHeroTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
