/*
 * Coroutine continuation for SignInSession.Companion.authenticate: on resume it records the result
 * and re-enters authenticate with the same session and itself.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public int label;
    public final SignInSession outer;
    public Object result;
    public String token;
    public SignInSession owner;
    public String name;

    public LoginContinuation(SignInSession outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks the re-entry as a resume rather than a fresh call.
        this.label |= 0x80000000;
        return SignInSession.Companion.authenticate(this.outer, this);
    }
}
