/*
 * Coroutine body that reads the device's Android ID and reports the app version, the channel, that
 * ID, the referrer and a source label to ReferrerApi. The label field records progress, so the
 * same object can resume after the report suspends.
 */
package app.tracking;

import android.provider.Settings;

import com.belreto.edt.app.AppApplication;

import api.ReferrerApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reports a referrer to the server (ReferrerApi.report). Mode 1 is the Adjust attribution
 * (source "android_adjust"); any other mode is the Play referrer (source "gg").
 */
public final class ReferrerSaveBlock extends SuspendLambda implements Function2<Object, Object, Object> {
	final public int mode;
	final public AppApplication app;
	final public String referrer;
	public int label;

	public ReferrerSaveBlock(AppApplication app, String referrer, Continuation continuation, int mode) {
		super(2, continuation);
		this.mode = mode;
		this.app = app;
		this.referrer = referrer;
	}

	@Override
	final public Object invoke(Object scope, Object continuation) {
		// Each invoke builds a fresh block through create and runs it from the start, so the same
		// block can be launched more than once.
		return ((ReferrerSaveBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Continuation create(Object value, Continuation continuation) {
		return new ReferrerSaveBlock(this.app, this.referrer, continuation, this.mode);
	}

	@Override
	final public Object invokeSuspend(Object result) {
		switch (this.label) {
			case 0: {
				ResultKt.throwOnFailure(result);
				String androidId = Settings.Secure.getString(this.app.getContentResolver(), Settings.Secure.ANDROID_ID);
				// The label moves to 1 before the call, so a resumption after suspension lands in
				// case 1 instead of reporting again.
				this.label = 1;
				Object reply = ReferrerApi.INSTANCE.report(AppApplication.appVersion, AppApplication.appChannel,
						androidId == null ? "" : androidId, this.referrer, this.mode == 1 ? "android_adjust" : "gg", this);
				// A suspended report hands the marker back to the caller, and the coroutine
				// finishes when it is resumed.
				if (reply == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
					return reply;
				}
				return Unit.INSTANCE;
			}
			case 1:
				// A failed report arrives as the result and is rethrown here.
				ResultKt.throwOnFailure(result);
				return Unit.INSTANCE;
			default:
				throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
		}
	}
}
