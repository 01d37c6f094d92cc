/*
 * Holds one purchasable credit pack: activity and product ids, a credit count and bonus, price
 * texts and an optional tag. The constructor sets description to an empty string whatever the
 * caller passes. equals and hashCode fold the same eight fields, and hashCode and toString also
 * account for three values that are not fields: a discount text printed as null and two flags
 * printed as false.
 */
package app.creator;

import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class CreditPackage {

    /**
     * Only price is passed to Intrinsics.checkNotNullParameter. equals and hashCode call methods on activityId, productId and
     * description directly, so all three must be non-null.
     */
    public CreditPackage(String activityId, String productId, int credits, int bonus, String price, String originalPrice, String tagText) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.activityId = activityId;
        this.productId = productId;
        this.credits = credits;
        this.bonus = bonus;
        this.price = price;
        this.originalPrice = originalPrice;
        // description has no constructor parameter, so every instance gets the same empty text and
        // equals can call description.equals without a null check.
        this.description = "";
        this.tagText = tagText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreditPackage)) {
            return false;
        }
        CreditPackage creditPackage = (CreditPackage) obj;
        return this.activityId.equals(creditPackage.activityId) && this.productId.equals(creditPackage.productId) && this.credits == creditPackage.credits && this.bonus == creditPackage.bonus && Intrinsics.areEqual(this.price, creditPackage.price) && Intrinsics.areEqual(this.originalPrice, creditPackage.originalPrice) && this.description.equals(creditPackage.description) && Intrinsics.areEqual(this.tagText, creditPackage.tagText);
    }

    public final int hashCode() {
        // Folds activityId, productId, credits, bonus and price in that order; credits and bonus
        // add their int values directly, and activityId.hashCode() is called without a null check.
        int priceHash = StringExt.addHash((Integer.hashCode(this.bonus) + ((Integer.hashCode(this.credits) + StringExt.addHash(this.activityId.hashCode() * 31, 31, this.productId)) * 31)) * 31, 31, this.price);
        String originalPrice = this.originalPrice;
        // 961 = 31 * 31: the always-null discount text adds 0 between the two prices' slots
        int descriptionHash = StringExt.addHash((priceHash + (originalPrice == null ? 0 : originalPrice.hashCode())) * 961, 31, this.description);
        String tagText = this.tagText;
        // The two Boolean.hashCode(false) terms stand for the tagIsLeft and isHighlighted flags
        // that toString prints as false; each adds 1237, the Java hash of false, and tagText adds
        // 0 when null.
        return Boolean.hashCode(false) + ((Boolean.hashCode(false) + ((descriptionHash + (tagText != null ? tagText.hashCode() : 0)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CreditPackage(activityId=");
        sb.append(this.activityId);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", credits=");
        sb.append(this.credits);
        sb.append(", bonus=");
        sb.append(this.bonus);
        sb.append(", price=");
        // appendAll writes price, the originalPrice label, originalPrice, and a label that carries
        // the fixed discountText=null entry before description.
        StringExt.appendAll(sb, this.price, ", originalPrice=", this.originalPrice, ", discountText=null, description=");
        sb.append(this.description);
        sb.append(", tagText=");
        sb.append(this.tagText);
        sb.append(", tagIsLeft=false, isHighlighted=false)");
        return sb.toString();
    }

    /**
     * Public final fields are read directly by callers; the class has no getters.
     */
    public final String activityId;
    public final int bonus;
    public final String description;
    public final int credits;
    public final String originalPrice;
    public final String price;
    public final String productId;
    public final String tagText;

}
