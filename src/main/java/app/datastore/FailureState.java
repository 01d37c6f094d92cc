package app.datastore;

/**
 * The state a DataStoreWriter keeps once its writes have ended with a failure.
 */
public final class FailureState {
    public final Throwable failure;

    public FailureState(Throwable failure) {
        this.failure = failure;
    }
}
