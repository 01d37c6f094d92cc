/*
 * Holds the trial-template block from JSON: a show flag and a list of TryTemplateItem entries,
 * with equality, hashing and text over both fields.
 */
package app.creator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TryTemplateConf {

    /**
     * Defaults: show false, list CollectionsKt.emptyList. hashCode calls list.hashCode() directly, so list must stay
     * non-null.
     */
    public TryTemplateConf() {
        this.show = false;
        // With these defaults hashCode gives 1237 * 31 + 1 = 38348, from the hash of false and the
        // empty list's hash of 1.
        this.list = CollectionsKt.emptyList();
    }

    public final List<TryTemplateItem> getList() {
        return this.list;
    }

    public final boolean isShow() {
        return this.show;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TryTemplateConf)) {
            return false;
        }
        TryTemplateConf tryTemplateConf = (TryTemplateConf) obj;
        // Intrinsics.areEqual on the lists uses List.equals, so the same items in the same order
        // compare equal.
        return this.show == tryTemplateConf.show && Intrinsics.areEqual(this.list, tryTemplateConf.list);
    }

    public final int hashCode() {
        return this.list.hashCode() + (Boolean.hashCode(this.show) * 31);
    }

    public final String toString() {
        return "TryTemplateConf(show=" + this.show + ", list=" + this.list + ")";
    }

    @com.google.gson.annotations.SerializedName("show")
    private final boolean show;
    @com.google.gson.annotations.SerializedName("list")
    private final List<TryTemplateItem> list;

}
