/*
 * Holds the views of the profile screen under a NestedScrollView root, so the whole page scrolls
 * as one. Tappable rows, cards and text views are passed in already found and kept as public final
 * fields for the fragment to wire up and fill. Only the constructor builds it, and getRoot returns
 * the scroll view.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for res/layout/fragment_profile.xml.
 */
public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout btnCreditRecord;

    @NonNull
    public final TextView btnSignIn;

    @NonNull
    public final LinearLayout btnTopUp;

    /**
     * llAgreement, llFeedback and llPrivacy are MaterialCardViews rather than LinearLayouts, so
     * card methods apply to them.
     */
    @NonNull
    public final MaterialCardView llAgreement;

    @NonNull
    public final MaterialCardView llFeedback;

    @NonNull
    public final MaterialCardView llPrivacy;

    @NonNull
    public final LinearLayout llProfileBonusBadge;

    @NonNull
    public final LinearLayout llSignOut;

    @NonNull
    public final LinearLayout llUidChip;

    @NonNull
    public final TextView tvBalanceValue;

    @NonNull
    public final TextView tvProfileBonusBadge;

    @NonNull
    public final TextView tvUid;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView tvVipBadge;

    @NonNull
    public final TextView tvVipExpiry;

    /**
     * Seven parameters are TextViews and five are LinearLayouts. Swapping two of the same type,
     * such as tvUid and tvUsername, still compiles but binds the wrong view, so the caller's
     * argument order must match this list.
     */
    public ProfileFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout btnCreditRecord, @NonNull TextView btnSignIn, @NonNull LinearLayout btnTopUp, @NonNull MaterialCardView llAgreement, @NonNull MaterialCardView llFeedback, @NonNull MaterialCardView llPrivacy, @NonNull LinearLayout llProfileBonusBadge, @NonNull LinearLayout llSignOut, @NonNull LinearLayout llUidChip, @NonNull TextView tvBalanceValue, @NonNull TextView tvProfileBonusBadge, @NonNull TextView tvUid, @NonNull TextView tvUsername, @NonNull TextView tvVipBadge, @NonNull TextView tvVipExpiry) {
        this.rootView = rootView;
        this.btnCreditRecord = btnCreditRecord;
        this.btnSignIn = btnSignIn;
        this.btnTopUp = btnTopUp;
        this.llAgreement = llAgreement;
        this.llFeedback = llFeedback;
        this.llPrivacy = llPrivacy;
        this.llProfileBonusBadge = llProfileBonusBadge;
        this.llSignOut = llSignOut;
        this.llUidChip = llUidChip;
        this.tvBalanceValue = tvBalanceValue;
        this.tvProfileBonusBadge = tvProfileBonusBadge;
        this.tvUid = tvUid;
        this.tvUsername = tvUsername;
        this.tvVipBadge = tvVipBadge;
        this.tvVipExpiry = tvVipExpiry;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
