package h9;

/** kotlinx.coroutines BufferedChannel constants (internal in the library): b = segment size, m/n/o = cell markers. */
public final class BufferedChannelKt {
    public static final int b = 32;
    public static final Object m = new Object();
    public static final Object n = new Object();
    public static final Object o = new Object();

    private BufferedChannelKt() {
    }
}
