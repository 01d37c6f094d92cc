/*
 * Reacts only after each edit, since the two earlier callbacks are empty; the activity's binding
 * and setSubmitEnabled carry out the update.
 */
package screenhelpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.belreto.edt.ui.activity.FeedbackActivity;

/**
 * Counts the typed characters and enables Submit only while the trimmed text is not empty.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s == null ? "" : s.toString();
        // Length is taken before trimming, so "  hi " shows 5/500.
        activity.binding.tvCharCount.setText(text.length() + "/500");
        // Only spaces, as in "   ", trim to length 0 and keep Submit disabled.
        activity.setSubmitEnabled(text.trim().length() > 0);
    }
}
