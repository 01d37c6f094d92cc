/*
 * Holds one subscription offer as a value: activity, product and base-plan ids, a credit count,
 * price texts, a savings text, a name, subtitle, description and billing text. The constructor
 * checks only price and billingText and stores the other references as given. equals, hashCode and
 * toString take all eleven fields in the same order, and getPlanName exposes name under another
 * name.
 */
package app.creator;



import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPackage {

    /**
     * Only price and billingText are passed to Intrinsics.checkNotNullParameter. hashCode also calls activityId.hashCode()
     * directly, so activityId must be non-null as well.
     */
    public SubscriptionPackage(String activityId, String productId, String basePlanId, int credits, String price, String originalPrice, String savingsText, String name, String subtitle, String description, String billingText) {
        // The checks run in this order, so when both are null the failure names price, not
        // billingText.
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(billingText, "billingText");
        this.activityId = activityId;
        this.productId = productId;
        this.basePlanId = basePlanId;
        this.credits = credits;
        this.price = price;
        this.originalPrice = originalPrice;
        this.savingsText = savingsText;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.billingText = billingText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionPackage)) {
            return false;
        }
        SubscriptionPackage subscriptionPackage = (SubscriptionPackage) obj;
        // Every string field goes through Intrinsics.areEqual, so two nulls compare equal; only
        // credits uses !=.
        if (!Intrinsics.areEqual(this.activityId, subscriptionPackage.activityId) || !Intrinsics.areEqual(this.productId, subscriptionPackage.productId) || !Intrinsics.areEqual(this.basePlanId, subscriptionPackage.basePlanId) || this.credits != subscriptionPackage.credits || !Intrinsics.areEqual(this.price, subscriptionPackage.price) || !Intrinsics.areEqual(this.originalPrice, subscriptionPackage.originalPrice) || !Intrinsics.areEqual(this.savingsText, subscriptionPackage.savingsText) || !Intrinsics.areEqual(this.name, subscriptionPackage.name) || !Intrinsics.areEqual(this.subtitle, subscriptionPackage.subtitle) || !Intrinsics.areEqual(this.description, subscriptionPackage.description) || !Intrinsics.areEqual(this.billingText, subscriptionPackage.billingText)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds activityId, productId, basePlanId, credits and price, each step multiplying by 31;
        // credits adds its own int value.
        int priceHash = StringExt.addHash((Integer.hashCode(this.credits) + StringExt.addHash(StringExt.addHash(this.activityId.hashCode() * 31, 31, this.productId), 31, this.basePlanId)) * 31, 31, this.price);
        String originalPrice = this.originalPrice;
        // originalPrice and savingsText each add 0 when null.
        int originalPriceHash = (priceHash + (originalPrice == null ? 0 : originalPrice.hashCode())) * 31;
        String savingsText = this.savingsText;
        // name, subtitle and description go through StringExt.addHash in turn, and billingText,
        // checked non-null in the constructor, is added last without a multiply.
        return this.billingText.hashCode() + StringExt.addHash(StringExt.addHash(StringExt.addHash((originalPriceHash + (savingsText != null ? savingsText.hashCode() : 0)) * 31, 31, this.name), 31, this.subtitle), 31, this.description);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SubscriptionPackage(activityId=");
        sb.append(this.activityId);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", basePlanId=");
        sb.append(this.basePlanId);
        sb.append(", credits=");
        sb.append(this.credits);
        sb.append(", price=");
        // Three appendAll calls each write one value, the next label, the next value and the
        // following label, so together they cover price through description.
        StringExt.appendAll(sb, this.price, ", originalPrice=", this.originalPrice, ", savingsText=");
        StringExt.appendAll(sb, this.savingsText, ", name=", this.name, ", subtitle=");
        StringExt.appendAll(sb, this.subtitle, ", description=", this.description, ", billingText=");
        return sb.append(this.billingText).append(")").toString();
    }

    public final String activityId;
    public final String billingText;
    public final String description;
    public final int credits;
    public final String originalPrice;
    public final String price;
    public final String savingsText;
    public final String basePlanId;
    public final String productId;
    public final String subtitle;
    /** name under the name that the shop reads. */
    public final String getPlanName() { return name; }

    public final String name;

}
