/*
 * Shows the system share chooser for a prepared intent, titled "Share Image" when variant is 0 and
 * "Share Video" otherwise. invoke copies the task through create and runs invokeSuspend on the
 * copy with Unit at once, so the chooser is started within that call and Unit is returned.
 */
package app.coroutine;

import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

import com.belreto.edt.ui.activity.GenerationResultActivity;

public final class ShareIntentTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    // 0 shares an image, anything else a video
    public final int variant;
    public final GenerationResultActivity activity;
    /**
     * Built by the caller; it is wrapped in a chooser unchanged.
     */
    public final Intent intent;

    public ShareIntentTask(final GenerationResultActivity activity, final Intent intent, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.activity = activity;
        this.intent = intent;
    }
    
    @Override
    public final Object invoke(final Object receiver, final Object completion) {
        final int variant = this.variant;
        final CoroutineScope scope = (CoroutineScope) receiver;
        final Continuation callerContinuation = (Continuation) completion;
        switch (variant) {
            case 0 -> {
                final ShareIntentTask task = (ShareIntentTask) create(scope, callerContinuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default -> {
                final ShareIntentTask task = (ShareIntentTask) create(scope, callerContinuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        switch (variant) {
            case 0 -> {
                final Intent shareIntent = this.intent;
                return new ShareIntentTask(activity, shareIntent, continuation, 0);
            }
            default -> {
                final Intent shareIntent = this.intent;
                return new ShareIntentTask(activity, shareIntent, continuation, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final Intent shareIntent = this.intent;
        // The activity is the context, so the chooser opens as a new screen on its task without
        // needing FLAG_ACTIVITY_NEW_TASK.
        final Context context = this.activity;
        switch (variant) {
            case 0 -> {
                ResultKt.throwOnFailure(result);
                // createChooser makes the system show the picker each time, even if the user set a
                // default app for this action.
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                return unit;
            }
            default -> {
                ResultKt.throwOnFailure(result);
                context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                return unit;
            }
        }
    }
}
