package app.datastore;

import androidx.datastore.core.StorageConnection;

import kotlin.Lazy;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A data store's writer side: its current state and its storage connection, which is opened on
 * first use.
 */
public final class DataStoreWriter {
    public final MutableStateFlow<Object> state;
    public final Lazy<StorageConnection<?>> lazyConnection;

    public DataStoreWriter(MutableStateFlow<Object> state, Lazy<StorageConnection<?>> lazyConnection) {
        this.state = state;
        this.lazyConnection = lazyConnection;
    }
}
