package v0;

/**
 * R8-merged library class (kind 0 is datastore's NoOpCorruptionHandler); only its constructor is
 * called, from text.punycode.StringKeys.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
