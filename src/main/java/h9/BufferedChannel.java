package h9;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** kotlinx.coroutines BufferedChannel (internal in the library); only the members GooglePayLogoCoroutine calls. */
public class BufferedChannel {
    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment;

    public static final AtomicLongFieldUpdater<BufferedChannel> j =
            AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater<BufferedChannel> k_3 =
            AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "receivers");
    public static final AtomicReferenceFieldUpdater<BufferedChannel, Object> o =
            AtomicReferenceFieldUpdater.newUpdater(BufferedChannel.class, Object.class, "receiveSegment");

    /** Whether the channel is closed for receive. */
    public boolean s(long sendersAndCloseStatus, boolean forReceive) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** Finds the segment with the given id, starting from start. */
    public ChannelSegment m(long id, ChannelSegment start) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** Updates a cell for receive. */
    public Object A(ChannelSegment segment, int index, long r, Object waiter) {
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
