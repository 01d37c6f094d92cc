package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for res/layout/activity_login.xml, written as the build would generate it.
 * Fields after the id-named ones are the other names the code uses for the same views.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnGoogleSignIn;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llBonusBadge;

    @NonNull
    public final TextView tvBonusBadge;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTermsOfService;

    @NonNull
    public final LinearLayout loginButton;

    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnGoogleSignIn, @NonNull ImageView ivBack, @NonNull LinearLayout llBonusBadge, @NonNull TextView tvBonusBadge, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService) {
        this.rootView = rootView;
        this.btnGoogleSignIn = btnGoogleSignIn;
        this.ivBack = ivBack;
        this.llBonusBadge = llBonusBadge;
        this.tvBonusBadge = tvBonusBadge;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
        this.loginButton = btnGoogleSignIn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnGoogleSignIn;
            LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleSignIn == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llActions;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llBonusBadge;
            LinearLayout llBonusBadge = ViewBindings.findChildViewById(rootView, id);
            if (llBonusBadge == null) {
                break missingId;
            }

            id = R.id.llHeadline;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.llTerms;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvBonusBadge;
            TextView tvBonusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusBadge == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvTermsOfService;
            TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfService == null) {
                break missingId;
            }

            return new ActivityLoginBinding((ConstraintLayout) rootView, btnGoogleSignIn, ivBack, llBonusBadge, tvBonusBadge, tvPrivacyPolicy, tvTermsOfService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
