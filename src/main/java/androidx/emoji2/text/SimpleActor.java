package androidx.emoji2.text;

/** DataStore's SimpleActor (internal in the library): the state of its channel-consuming loop (GooglePayLogoCoroutine variant 7). */
public final class SimpleActor {
    public Object scope;
    public Object consumeMessage;
    public Object messageQueue;
    public Object remainingMessages;
}
