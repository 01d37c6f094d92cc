/*
 * Immutable pair of order id and SKU id. Gson reads and writes it under the JSON keys orderId and
 * skuId, and two orders are equal when both fields are equal.
 */
package app.signin;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PendingOrder {
    @SerializedName("orderId")
    private final String orderId;
    @SerializedName("skuId")
    private final String skuId;

    public PendingOrder(String orderId, String skuId) {
        this.orderId = orderId;
        this.skuId = skuId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getSkuId() {
        return this.skuId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PendingOrder)) return false;
        // areEqual compares null-safely, so two orders match only when both ids are equal.
        return Intrinsics.areEqual(this.orderId, ((PendingOrder) other).orderId) && Intrinsics
                .areEqual(this.skuId, ((PendingOrder) other).skuId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two ids that equals compares, so equal orders always hash equal.
        return this.orderId.hashCode() * 31 + this.skuId.hashCode();
    }

    @Override
    public final String toString() {
        // For ids A1 and gold this gives PendingOrder(orderId=A1, skuId=gold).
        return "PendingOrder(orderId=" + this.orderId + ", skuId=" + this.skuId + ")";
    }
}
