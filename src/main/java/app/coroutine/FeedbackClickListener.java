/*
 * Handles clicks on the feedback screen, with one action per variant: finish the activity, open
 * the feedback history screen, or submit the typed feedback. Submission trims the input, prompts
 * when nothing is left, and otherwise marks the screen as submitting and launches
 * FeedbackSubmitCoroutine in the activity's lifecycle scope, which cancels it when the activity is
 * destroyed.
 */
package app.coroutine;

import android.content.Intent;
import android.view.View;

import com.belreto.edt.databinding.FeedbackBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import app.info.ToastUtils;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.belreto.edt.ui.activity.FeedbackActivity;
import com.belreto.edt.ui.activity.FeedbackHistoryActivity;

public final class FeedbackClickListener implements View.OnClickListener
{
    // 0: back, 1: open history, otherwise: submit feedback
    public final int variant;
    /**
     * Used as the Context for toasts and intents and as the source of the view binding.
     */
    public final FeedbackActivity activity;

    public FeedbackClickListener(final FeedbackActivity activity, final int variant) {
        this.variant = variant;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final int variant = this.variant;
        final FeedbackActivity activity = this.activity;
        if (variant != 0) {
            if (variant != 1) {
                final ViewBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                // Trimming makes whitespace-only input count as empty; for example "   " gives
                // length 0 and shows the prompt without submitting.
                if (StringsKt.trim((CharSequence) ((FeedbackBinding) binding).feedbackInput.getText().toString()).toString().length() == 0) {
                    ToastUtils.showToastSafely(0, activity, "Please enter your feedback");
                }
                else {
                    final ViewBinding binding2 = activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    final String content = StringsKt.trim((CharSequence) ((FeedbackBinding) binding2).feedbackInput.getText().toString()).toString();
                    if (content.length() != 0) {
                        // Set before the launch, while the coroutine has not yet started.
                        activity.setSubmitting(true);
                        // An empty context keeps the lifecycle scope's own main-thread dispatcher;
                        // the trimmed text is passed in, not re-read later.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackSubmitCoroutine(activity, content, null, 1));
                    }
                }
            }
            else {
                activity.startActivity(new Intent(activity, FeedbackHistoryActivity.class));
            }
        }
        else {
            activity.finish();
        }
    }
}
