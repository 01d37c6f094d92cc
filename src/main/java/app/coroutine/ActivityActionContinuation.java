/*
 * Several short coroutine bodies share one SuspendLambda class, chosen by mode, and target holds
 * the object each body works on. The usual path is invoke, then create, then invokeSuspend: invoke
 * makes a fresh instance bound to the same target and mode, then runs that instance's body. Mode 4
 * works differently, because create stores the incoming value as the new target instead of copying
 * this one. None of the bodies suspends; each one finishes and returns at once. run() runs the
 * body directly, without going through create.
 */
package app.coroutine;

import android.content.Context;
import android.view.View;

import com.belreto.edt.R;
import com.belreto.edt.databinding.CreditRecordBinding;
import com.belreto.edt.databinding.GalleryBinding;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Tasks;
import com.belreto.edt.ui.activity.CreditActivity;
import com.belreto.edt.ui.activity.CreditRecordActivity;

import app.base.BaseActivity;
import app.gallery.GalleryFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.core.Final;
import androidx.datastore.core.State;
import kotlin.ResultKt;
import app.info.ToastUtils;

import java.util.ArrayList;

/**
 * Six coroutine bodies are chosen by mode. Mode 0 reports a CreditActivity payment failure. Mode 1
 * ends the CreditRecordActivity refresh. Mode 2 shows the top-up success toast. Mode 3 ends the
 * gallery refresh. Mode 4 tests a DataStore State. Mode 5 reads an id.
 */
public final class ActivityActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * For modes 0 to 3 and 5 this is set by the constructor. In mode 4 create sets it after
	 * construction.
	 */
	public Object target;

	final public int mode;

	/**
	 * Used only by create for mode 4. Target stays null until create assigns it.
	 */
	public ActivityActionContinuation(int arity, Continuation continuation) {
		super(arity, continuation);
		this.mode = 4;
	}

	/** A body run directly (not as a coroutine), on the caller's thread. */
	public ActivityActionContinuation(Object target, int mode) {
		this(target, null, mode);
	}

	/**
	 * Unit is passed as the resume value, so throwOnFailure lets it through. The body's result is
	 * returned, for example the id string in mode 5 or a Boolean in mode 4.
	 */
	public final Object run() {
		return invokeSuspend(Unit.INSTANCE);
	}

	public ActivityActionContinuation(Object target, Continuation continuation, int mode) {
		// Arity 2 matches Function2: a receiver plus a continuation.
		super(2, continuation);
		this.mode = mode;
		this.target = target;
	}

	@Override
	final public Object invoke(Object receiver, Object continuation) {
		switch (this.mode) {
			case 0: {
				// In modes 0 to 3 invoke returns Unit and drops whatever the body returned. Modes
				// 4 and 5 return the body's own result.
				ActivityActionContinuation actionContinuation = (ActivityActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation);
				Unit unit = Unit.INSTANCE;
				actionContinuation.invokeSuspend(unit);
				return unit;
			}
			case 1: {
				ActivityActionContinuation actionContinuation2 = (ActivityActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation);
				Unit unit2 = Unit.INSTANCE;
				actionContinuation2.invokeSuspend(unit2);
				return unit2;
			}
			case 2: {
				ActivityActionContinuation actionContinuation3 = (ActivityActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation);
				Unit unit3 = Unit.INSTANCE;
				actionContinuation3.invokeSuspend(unit3);
				return unit3;
			}
			case 3: {
				ActivityActionContinuation actionContinuation4 = (ActivityActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation);
				Unit unit4 = Unit.INSTANCE;
				actionContinuation4.invokeSuspend(unit4);
				return unit4;
			}
			case 4:
				// In mode 4 the receiver is a DataStore State, not a CoroutineScope.
				return ((ActivityActionContinuation) create((State) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			default:
				// Any mode other than 0 to 4 returns the id string read by the mode-5 body.
				return ((ActivityActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		}
	}

	@Override
	final public Continuation create(Object value, Continuation continuation) {
		switch (this.mode) {
			case 0:
				// In modes 0 to 3 and 5 the incoming value is ignored. The new instance reuses
				// this target under a fixed mode.
				return new ActivityActionContinuation((CreditActivity) this.target, continuation, 0);
			case 1:
				return new ActivityActionContinuation((CreditRecordActivity) this.target, continuation, 1);
			case 2:
				return new ActivityActionContinuation((BaseActivity) this.target, continuation, 2);
			case 3:
				return new ActivityActionContinuation((GalleryFragment) this.target, continuation, 3);
			case 4: {
				ActivityActionContinuation stateContinuation = new ActivityActionContinuation(2, continuation);
				stateContinuation.target = value;
				return stateContinuation;
			}
			default:
				// Every mode outside 0 to 4 is normalised to 5 here.
				return new ActivityActionContinuation((Context) this.target, continuation, 5);
		}
	}

	@Override
	final public Object invokeSuspend(Object resumeResult) {
		Unit unit = Unit.INSTANCE;
		switch (this.mode) {
			case 0: {
				// This rethrows if resumeResult holds a failed Result, so a failure never reaches
				// the UI code below.
				ResultKt.throwOnFailure(resumeResult);
				CreditActivity creditActivity = (CreditActivity) this.target;
				creditActivity.dismissLoading();
				ToastUtils.show(0, creditActivity, "Payment failed, please try again");
				return unit;
			}
			case 1: {
				ResultKt.throwOnFailure(resumeResult);
				CreditRecordActivity recordActivity = (CreditRecordActivity) this.target;
				((CreditRecordBinding) recordActivity.binding).refreshLayout.setRefreshing(false);
				((CreditRecordBinding) recordActivity.binding).progress.setVisibility(View.GONE);
				// The empty view is made visible only when the adapter holds
				// no items. It is not hidden here otherwise.
				if (((ArrayList) recordActivity.adapter.items).size() == 0) {
					((CreditRecordBinding) recordActivity.binding).emptyView.setVisibility(View.VISIBLE);
				}
				return unit;
			}
			case 2: {
				ResultKt.throwOnFailure(resumeResult);
				Context baseActivity = (BaseActivity) this.target;
				String string = baseActivity.getString(R.string.top_up_success);
				ToastUtils.show(1, baseActivity, string);
				return unit;
			}
			case 3: {
				ResultKt.throwOnFailure(resumeResult);
				GalleryFragment fragment = (GalleryFragment) this.target;
				// The loading flag is cleared and the refresh spinner stopped before updateContent
				// runs, so the content is rebuilt in the idle state.
				fragment.loading = false;
				((GalleryBinding) fragment.binding).swipeRefreshLayout.setRefreshing(false);
				GalleryFragment.updateContent(fragment);
				return unit;
			}
			case 4:
				ResultKt.throwOnFailure(resumeResult);
				// Returns true unless the state is Final.
				return !(((State) this.target) instanceof Final);
			default: {
				ResultKt.throwOnFailure(resumeResult);
				// Stays empty when the id cannot be read.
				String appSetId = "";
				try {
					Context context = (Context) this.target;
					// Tasks.await blocks the calling thread until the task completes, and it
					// throws when called on the main thread. The catch turns that, or any lookup
					// failure, into an empty result.
					appSetId = ((AppSetIdInfo) Tasks.await(AppSet.getClient(context).getAppSetIdInfo())).getId();
				} catch (Exception e) {
					// the id stays empty when it cannot be read
				}
				return appSetId;
			}
		}
	}
}
