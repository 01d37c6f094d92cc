/*
 * Coroutine continuation for FileTask.run: on resume it stores the incoming result and calls run
 * again with itself.
 */
package app.signin;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOrdersContinuation extends ContinuationImpl {
    public Object result;
    public final FileTask outer;
    public int label;
    public Context context;
    public String name;
    public Object orders;
    public File file;
    public List items;
    public Iterator iterator;

    public LoadOrdersContinuation(FileTask outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering run with null arguments and this
        // continuation, which is the Kotlin marker that the call is a resume.
        this.label |= 0x80000000;
        return this.outer.run(null, null, null, this);
    }
}
