package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/activity_feedback.xml, written as the build would generate it.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnSubmit;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvCharCount;

    @NonNull
    public final TextView tvSubmitText;

    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnSubmit, @NonNull EditText etFeedback, @NonNull ImageView ivBack, @NonNull ImageView ivHistory, @NonNull ProgressBar pbLoading, @NonNull TextView tvCharCount, @NonNull TextView tvSubmitText) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etFeedback = etFeedback;
        this.ivBack = ivBack;
        this.ivHistory = ivHistory;
        this.pbLoading = pbLoading;
        this.tvCharCount = tvCharCount;
        this.tvSubmitText = tvSubmitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etFeedback;
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvCharCount;
            TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharCount == null) {
                break missingId;
            }

            id = R.id.tvSubmitText;
            TextView tvSubmitText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etFeedback, ivBack, ivHistory, pbLoading, tvCharCount, tvSubmitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
