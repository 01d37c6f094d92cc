package u0;

/** DataStore's Message.Update (internal in the library): a = transform, c = last state, d = caller context. */
public final class UpdateMessage {
    public Object a;
    public Object c;
    public Object d;
}
