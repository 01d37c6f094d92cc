/*
 * Immutable record of device facts (brand, carrier, language, model, network, OS version, screen,
 * SIM, timezone) plus flags named for debug, emulator, hook, re-sign, root, proxy and VPN states,
 * each mapped by Gson to the JSON key in its annotation. Equality, hashing and the text form each
 * cover all seventeen fields in declaration order. A field that is added or removed must therefore
 * be reflected in all three and in both constructors. The no-argument constructor gives an
 * all-empty, all-false, zero-SIM instance.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

import util.StringExt;

public final class DeviceAttr {
    /**
     * Each annotation names the JSON key Gson uses when writing and reading; the keys here equal
     * the field names, but renaming a Java field leaves its JSON key unchanged.
     */
    @com.google.gson.annotations.SerializedName("brand")
    private final String brand;
    @com.google.gson.annotations.SerializedName("carrier")
    private final String carrier;
    @com.google.gson.annotations.SerializedName("isDebug")
    private final boolean isDebug;
    @com.google.gson.annotations.SerializedName("isEmulator")
    private final boolean isEmulator;
    @com.google.gson.annotations.SerializedName("isHook")
    private final boolean isHook;
    @com.google.gson.annotations.SerializedName("isResign")
    private final boolean isResign;
    @com.google.gson.annotations.SerializedName("isRooted")
    private final boolean isRooted;
    @com.google.gson.annotations.SerializedName("language")
    private final String language;
    @com.google.gson.annotations.SerializedName("model")
    private final String model;
    @com.google.gson.annotations.SerializedName("networkType")
    private final String networkType;
    @com.google.gson.annotations.SerializedName("osVersion")
    private final String osVersion;
    @com.google.gson.annotations.SerializedName("proxyFlag")
    private final boolean proxyFlag;
    @com.google.gson.annotations.SerializedName("screenResolution")
    private final String screenResolution;
    /**
     * Stored as given with no range enforced, so the default instance carries 0.
     */
    @com.google.gson.annotations.SerializedName("simCount")
    private final int simCount;
    @com.google.gson.annotations.SerializedName("simCountryCode")
    private final String simCountryCode;
    @com.google.gson.annotations.SerializedName("timezone")
    private final String timezone;
    @com.google.gson.annotations.SerializedName("vpnFlag")
    private final boolean vpnFlag;

    public DeviceAttr() {
        // Argument order follows the full constructor: every string empty, every flag false,
        // simCount 0.
        this("", "", false, false, false, false, false, "", "", "", "", false, "", 0, "", "", false);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceAttr)) {
            return false;
        }
        DeviceAttr deviceAttr = (DeviceAttr) obj;
        // Strings compare through a null-safe equality helper and primitives with ==; the chain
        // stops at the first field that differs.
        return Intrinsics.areEqual(this.brand, deviceAttr.brand) && Intrinsics.areEqual(this.carrier, deviceAttr.carrier) && this.isDebug == deviceAttr.isDebug && this.isEmulator == deviceAttr.isEmulator && this.isHook == deviceAttr.isHook && this.isResign == deviceAttr.isResign && this.isRooted == deviceAttr.isRooted && Intrinsics.areEqual(this.language, deviceAttr.language) && Intrinsics.areEqual(this.model, deviceAttr.model) && Intrinsics.areEqual(this.networkType, deviceAttr.networkType) && Intrinsics.areEqual(this.osVersion, deviceAttr.osVersion) && this.proxyFlag == deviceAttr.proxyFlag && Intrinsics.areEqual(this.screenResolution, deviceAttr.screenResolution) && this.simCount == deviceAttr.simCount && Intrinsics.areEqual(this.simCountryCode, deviceAttr.simCountryCode) && Intrinsics.areEqual(this.timezone, deviceAttr.timezone) && this.vpnFlag == deviceAttr.vpnFlag;
    }

    public int hashCode() {
        // Starts from brand's hash times 31 and hands that, 31 and carrier to addHash; every later
        // step feeds the running result forward, so field order fixes the final value.
        int result = StringExt.addHash(this.brand.hashCode() * 31, 31, this.carrier);
        // Each flag adds Boolean.hashCode, which is 1231 for true and 1237 for false, then
        // multiplies by 31; for example a running 0 with isDebug true becomes (1231 + 0) * 31 =
        // 38161.
        result = (Boolean.hashCode(this.isDebug) + result) * 31;
        result = (Boolean.hashCode(this.isEmulator) + result) * 31;
        result = (Boolean.hashCode(this.isHook) + result) * 31;
        result = (Boolean.hashCode(this.isResign) + result) * 31;
        // The innermost call runs first, so language, model, networkType and osVersion are folded
        // in that order after isRooted.
        result = StringExt.addHash(StringExt.addHash(StringExt.addHash(StringExt.addHash((Boolean.hashCode(this.isRooted) + result) * 31, 31, this.language), 31, this.model), 31, this.networkType), 31, this.osVersion);
        result = StringExt.addHash((Boolean.hashCode(this.proxyFlag) + result) * 31, 31, this.screenResolution);
        // simCount enters through Integer.hashCode, which is the int itself, so 2 SIMs add 2
        // before the multiplication.
        result = StringExt.addHash(StringExt.addHash((Integer.hashCode(this.simCount) + result) * 31, 31, this.simCountryCode), 31, this.timezone);
        // vpnFlag is added last with no trailing multiplication, ending the chain.
        return Boolean.hashCode(this.vpnFlag) + result;
    }

    public String toString() {
        // Fields are copied to locals before building; the output reads DeviceAttr(brand=..., ...,
        // vpnFlag=...) with labels matching the field names.
        String brand = this.brand;
        String carrier = this.carrier;
        boolean isDebug = this.isDebug;
        boolean isEmulator = this.isEmulator;
        boolean isHook = this.isHook;
        boolean isResign = this.isResign;
        boolean isRooted = this.isRooted;
        String language = this.language;
        String model = this.model;
        String networkType = this.networkType;
        String osVersion = this.osVersion;
        boolean proxyFlag = this.proxyFlag;
        String screenResolution = this.screenResolution;
        int simCount = this.simCount;
        String simCountryCode = this.simCountryCode;
        String timezone = this.timezone;
        boolean vpnFlag = this.vpnFlag;
        StringBuilder builder = new StringBuilder("DeviceAttr(brand=");
        builder.append(brand);
        builder.append(", carrier=");
        builder.append(carrier);
        builder.append(", isDebug=");
        builder.append(isDebug);
        builder.append(", isEmulator=");
        builder.append(isEmulator);
        builder.append(", isHook=");
        builder.append(isHook);
        builder.append(", isResign=");
        builder.append(isResign);
        builder.append(", isRooted=");
        builder.append(isRooted);
        builder.append(", language=");
        builder.append(language);
        builder.append(", model=");
        // appendAll receives the value and the next labels in the order they appear in the output,
        // so its argument order must match that sequence.
        StringExt.appendAll(builder, model, ", networkType=", networkType, ", osVersion=");
        builder.append(osVersion);
        builder.append(", proxyFlag=");
        builder.append(proxyFlag);
        builder.append(", screenResolution=");
        builder.append(screenResolution);
        builder.append(", simCount=");
        builder.append(simCount);
        builder.append(", simCountryCode=");
        StringExt.appendAll(builder, simCountryCode, ", timezone=", timezone, ", vpnFlag=");
        return builder.append(vpnFlag).append(")").toString();
    }

    public DeviceAttr(String brand, String carrier, boolean isDebug, boolean isEmulator, boolean isHook, boolean isResign, boolean isRooted, String language, String model, String networkType, String osVersion, boolean proxyFlag, String screenResolution, int simCount, String simCountryCode, String timezone, boolean vpnFlag) {
        // Only brand, carrier and screenResolution are checked for null; the other strings are
        // stored as passed.
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        Intrinsics.checkNotNullParameter(screenResolution, "screenResolution");
        this.brand = brand;
        this.carrier = carrier;
        this.isDebug = isDebug;
        this.isEmulator = isEmulator;
        this.isHook = isHook;
        this.isResign = isResign;
        this.isRooted = isRooted;
        this.language = language;
        this.model = model;
        this.networkType = networkType;
        this.osVersion = osVersion;
        this.proxyFlag = proxyFlag;
        this.screenResolution = screenResolution;
        this.simCount = simCount;
        this.simCountryCode = simCountryCode;
        this.timezone = timezone;
        this.vpnFlag = vpnFlag;
    }
}
