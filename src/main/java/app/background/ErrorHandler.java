package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Semaphore;

/**
 * Both kinds release the semaphore and ignore the throwable, so a failure or cancellation always
 * frees it.
 */
public final class ErrorHandler implements Function1 {
    public final int kind;
    public final Semaphore semaphore;

    public ErrorHandler(Semaphore semaphore, int kind) {
        this.kind = kind;
        this.semaphore = semaphore;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                semaphore.release();
                return Unit.INSTANCE;
            default:
                semaphore.release();
                return Unit.INSTANCE;
        }
    }
}
