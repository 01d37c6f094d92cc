/*
 * Mirrors a handful of kotlinx.coroutines BufferedChannel members as a Java class: three volatile
 * fields, each reachable through a public static field updater, and eight methods that all throw
 * UnsupportedOperationException when called. Code that reads or swaps the channel's state goes
 * through SENDERS, RECEIVERS and RECEIVE_SEGMENT rather than touching the fields directly, so each
 * update is atomic.
 */
package channels;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx.coroutines BufferedChannel (internal in the library); only the members CreditPurchaseCallback and GooglePayLogoCoroutine call. */
public class BufferedChannel {
    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment;

    /**
     * Each updater binds to its field by name when the class initialises. Renaming a field,
     * changing its type or dropping its volatile modifier makes newUpdater throw at that point
     * rather than at first use.
     */
    public static final AtomicLongFieldUpdater<BufferedChannel> SENDERS =
            AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater<BufferedChannel> RECEIVERS =
            AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "receivers");
    public static final AtomicReferenceFieldUpdater<BufferedChannel, Object> RECEIVE_SEGMENT =
            AtomicReferenceFieldUpdater.newUpdater(BufferedChannel.class, Object.class, "receiveSegment");

    /**
     * Every method here, this one included, throws at once, so a caller gets no result and no
     * state changes.
     */
    public boolean cancel(Throwable cause, boolean cancel) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public boolean isClosed(long sendersAndCloseStatus, boolean forReceive) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public Throwable closeCause() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public ChannelSegment findSegment(long id, ChannelSegment start) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public Object updateCellReceive(ChannelSegment segment, int index, long r, Object waiter) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public void waitExpandBuffer(long globalIndex) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public long bufferEnd() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public long sendersCounter() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }
}
