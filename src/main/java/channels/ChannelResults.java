package channels;

/** kotlinx.coroutines ChannelResult's failed value (internal in the library). */
public final class ChannelResults {
    public static final FailedResult FAILED = new FailedResult();

    private ChannelResults() {
    }
}
