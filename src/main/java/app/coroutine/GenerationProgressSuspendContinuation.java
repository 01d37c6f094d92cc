package app.coroutine;

import com.belreto.edt.ui.activity.GenerationProgressActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GenerationProgressSuspendContinuation extends ContinuationImpl {
	public int label;

	public Object result;

	public GenerationProgressActivity progressActivity;

	public String title;

	public int count;
	final public GenerationProgressActivity activity;

	public GenerationProgressSuspendContinuation(GenerationProgressActivity activity, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.activity = activity;
	}

	@Override
	final public Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label before re-entering pollProgress with this continuation. The state
		// number stays in the lower bits.
		this.label |= Integer.MIN_VALUE;
		return GenerationProgressActivity.pollProgress(this.activity, this);
	}
}
