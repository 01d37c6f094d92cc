package text.punycode;

public abstract class StringKeys {
    public static final v0.a_2 pairTable = new v0.a_2(3);

    // Compute a number from a char and the next one
    public static final int charPairValue(String s, int start){
        // Needs start+1 < length. For "ab": (97<<7)+98 = 12514.
        return (s.charAt(start)<<7) + s.charAt(start+1);
    }
}
