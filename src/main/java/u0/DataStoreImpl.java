package u0;

import kotlin.coroutines.Continuation;

/** DataStore's DataStoreImpl (internal in the library); only the members GooglePayLogoCoroutine calls. */
public final class DataStoreImpl {
    /** The in-memory state cache; b() reads the current state. */
    public final Cache o = new Cache();

    /** The inter-process coordinator; b(block, completion) runs block under its lock. */
    public Coordinator h() {
        throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
    }

    /** Reads the stored data and refreshes the cache. */
    public static Object e(DataStoreImpl store, Continuation<?> completion) {
        throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
    }

    /** Handles one update message. */
    public static Object b(DataStoreImpl store, UpdateMessage message, Continuation<?> completion) {
        throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
    }

    public static final class Cache {
        public Object b() {
            throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
        }
    }

    public static final class Coordinator {
        public Object b(Object block, Continuation<?> completion) {
            throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
        }
    }
}
