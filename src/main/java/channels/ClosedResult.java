package channels;

/** kotlinx.coroutines ChannelResult.Closed (internal in the library). */
public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
