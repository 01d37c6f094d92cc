package channels;

/** kotlinx.coroutines BufferedChannel symbols (internal in the library). */
public final class ChannelSymbols {
    public static final int SEGMENT_SIZE = 32;
    public static final androidx.emoji2.text.s_2 RECEIVE_MARKER = new androidx.emoji2.text.s_2("NO_RECEIVE_RESULT");
    public static final androidx.emoji2.text.s_2 SUSPEND = new androidx.emoji2.text.s_2("SUSPEND");
    public static final androidx.emoji2.text.s_2 SUSPEND_NO_WAITER = new androidx.emoji2.text.s_2("SUSPEND_NO_WAITER");
    public static final androidx.emoji2.text.s_2 FAILED = new androidx.emoji2.text.s_2("FAILED");

    private ChannelSymbols() {
    }
}
