/*
 * Immutable value type for one payment option, including its bonus credits, bonus ratio and flags.
 * equals, hashCode and toString all use the same eight fields in declaration order, so two equal
 * objects always hash alike.
 */
package app.coroutine;

import kotlin.jvm.internal.Intrinsics;
import util.StringExt;

public final class PaymentMethod {
    public final String paymentMethod;
    public final String subPaymentMethod;
    public final String name;
    public final String icon;
    public final boolean recommend;
    public final int bonusCredits;
    public final double bonusRatio;
    public final boolean selected;

    public PaymentMethod(String paymentMethod, String subPaymentMethod, String name, String icon, boolean recommend, int bonusCredits, double bonusRatio, boolean selected) {
        this.paymentMethod = paymentMethod;
        this.subPaymentMethod = subPaymentMethod;
        this.name = name;
        this.icon = icon;
        this.recommend = recommend;
        this.bonusCredits = bonusCredits;
        this.bonusRatio = bonusRatio;
        this.selected = selected;
    }

    @Override 
    final public boolean equals(Object obj) {
        // Identity short-cuts to true. Otherwise every field must match, and the first difference
        // returns false.
        if (this != obj) {
            if (!(obj instanceof PaymentMethod)) {
                return false;
            }
            PaymentMethod other = (PaymentMethod) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals.
            if (!Intrinsics.areEqual(this.paymentMethod, other.paymentMethod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subPaymentMethod, other.subPaymentMethod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, other.icon)) {
                return false;
            }
            if (this.recommend != other.recommend) {
                return false;
            }
            if (this.bonusCredits != other.bonusCredits) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN, and 0.0 as different from -0.0, unlike
            // ==.
            if (Double.compare(this.bonusRatio, other.bonusRatio) != 0) {
                return false;
            }
            return this.selected == other.selected;
        }
        return true;
    }

    @Override 
    final public int hashCode() {
        // The four strings are folded in field order: the running value starts at paymentMethod's
        // hash times 31, and each StringExt.hashWith call takes 31 and the next string.
        int stringsHash = StringExt.hashWith(StringExt.hashWith(StringExt.hashWith(this.paymentMethod.hashCode() * 31, 31, this.subPaymentMethod), 31, this.name), 31, this.icon);
        int recommendHash = (Boolean.hashCode(this.recommend) + stringsHash) * 31;
        // Each later field is added to the running value, and the sum is multiplied by 31.
        // selected is added last and is not multiplied. Example: recommendHash R gives
        // ((hash(bonusCredits) + R) * 31 + hash(bonusRatio)) * 31 + hash(selected).
        return Boolean.hashCode(this.selected) + ((Double.hashCode(this.bonusRatio) + ((Integer.hashCode(this.bonusCredits) + recommendHash) * 31)) * 31);
    }

    @Override 
    final public String toString() {
        StringBuilder sb2 = new StringBuilder("PaymentMethod(paymentMethod=");
        sb2.append(this.paymentMethod);
        sb2.append(", subPaymentMethod=");
        sb2.append(this.subPaymentMethod);
        sb2.append(", name=");
        // StringExt.appendAll adds the name, the icon label, the icon and the recommend label in
        // that order.
        StringExt.appendAll(sb2, this.name, ", icon=", this.icon, ", recommend=");
        sb2.append(this.recommend);
        sb2.append(", bonusCredits=");
        sb2.append(this.bonusCredits);
        sb2.append(", bonusRatio=");
        sb2.append(this.bonusRatio);
        sb2.append(", selected=");
        sb2.append(this.selected);
        sb2.append(")");
        return sb2.toString();
    }
}
