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
 * View binding for res/layout/activity_feedback.xml, in the generated form,
 * under the class and field names its callers use.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout submitButton;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView historyButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvCharCount;

    @NonNull
    public final TextView submitLabel;

    public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout submitButton, @NonNull EditText feedbackInput, @NonNull ImageView backButton, @NonNull ImageView historyButton, @NonNull ProgressBar progress, @NonNull TextView tvCharCount, @NonNull TextView submitLabel) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.feedbackInput = feedbackInput;
        this.backButton = backButton;
        this.historyButton = historyButton;
        this.progress = progress;
        this.tvCharCount = tvCharCount;
        this.submitLabel = submitLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            LinearLayout submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.etFeedback;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivHistory;
            ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvCharCount;
            TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharCount == null) {
                break missingId;
            }

            id = R.id.tvSubmitText;
            TextView submitLabel = ViewBindings.findChildViewById(rootView, id);
            if (submitLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new FeedbackBinding((ConstraintLayout) rootView, submitButton, feedbackInput, backButton, historyButton, progress, tvCharCount, submitLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
