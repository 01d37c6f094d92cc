package androidx.recyclerview.widget;

import android.view.View;

/** Reaches RecyclerView's package-private dispatchChildDetached, which R8 renamed to o. */
public final class ChildDetach {
    private ChildDetach() {}

    public static void o(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }
}
