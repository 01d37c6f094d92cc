/*
 * Wraps a string so it can serve as a map or set key: equality and hash both come only from key,
 * and toString returns key itself.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StringKey {
    public final String key;

    public StringKey(String key) {
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof StringKey) {
            return Intrinsics.areEqual(this.key, ((StringKey) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return this.key;
    }
}
