package app.coroutine;

import com.belreto.edt.ui.activity.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivitySuspendContinuation extends ContinuationImpl {
	public int label;

	public Object result;

	public MainActivity mainActivity;

	public String uid;

	public String token;
	final public MainActivity activity;

	public MainActivitySuspendContinuation(MainActivity activity, ContinuationImpl continuation) {
		super(continuation);
		this.activity = activity;
	}

	@Override
	final public Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label before re-entering sendReferrerAttribution with this continuation. The state
		// number stays in the lower bits.
		this.label |= Integer.MIN_VALUE;
		return MainActivity.sendReferrerAttribution(this.activity, this);
	}
}
