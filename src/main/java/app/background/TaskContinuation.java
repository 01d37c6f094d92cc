/*
 * Carries a suspended AccountService.execute call between resumptions: outer is the service to
 * call back, result receives the resumed value, and label and the other fields are slots for
 * execute to read and write. invokeSuspend stores the value, sets label's sign bit and re-enters
 * execute with null arguments and this object.
 */
package app.background;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.info.AppMeta;

public final class TaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String type;
    public String secret;
    public String token;
    public String region;
    public Context context;
    public String key;
    public String name;
    public String path;
    public String url;
    public long offset;
    public AppMeta meta;
    public AccountService owner;
    public final AccountService outer;

    public TaskContinuation(AccountService accountService, ContinuationImpl completion) {
        super(completion);
        this.outer = accountService;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        this.label |= Integer.MIN_VALUE;
        return outer.execute(null, null, null, this);
    }
}
