/*
 * Sits in RecyclerView's package so callers elsewhere can forward a child view to a method hidden
 * from them.
 */
package androidx.recyclerview.widget;

import android.view.View;

/** Reaches RecyclerView's package-private dispatchChildDetached. */
public final class ChildDetach {
    private ChildDetach() {}

    public static void dispatchChildDetached(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }
}
