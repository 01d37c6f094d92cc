package androidx.emoji2.text;

/** kotlinx.coroutines internal Symbol (a named marker) under the name CreditPurchaseCallback uses. */
public final class s_2 {
    public final String symbol;

    public s_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
