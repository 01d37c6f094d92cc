/*
 * Holds the feedback form's views as the constructor receives them: a submit button and its label,
 * the input box and a character-count text, a back and a history button, and a progress bar.
 * getRoot returns the ConstraintLayout root.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/activity_feedback.xml.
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

    /**
     * The constructor only stores its eight arguments, with no lookup or null check; the field
     * names, not layout ids, are what other code reads.
     */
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
}
