/*
 * Event wrapper around a payload whose priority is always Priority.DEFAULT and whose code is
 * always null, as toString shows.
 */
package app.transport;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.play_billing.zzlk;

public final class TransportEvent {
    public final zzlk payload;

    public TransportEvent(zzlk payload) {
        this.payload = payload;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object instanceof TransportEvent) {
            TransportEvent other = (TransportEvent) object;
            // Both sides share the same fixed priority, so equality comes down to the payloads
            // alone.
            if (this.payload.equals(other.payload)) {
                Priority priority = Priority.DEFAULT;
                if (priority.equals(priority)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        // Mixes the payload hash and the fixed priority's hash with the multiplier 1000003, so
        // equal payloads give equal hashes.
        return ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003) ^ Priority.DEFAULT.hashCode();
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
