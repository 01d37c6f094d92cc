package coroutines;

/** kotlinx.coroutines' onUndeliveredElement callback of a channel. */
public interface UndeliveredElementHandler {
    void onUndelivered(Object element, Throwable cause);
}
