/*
 * Holds configuration flags and values read from JSON: login requirements, payment and screenshot
 * flags, a coupon percent, new-user gift credits, an optional trial-template block and a list of
 * image entries. Gson maps JSON keys onto the private final fields, several of them under keys
 * unlike the field name. Callers read values through the getters, with getImageConfs as a second
 * name for the image list.
 */
package app.creator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Constructor defaults: every flag false, both counts 0, tryTemplate null, images CollectionsKt.emptyList. All ten
 * fields enter equals, hashCode and toString in the same order.
 */
public final class ExtConfigBean {

    /**
     * images starts as an empty list rather than null because hashCode calls images.hashCode()
     * directly.
     */
    public ExtConfigBean() {
        this.vd = false;
        this.disableScreenshot = false;
        this.thirdPayment = false;
        this.rechargeNeedLogin = false;
        this.firstRechargeCouponPercent = 0;
        this.newUserGiftCredits = 0;
        this.createTaskNeedLogin = false;
        this.showLoginDialog = false;
        this.tryTemplate = null;
        this.images = CollectionsKt.emptyList();
    }

    public final boolean isCreateTaskNeedLogin() {
        return this.createTaskNeedLogin;
    }

    public final boolean isDisableScreenshot() {
        return this.disableScreenshot;
    }

    /**
     * Returns the raw List type; by the field's declaration the elements are ImageConf.
     */
    public final List getImages() {
        return this.images;
    }

    /** getImages under the name that callers use. */
    public final List getImageConfs() { return getImages(); }

    public final int getNewUserGiftCredits() {
        return this.newUserGiftCredits;
    }

    public final boolean isRechargeNeedLogin() {
        return this.rechargeNeedLogin;
    }

    /**
     * Flags and counts compare with !=; only tryTemplate and images go through
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtConfigBean)) {
            return false;
        }
        ExtConfigBean extConfigBean = (ExtConfigBean) obj;
        if (this.vd != extConfigBean.vd || this.disableScreenshot != extConfigBean.disableScreenshot || this.thirdPayment != extConfigBean.thirdPayment || this.rechargeNeedLogin != extConfigBean.rechargeNeedLogin || this.firstRechargeCouponPercent != extConfigBean.firstRechargeCouponPercent || this.newUserGiftCredits != extConfigBean.newUserGiftCredits || this.createTaskNeedLogin != extConfigBean.createTaskNeedLogin || this.showLoginDialog != extConfigBean.showLoginDialog || !Intrinsics.areEqual(this.tryTemplate, extConfigBean.tryTemplate) || !Intrinsics.areEqual(this.images, extConfigBean.images)) {
            return false;
        }
        return true;
    }

    public final boolean isShowLoginDialog() {
        return this.showLoginDialog;
    }

    public final boolean isThirdPayment() {
        return this.thirdPayment;
    }

    public final TryTemplateConf getTryTemplate() {
        return this.tryTemplate;
    }

    public final int hashCode() {
        // Each step adds one field's hash to the running value and multiplies by 31; a false flag
        // adds 1237 and a true flag 1231, the standard Boolean hashes.
        int result = Boolean.hashCode(this.vd) * 31;
        result = (Boolean.hashCode(this.disableScreenshot) + result) * 31;
        result = (Boolean.hashCode(this.thirdPayment) + result) * 31;
        result = (Boolean.hashCode(this.rechargeNeedLogin) + result) * 31;
        // Counts add their own int value, so a coupon percent of 10 adds 10 before the multiply;
        // the int arithmetic wraps on overflow and still gives the same result for equal beans.
        result = (Integer.hashCode(this.firstRechargeCouponPercent) + result) * 31;
        result = (Integer.hashCode(this.newUserGiftCredits) + result) * 31;
        result = (Boolean.hashCode(this.createTaskNeedLogin) + result) * 31;
        result = (Boolean.hashCode(this.showLoginDialog) + result) * 31;
        TryTemplateConf tryTemplateConf = this.tryTemplate;
        // A null tryTemplate adds 0, while images is added last without a multiply and must be
        // non-null.
        result = (result + (tryTemplateConf == null ? 0 : tryTemplateConf.hashCode())) * 31;
        return this.images.hashCode() + result;
    }

    public final boolean isVd() {
        return this.vd;
    }

    /**
     * Copies every field into a local, then appends them in equals order; a null tryTemplate
     * prints as null.
     */
    public final String toString() {
        boolean vd = this.vd;
        boolean disableScreenshot = this.disableScreenshot;
        boolean thirdPayment = this.thirdPayment;
        boolean rechargeNeedLogin = this.rechargeNeedLogin;
        int firstRechargeCouponPercent = this.firstRechargeCouponPercent;
        int newUserGiftCredits = this.newUserGiftCredits;
        boolean createTaskNeedLogin = this.createTaskNeedLogin;
        boolean showLoginDialog = this.showLoginDialog;
        TryTemplateConf tryTemplateConf = this.tryTemplate;
        List list = this.images;
        StringBuilder sb = new StringBuilder("ExtConfigBean(vd=");
        sb.append(vd);
        sb.append(", disableScreenshot=");
        sb.append(disableScreenshot);
        sb.append(", thirdPayment=");
        sb.append(thirdPayment);
        sb.append(", rechargeNeedLogin=");
        sb.append(rechargeNeedLogin);
        sb.append(", firstRechargeCouponPercent=");
        sb.append(firstRechargeCouponPercent);
        sb.append(", newUserGiftCredits=");
        sb.append(newUserGiftCredits);
        sb.append(", createTaskNeedLogin=");
        sb.append(createTaskNeedLogin);
        sb.append(", showLoginDialog=");
        sb.append(showLoginDialog);
        sb.append(", tryTemplate=");
        sb.append(tryTemplateConf);
        sb.append(", images=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Keys here are snake_case while the fields are camelCase, so renaming a field does not change
     * the JSON it reads.
     */
    @com.google.gson.annotations.SerializedName("first_recharge_coupon_percent")
    private final int firstRechargeCouponPercent;

    @com.google.gson.annotations.SerializedName("images")
    private final List<ImageConf> images;

    @com.google.gson.annotations.SerializedName("recharge_need_login")
    private final boolean rechargeNeedLogin;

    @com.google.gson.annotations.SerializedName("create_task_need_login")
    private final boolean createTaskNeedLogin;

    /**
     * disableScreenshot is read from the key splash, not from a key named after the field.
     */
    @com.google.gson.annotations.SerializedName("splash")
    private final boolean disableScreenshot;

    @com.google.gson.annotations.SerializedName("show_login_dialog")
    private final boolean showLoginDialog;

    @com.google.gson.annotations.SerializedName("new_user_gift_credits")
    private final int newUserGiftCredits;

    /**
     * thirdPayment reads the key chusan; match incoming JSON by this key, not by the field name.
     */
    @com.google.gson.annotations.SerializedName("chusan")
    private final boolean thirdPayment;

    /**
     * vd reads the key sega1cc; match incoming JSON by this key, not by the field name.
     */
    @com.google.gson.annotations.SerializedName("sega1cc")
    private final boolean vd;

    /**
     * Stays null when the JSON has no try_template value, since the constructor sets null and
     * getTryTemplate returns it unchanged.
     */
    @com.google.gson.annotations.SerializedName("try_template")
    private final TryTemplateConf tryTemplate;

}
