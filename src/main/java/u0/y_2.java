package u0;

import kotlin.coroutines.Continuation;

/** DataStore's transform-and-write step of an update (internal in the library). */
public final class y_2 {
    public final b0_2 store;
    public final Object transform;
    public final Object callerContext;

    public y_2(b0_2 store, Object callerContext, Object transform, Continuation<?> completion) {
        this.store = store;
        this.callerContext = callerContext;
        this.transform = transform;
    }
}
