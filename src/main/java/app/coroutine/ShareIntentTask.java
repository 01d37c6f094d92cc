package app.coroutine;

import android.content.Context;
import android.content.Intent;

import app.concurrency.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.functional.Function2;
import app.result.ResultKt;
import app.types.Unit;

import com.belreto.edt.ui.activity.GenerationResultActivity;

/**
 * Opens the system chooser for an already built share intent. The variant only changes the chooser
 * title.
 */
public final class ShareIntentTask extends SuspendLambda implements Function2
{
    // 0 shares an image, anything else a video
    public final int variant;
    public final GenerationResultActivity activity;
    public final Intent intent;

    public ShareIntentTask(final GenerationResultActivity activity, final Intent intent, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.activity = activity;
        this.intent = intent;
    }
    
    @Override
    public final Object f(final Object o, final Object o2) {
        final int variant = this.variant;
        final CoroutineScope p1 = (CoroutineScope) o;
        final Continuation p2 = (Continuation) o2;
        switch (variant) {
            case 0 -> {
                final ShareIntentTask task = (ShareIntentTask) k(p1, p2);
                final Unit unit = Unit.a;
                task.m(unit);
                return unit;
            }
            default -> {
                final ShareIntentTask task = (ShareIntentTask) k(p1, p2);
                final Unit unit = Unit.a;
                task.m(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation k(final Object o, final Continuation continuation) {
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
    public final Object m(final Object result) {
        final int variant = this.variant;
        final Unit unit = Unit.a;
        final Intent shareIntent = this.intent;
        final Context context = this.activity;
        switch (variant) {
            case 0 -> {
                ResultKt.s(result);
                // Wrapping the intent in a chooser makes the picker appear every time, even if the
                // user has a default app for this type.
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                return unit;
            }
            default -> {
                ResultKt.s(result);
                context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                return unit;
            }
        }
    }
}
