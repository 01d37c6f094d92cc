package coroutines;

/** kotlinx.coroutines Waiter (internal in the library). */
public interface Waiter {
    void onCancellation(channels.ChannelSegment segment, int index);
}
