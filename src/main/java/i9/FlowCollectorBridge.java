package i9;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines FlowCollector under the name GooglePayLogoCoroutine uses; g = emit. */
public interface FlowCollectorBridge extends FlowCollector<Object> {
    @SuppressWarnings("unchecked")
    default Object g(Object value, Object completion) {
        return emit(value, (Continuation<? super Unit>) completion);
    }
}
