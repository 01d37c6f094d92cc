/*
 * Holds the login screen's views, passed in by whoever builds it. The constructor stores each one
 * and also points loginButton at the Google sign-in button, so both names reach one LinearLayout.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/activity_login.xml.
 * Fields after the id-named ones are second names for the same views.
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

    /**
     * Not a constructor argument: it is filled from btnGoogleSignIn, so a listener set through
     * either field lands on the same view.
     */
    @NonNull
    public final LinearLayout loginButton;

    /**
     * Seven arguments fill eight fields; rootView is what getRoot returns and is kept private.
     */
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
}
