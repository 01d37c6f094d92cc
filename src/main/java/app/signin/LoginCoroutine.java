/*
 * Suspend lambda that reports a failed login. It shows a toast on the session's activity and
 * passes false to the session's callback when one is set. invoke builds a fresh copy through
 * create and runs that copy's body at once with Unit.
 */
package app.signin;

import app.base.BaseActivity;
import app.info.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final SignInSession owner;

    public LoginCoroutine(SignInSession owner, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value returned by invokeSuspend is dropped, and Unit is returned to the caller.
        LoginCoroutine coroutine = (LoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Variant 0 is copied as 0; any other value becomes 1 in the new coroutine.
        switch (variant) {
            case 0:
                return new LoginCoroutine(owner, completion, 0);
            default:
                return new LoginCoroutine(owner, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any toast is shown.
        ResultKt.throwOnFailure(result);
        SignInSession session = owner;
        ToastUtils.showToastSafely(0, (BaseActivity) session.activity, "Login failed, please try again");
        Function1 callback = (Function1) session.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
