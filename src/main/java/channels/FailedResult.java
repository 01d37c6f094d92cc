package channels;

/** kotlinx.coroutines ChannelResult.Failed (internal in the library). */
public class FailedResult {
}
