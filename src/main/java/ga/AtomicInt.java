package ga;

/** DataStore's AtomicInt, the message counter read by GooglePayLogoCoroutine variant 7: delegate = AtomicInteger. */
public final class AtomicInt {
    public Object delegate;
}
