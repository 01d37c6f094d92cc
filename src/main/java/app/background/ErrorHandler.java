package app.background;

import app.channels.SignalChannel;
import app.core.Unit;
import app.functions.BooleanCallback;

/**
 * Both kinds release the channel and ignore the throwable, so a failure or cancellation always
 * frees it.
 */
public final class ErrorHandler implements BooleanCallback {
    public final int kind;
    public final SignalChannel channel;

    public ErrorHandler(SignalChannel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                Throwable error = (Throwable) input;
                channel.release();
                return Unit.INSTANCE;
            default:
                Throwable failure = (Throwable) input;
                channel.release();
                return Unit.INSTANCE;
        }
    }
}
