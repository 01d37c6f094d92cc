package u0;

/** DataStore's Final state (internal in the library): b = the final exception. */
public final class Final {
    public Throwable b;
}
