package androidx.emoji2.text;

import android.content.Context;

/** Stand-in for an R8-merged emoji2 class that ForwardingWrapper kind 13 only builds. */
public final class o_2 {
    public final Context context;
    public final int kind;

    public o_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
