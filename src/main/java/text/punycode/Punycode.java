package text.punycode;

import okio.ByteString;

public abstract class Punycode {
    public static final ByteString acePrefix = ByteString.Companion.encodeUtf8("xn--");

    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        // scale back, proportional to previous delta size
        int delta1 = (firstTime ? delta/700 : delta/2);
        // numPoints must be nonzero or this divides by zero.
        int delta2 = delta1 + delta1 / numPoints;
        int tSum = 0;
        // 455 is (35*26)/2; each pass divides by 35 and adds 36 to the result.
        while(delta2>455) {
            delta2 /= 35;
            tSum += 36;
        }
        return tSum + (36*delta2/(delta2+38));
    }

    // converts a digit index to its basic latin char code
    // index 0 to 35
    // 0-25 = a - z; 26-35 = 0 - 9
    public static int digitToChar(int digit) {
        // Example: 0 gives 97 ('a'), 26 gives 48 ('0').
        if (digit < 26) {
            return digit+97;
        } else if(digit < 36) {
            return (digit-26)+48;
        } else {
            throw new IllegalStateException("unexpected digit: " + digit);
        }
    }
}
