package androidx.emoji2.text;

/** The captured state of a channel-consuming loop (GooglePayLogoCoroutine variant 7): j = scope, k = consumer, l = channel, m = counter holder. */
public final class x_2 {
    public Object j;
    public Object k;
    public Object l;
    public Object m;
}
