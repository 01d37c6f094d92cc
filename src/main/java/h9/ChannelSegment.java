package h9;

/** kotlinx.coroutines ChannelSegment (internal in the library): c = segment id, a() = cell cancelled. */
public class ChannelSegment {
    public long c;

    public void a() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }
}
