package channels;

/** kotlinx.coroutines ChannelSegment (internal in the library); only the members CreditPurchaseCallback and GooglePayLogoCoroutine call. */
public class ChannelSegment {
    public long id;

    public void onSlotCleaned() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }

    public void cleanPrev() {
        throw new UnsupportedOperationException("channel internal; nothing in the app starts it");
    }
}
