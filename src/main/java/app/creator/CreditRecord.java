/*
 * Holds one entry of credit history as a value: a credit amount, a creation time, business type,
 * sub-type and id strings, and an int type. The constructor stores every argument as given with no
 * null checks. equals compares the strings with Intrinsics.areEqual, so two nulls compare equal,
 * and hashCode and toString follow the same field order as equals.
 */
package app.creator;

import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class CreditRecord {

    public CreditRecord(int credits, long createTime, String businessType, String subBusinessType, String businessId, int type) {
        this.credits = credits;
        this.createTime = createTime;
        this.businessType = businessType;
        this.subBusinessType = subBusinessType;
        this.businessId = businessId;
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreditRecord)) {
            return false;
        }
        CreditRecord creditRecord = (CreditRecord) obj;
        if (this.credits != creditRecord.credits || this.createTime != creditRecord.createTime || !Intrinsics.areEqual(this.businessType, creditRecord.businessType) || !Intrinsics.areEqual(this.subBusinessType, creditRecord.subBusinessType) || !Intrinsics.areEqual(this.businessId, creditRecord.businessId) || this.type != creditRecord.type) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from credits times 31, then adds Long.hashCode(createTime), which XORs the high
        // and low 32 bits of the time; for a createTime of 5 that term is just 5.
        int hash = StringExt.addHash((Long.hashCode(this.createTime) + (Integer.hashCode(this.credits) * 31)) * 31, 31, this.businessType);
        String subBusinessType = this.subBusinessType;
        // subBusinessType and businessId add 0 when null, and type is added last without a further
        // multiply.
        int subTypeHash = (hash + (subBusinessType == null ? 0 : subBusinessType.hashCode())) * 31;
        String businessId = this.businessId;
        return Integer.hashCode(this.type) + ((subTypeHash + (businessId != null ? businessId.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CreditRecord(credits=");
        sb.append(this.credits);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", businessType=");
        sb.append(this.businessType);
        sb.append(", subBusinessType=");
        sb.append(this.subBusinessType);
        sb.append(", businessId=");
        sb.append(this.businessId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }

    /**
     * createTime is a long compared with ==, so two records are equal only when their times match
     * to the exact unit.
     */
    public final long createTime;
    public final String businessType;
    public final int credits;
    public final String subBusinessType;
    public final String businessId;
    public final int type;

}
