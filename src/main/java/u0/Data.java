package u0;

/** DataStore's Data state (internal in the library): b = the value. */
public final class Data {
    public Object b;
}
