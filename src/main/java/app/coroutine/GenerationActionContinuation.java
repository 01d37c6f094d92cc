/*
 * Hand-written suspend lambda that runs ProgressTaskKt.progressTask with its mode, activity and
 * task id. The label field drives a two-state machine. State 0 starts the work. State 1 is where
 * the coroutine resumes if progressTask suspended. Any other label throws.
 */
package app.coroutine;

import com.belreto.edt.ui.activity.GenerationProgressActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Acts on the progress screen's task through progressTask: mode 1 deletes the stopped task,
 * reports the result and finishes the screen.
 */
public final class GenerationActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GenerationProgressActivity activity;
    public final String taskId;
    public final int mode;
    /**
     * 0 before the first run, 1 once progressTask has been called.
     */
    public int label;

    public GenerationActionContinuation(GenerationProgressActivity activity, String taskId, Continuation continuation, int mode) {
        super(2, continuation);
        this.activity = activity;
        this.taskId = taskId;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // invoke goes through create, so each launch gets a fresh instance whose label starts at
        // 0.
        return new GenerationActionContinuation(activity, taskId, completion, mode);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GenerationActionContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resume after suspension lands in case 1
                // instead of starting the work again.
                label = 1;
                Object done = ProgressTaskKt.progressTask(mode, activity, taskId, this);
                // If progressTask suspended, its marker is passed up; the framework later calls
                // invokeSuspend again with the result.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                return Unit.INSTANCE;
            case 1:
                // Rethrows a failure that progressTask delivered on resume.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
