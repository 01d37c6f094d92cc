package u0;

/** DataStore's Message.Update (internal in the library): a = transform, c = last state, d = caller context. */
public final class l0_2 {
    public Object a;
    public Object c;
    public Object d;
}
