/*
 * Cancels the bonus count-up animator when the payment sheet is dismissed.
 */
package app.coroutine;

import android.animation.ValueAnimator;
import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Kind 0: when the payment sheet closes, the running bonus count-up animator is cancelled.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * A holder shared with the code that starts the animator. It is read at dismiss time, so it
     * cancels whichever animator is current then.
     */
    public final ObjectRef animatorRef;

    public DialogDismissListener(int kind, ObjectRef animatorRef) {
        this.kind = kind;
        this.animatorRef = animatorRef;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ValueAnimator running = (ValueAnimator) animatorRef.element;
        if (running != null) {
            running.cancel();
        }
        // The holder is cleared so that later readers of the shared ref find no animator to
        // cancel.
        animatorRef.element = null;
    }
}
