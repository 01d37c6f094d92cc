package u0;

import kotlin.coroutines.Continuation;

/** DataStore's transform-and-write step of an update (internal in the library). */
public final class TransformAndWrite {
    public final DataStoreImpl store;
    public final Object transform;
    public final Object callerContext;

    public TransformAndWrite(DataStoreImpl store, Object callerContext, Object transform, Continuation<?> completion) {
        this.store = store;
        this.callerContext = callerContext;
        this.transform = transform;
    }
}
