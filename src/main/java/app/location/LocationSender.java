/*
 * Passes events whose names contain "gps" on to a forwarding wrapper, but only in processes where
 * a one-time random draw turned forwarding on.
 */
package app.location;

import app.adapter.ForwardingWrapper;

import android.content.Context;
import android.os.Bundle;

import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class LocationSender {
    public static final boolean enabled;
    public final ForwardingWrapper sender;

    static {
        // The draw happens once, when the class loads, so every instance in the process shares the
        // same result.
        Random.Default defaultInstance = Random.Default;
        // Only roughly one in ten thousand instances forwards anything.
        enabled = defaultInstance.nextDouble() <= 1.0E-4d;
    }

    public LocationSender(Context context) {
        this.sender = new ForwardingWrapper(context, 5);
    }

    public final void sendCommand(String eventName, Bundle bundle) {
        // The match is case-sensitive: "gps_fix" is forwarded, "GPS" is not.
        if (enabled && StringsKt.contains(eventName, "gps", false)) {
            sender.processMessage(eventName, bundle);
        }
    }
}
