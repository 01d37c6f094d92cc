/*
 * Shows a feedback form with back, history and submit buttons and a text watcher on the input.
 * Listeners built with indexes 0 to 2 handle the three clicks, and the two setters change the
 * submit button's state and the in-progress view.
 */
package com.belreto.edt.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import com.belreto.edt.databinding.FeedbackBinding;
import app.coroutine.FeedbackBindingInflater;
import app.coroutine.FeedbackClickListener;
import screenhelpers.FeedbackTextWatcher;

public final class FeedbackActivity extends BaseActivity<FeedbackBinding> {

    public static final int FLAGS = 0;
    public static final int defaultValue = FLAGS;

    public FeedbackActivity() {
        super(FeedbackBindingInflater.INFLATER);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.backButton.setOnClickListener(new FeedbackClickListener(this, 0));

        binding.historyButton.setOnClickListener(new FeedbackClickListener(this, 1));

        binding.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

        // Submit starts disabled until something calls setSubmitEnabled(true).
        setSubmitEnabled(false);

        binding.submitButton.setOnClickListener(new FeedbackClickListener(this, 2));
    }

    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
        // Half alpha dims the button so the disabled state shows.
        binding.submitButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setSubmitting(boolean submitting) {
        binding.progress.setVisibility(submitting ? View.VISIBLE : View.GONE);
        binding.submitLabel.setVisibility(submitting ? View.GONE : View.VISIBLE);
        // While submitting, the input and button are locked and the label gives way to the
        // progress view. Passing false re-enables the button whatever setSubmitEnabled last set.
        binding.feedbackInput.setEnabled(!submitting);
        binding.submitButton.setEnabled(!submitting);
    }
}
