package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Semaphore;

/**
 * Both kinds release the channel and ignore the throwable, so a failure or cancellation always
 * frees it.
 */
public final class ErrorHandler implements Function1 {
    public final int kind;
    public final Semaphore channel;

    public ErrorHandler(Semaphore channel, int kind) {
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
