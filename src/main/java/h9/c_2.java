package h9;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx.coroutines BufferedChannel (internal in the library); only the members GooglePayLogoCoroutine calls. */
public class c_2 {
    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment;

    public static final AtomicLongFieldUpdater<c_2> j =
            AtomicLongFieldUpdater.newUpdater(c_2.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater<c_2> k_3 =
            AtomicLongFieldUpdater.newUpdater(c_2.class, "receivers");
    public static final AtomicReferenceFieldUpdater<c_2, Object> o =
            AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "receiveSegment");

    /** Whether the channel is closed for receive. */
    public boolean s(long sendersAndCloseStatus, boolean forReceive) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** Finds the segment with the given id, starting from start. */
    public k_2 m(long id, k_2 start) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** Updates a cell for receive. */
    public Object A(k_2 segment, int index, long r, Object waiter) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** The senders counter. */
    public long q() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** The close cause for receive. */
    public Throwable o() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }
}
