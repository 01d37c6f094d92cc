package com.belreto.edt.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import com.belreto.edt.databinding.ActivityFeedbackBinding;
import app.coroutine.FeedbackBindingInflater;
import app.coroutine.FeedbackClickListener;
import screenhelpers.FeedbackTextWatcher;

/**
 * Feedback form with a history link.
 */
public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    public static final int FLAGS = 0;

    public FeedbackActivity() {
        super(FeedbackBindingInflater.INFLATER);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(new FeedbackClickListener(this, 0));

        binding.ivHistory.setOnClickListener(new FeedbackClickListener(this, 1));

        binding.etFeedback.addTextChangedListener(new FeedbackTextWatcher(this));

        // Submit starts disabled and dimmed.
        setSubmitEnabled(false);

        binding.btnSubmit.setOnClickListener(new FeedbackClickListener(this, 2));
    }

    /**
     * Alpha follows the enabled state, so a disabled button looks dimmed at half opacity.
     */
    public void setSubmitEnabled(boolean enabled) {
        binding.btnSubmit.setEnabled(enabled);
        binding.btnSubmit.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * While submitting, a spinner replaces the label and both input and button are locked, so the
     * same text cannot be sent twice.
     */
    public void setSubmitting(boolean submitting) {
        binding.pbLoading.setVisibility(submitting ? View.VISIBLE : View.GONE);
        binding.tvSubmitText.setVisibility(submitting ? View.GONE : View.VISIBLE);
        binding.etFeedback.setEnabled(!submitting);
        binding.btnSubmit.setEnabled(!submitting);
    }
}
