package store;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The DataStore files open in this process (by absolute path), guarded by lock; a file is removed
 * when its store is closed.
 */
public final class ActiveFiles {
    public static final Object lock = new Object();
    public static final Set<String> paths = new LinkedHashSet<>();

    private ActiveFiles() {
    }
}
