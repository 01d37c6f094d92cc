package app.gallery;

import java.io.File;

import app.event.GalleryRefreshEvent;
import app.event.UserInfoEvent;
import app.signin.PlayerManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import org.greenrobot.eventbus.EventBus;

/**
 * A single suspend lambda holds four bodies, and the mode picks which one runs. Every instance is
 * built with arity 2 (receiver, continuation).
 */
public final class RootCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the bundled coroutine bodies this instance runs.
    public final int mode;

    public RootCheckCoroutine(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create, so every run has its own continuation,
        // then starts it with Unit. Mode 2 takes a different receiver type from the others.
        switch (this.mode) {
            case 0:
                return ((RootCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((RootCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((RootCheckCoroutine) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RootCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // create keeps the mode, so the copy runs the same body as this instance.
                return new RootCheckCoroutine(2, continuation, 0);
            case 1:
                return new RootCheckCoroutine(2, continuation, 1);
            case 2:
                return new RootCheckCoroutine(2, continuation, 2);
            default:
                return new RootCheckCoroutine(2, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        Object listenerResult;
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // throwOnFailure rethrows a failed incoming result. None of these bodies suspends,
                // so each finishes in this single call.
                ResultKt.throwOnFailure(resumeResult);
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(new UserInfoEvent());
                EventBus.getDefault().post(new GalleryRefreshEvent());
                return unit;
            case 1:
                ResultKt.throwOnFailure(resumeResult);
                // Returns Unit when an error listener is set and null when none is registered.
                Function0 errorListener = PlayerManager.errorListener;
                if (errorListener != null) {
                    errorListener.invoke();
                    listenerResult = unit;
                } else {
                    listenerResult = null;
                }
                return listenerResult;
            case 2:
                ResultKt.throwOnFailure(resumeResult);
                return unit;
            default:
                ResultKt.throwOnFailure(resumeResult);
                // Reports whether an su binary exists at any of the known locations.
                boolean suFound = new File("/system/bin/su").exists();
                if (!suFound) {
                    suFound = new File("/system/xbin/su").exists();
                }
                if (!suFound) {
                    suFound = new File("/sbin/su").exists();
                }
                if (!suFound) {
                    suFound = new File("/system/su").exists();
                }
                if (!suFound) {
                    suFound = new File("/system/bin/.ext/.su").exists();
                }
                if (!suFound) {
                    suFound = new File("/system/usr/we-need-root/su-backup").exists();
                }
                if (!suFound) {
                    suFound = new File("/data/local/xbin/su").exists();
                }
                if (!suFound) {
                    suFound = new File("/data/local/bin/su").exists();
                }
                // The result is returned boxed as a Boolean. When every earlier path is absent,
                // the last path decides it.
                if (suFound) {
                    return true;
                }
                return new File("/data/local/su").exists();
        }
    }
}
