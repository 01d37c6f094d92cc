package ga;

/** Holder of the message counter read by GooglePayLogoCoroutine variant 7: j = AtomicInteger. */
public final class h {
    public Object j;
}
