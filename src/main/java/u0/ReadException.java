package u0;

/** DataStore's ReadException state (internal in the library): b = the read failure. */
public final class ReadException {
    public Throwable b;
}
