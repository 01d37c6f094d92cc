package app.location;

import app.adapter.ForwardingWrapper;

import android.content.Context;
import android.os.Bundle;

import random.DefaultRandom;
import random.SharedRandom;

import text.StringContainsKt;

public final class LocationSender {
    public static final boolean enabled;
    public final ForwardingWrapper sender;

    static {
        DefaultRandom defaultInstance = SharedRandom.DEFAULT;
        // Only roughly one in ten thousand instances forwards anything.
        enabled = SharedRandom.implementation.getRandom().nextDouble() <= 1.0E-4d;
    }

    public LocationSender(Context context) {
        this.sender = new ForwardingWrapper(context, 5);
    }

    /**
     * Forwards only when this process was sampled in and the command name contains "gps"; every
     * other call is dropped without notice.
     */
    public final void sendCommand(String str, Bundle bundle) {
        if (enabled && StringContainsKt.contains(str, "gps")) {
            sender.sendEvent(str, bundle);
        }
    }
}
