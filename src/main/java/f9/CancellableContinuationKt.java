package f9;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines getOrCreateCancellableContinuation (internal in the library); only what GooglePayLogoCoroutine calls. */
public final class CancellableContinuationKt {
    private CancellableContinuationKt() {
    }

    public static Receiver d(Continuation<?> delegate) {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    /** CancellableContinuationImpl: a = wait in a cell, e = resume with a result, B = resume with a value, A = release, s = the result. */
    public static final class Receiver {
        public void a(channels.ChannelSegment segment, int index) {
            throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
        }

        public void e(Object result) {
            throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
        }

        public void B(Object value, Object onCancellation) {
            throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
        }

        public void A() {
            throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
        }

        public Object s() {
            throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
        }
    }
}
