/*
 * Immutable pair of an app set id and an app type, serialized by Gson under the names in the
 * annotations, with value equality over both fields.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

public final class AppMeta {
    @com.google.gson.annotations.SerializedName("appSetId")
    private final String appSetId;
    @com.google.gson.annotations.SerializedName("appType")
    private final String appType;

    public AppMeta() {
        // The no-argument form yields empty strings, never nulls.
        this("", "");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppMeta)) {
            return false;
        }
        AppMeta appMeta = (AppMeta) obj;
        return Intrinsics.areEqual(this.appSetId, appMeta.appSetId) && Intrinsics.areEqual(this.appType, appMeta.appType);
    }

    public int hashCode() {
        // Combines as appSetId's hash times 31 plus appType's hash, so swapping the two values
        // usually changes the result.
        return this.appType.hashCode() + (this.appSetId.hashCode() * 31);
    }

    public String toString() {
        // The text label spells appSetID, unlike the serialized name appSetId.
        return "AppMeta(appSetID=" + this.appSetId + ", appType=" + this.appType + ")";
    }

    public AppMeta(String appSetID, String appType) {
        Intrinsics.checkNotNullParameter(appSetID, "appSetID");
        Intrinsics.checkNotNullParameter(appType, "appType");
        this.appSetId = appSetID;
        this.appType = appType;
    }
}
