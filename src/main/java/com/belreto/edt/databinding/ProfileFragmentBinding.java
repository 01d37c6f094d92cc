package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for res/layout/fragment_profile.xml, in the generated form,
 * under the class and field names its callers use.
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

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnCreditRecord;
            LinearLayout btnCreditRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnCreditRecord == null) {
                break missingId;
            }

            id = R.id.btnSignIn;
            TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.btnTopUp;
            LinearLayout btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llAgreement;
            MaterialCardView llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.llFeedback;
            MaterialCardView llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.llPrivacy;
            MaterialCardView llPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.llProfileBonusBadge;
            LinearLayout llProfileBonusBadge = ViewBindings.findChildViewById(rootView, id);
            if (llProfileBonusBadge == null) {
                break missingId;
            }

            id = R.id.llSignOut;
            LinearLayout llSignOut = ViewBindings.findChildViewById(rootView, id);
            if (llSignOut == null) {
                break missingId;
            }

            id = R.id.llUidChip;
            LinearLayout llUidChip = ViewBindings.findChildViewById(rootView, id);
            if (llUidChip == null) {
                break missingId;
            }

            id = R.id.tvBalanceValue;
            TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceValue == null) {
                break missingId;
            }

            id = R.id.tvProfileBonusBadge;
            TextView tvProfileBonusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileBonusBadge == null) {
                break missingId;
            }

            id = R.id.tvUid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tvVipBadge;
            TextView tvVipBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBadge == null) {
                break missingId;
            }

            id = R.id.tvVipExpiry;
            TextView tvVipExpiry = ViewBindings.findChildViewById(rootView, id);
            if (tvVipExpiry == null) {
                break missingId;
            }

            return new ProfileFragmentBinding((NestedScrollView) rootView, btnCreditRecord, btnSignIn, btnTopUp, llAgreement, llFeedback, llPrivacy, llProfileBonusBadge, llSignOut, llUidChip, tvBalanceValue, tvProfileBonusBadge, tvUid, tvUsername, tvVipBadge, tvVipExpiry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
