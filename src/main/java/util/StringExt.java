package util;

/**
 * The hashCode and toString steps that the data classes share: the compiler's outlined helpers,
 * written out.
 */
public final class StringExt {
    private StringExt() {
    }

    /** addHash under the name that callers use. */
    public static int hashWith(int hash, int multiplier, String value) { return addHash(hash, multiplier, value); }

    /** (hash + value.hashCode()) * multiplier: one field of a data class's hashCode. */
    public static int addHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
