/*
 * Holds the channel's sentinel Symbol objects and its segment size as shared constants. They are
 * created once at class load, so every user compares against the same instances.
 */
package channels;

import kotlinx.coroutines.internal.Symbol;

/** kotlinx.coroutines BufferedChannel symbols (internal in the library). */
public final class ChannelSymbols {
    public static final int SEGMENT_SIZE = 32;
    public static final Symbol RECEIVE_MARKER = new Symbol("NO_RECEIVE_RESULT");
    public static final Symbol SUSPEND = new Symbol("SUSPEND");
    public static final Symbol SUSPEND_NO_WAITER = new Symbol("SUSPEND_NO_WAITER");
    public static final Symbol FAILED = new Symbol("FAILED");

    private ChannelSymbols() {
    }
}
