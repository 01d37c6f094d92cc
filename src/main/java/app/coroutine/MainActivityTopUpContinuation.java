/*
 * Two coroutine bodies for MainActivity, chosen by mode: mode 0 shows the top-up success toast,
 * and any other mode shows a server failure toast and closes the app's task stack. invoke calls
 * create to make a fresh instance with the same activity and mode, then runs its body, which
 * finishes without suspending and returns Unit.
 */
package app.coroutine;

import com.belreto.edt.R;
import com.belreto.edt.ui.activity.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import app.info.ToastUtils;

public final class MainActivityTopUpContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Fixed at construction. create copies it, normalising any value other than 0 to 1.
	 */
	final public int mode;
	final public MainActivity activity;

	public MainActivityTopUpContinuation(MainActivity activity, Continuation continuation, int mode) {
		super(2, continuation);
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	final public Object invoke(Object receiver, Object completion) {
		switch (this.mode) {
			case 0: {
				// The body's return value is ignored, and invoke always returns Unit.
				MainActivityTopUpContinuation activityTopUpContinuation = (MainActivityTopUpContinuation) create((CoroutineScope) receiver, (Continuation) completion);
				Unit unit = Unit.INSTANCE;
				activityTopUpContinuation.invokeSuspend(unit);
				return unit;
			}
			default: {
				MainActivityTopUpContinuation activityTopUpContinuation2 = (MainActivityTopUpContinuation) create((CoroutineScope) receiver, (Continuation) completion);
				Unit unit2 = Unit.INSTANCE;
				activityTopUpContinuation2.invokeSuspend(unit2);
				return unit2;
			}
		}
	}

	@Override
	final public Continuation create(Object value, Continuation continuation) {
		switch (this.mode) {
			case 0:
				// The incoming value is ignored. Only the activity and mode carry over.
				return new MainActivityTopUpContinuation(this.activity, continuation, 0);
			default:
				return new MainActivityTopUpContinuation(this.activity, continuation, 1);
		}
	}

	@Override
	final public Object invokeSuspend(Object result) {
		Unit unit = Unit.INSTANCE;
		MainActivity mainActivity = this.activity;
		switch (this.mode) {
			case 0: {
				// Rethrows a failed Result before any UI work happens.
				ResultKt.throwOnFailure(result);
				String message = mainActivity.getString(R.string.top_up_success);
				ToastUtils.show(1, mainActivity, message);
				return unit;
			}
			default:
				ResultKt.throwOnFailure(result);
				// The toast is shown first. finishAffinity then finishes this activity and the
				// activities below it in the same task that share its affinity.
				ToastUtils.show(1, mainActivity, "Server access failed, please try again later.");
				mainActivity.finishAffinity();
				return unit;
		}
	}
}
