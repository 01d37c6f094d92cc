/*
 * Holds one trial-template entry read from JSON: two strings under the keys sprint and stack, a
 * title, an image, a file extension, an upload count and a credit cost. The no-arg constructor
 * sets every string to empty, uploadCount to 1 and credit to 0, and Gson maps JSON keys onto the
 * final fields. equals, hashCode and toString walk all seven fields in one order.
 */
package app.creator;

import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class TryTemplateItem {

    public TryTemplateItem() {
        this.sprint = "";
        this.stack = "";
        this.title = "";
        this.img = "";
        this.ext = "";
        // uploadCount defaults to 1, not 0, so an entry whose JSON lacks upload_count reads as 1.
        this.uploadCount = 1;
        this.credit = 0;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getSprint() {
        return this.sprint;
    }

    public final String getStack() {
        return this.stack;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TryTemplateItem)) {
            return false;
        }
        TryTemplateItem tryTemplateItem = (TryTemplateItem) obj;
        return Intrinsics.areEqual(this.sprint, tryTemplateItem.sprint) && Intrinsics.areEqual(this.stack, tryTemplateItem.stack) && Intrinsics.areEqual(this.title, tryTemplateItem.title) && Intrinsics.areEqual(this.img, tryTemplateItem.img) && Intrinsics.areEqual(this.ext, tryTemplateItem.ext) && this.uploadCount == tryTemplateItem.uploadCount && this.credit == tryTemplateItem.credit;
    }

    public final int hashCode() {
        // sprint.hashCode() is called directly, so sprint must stay non-null; stack, title, img
        // and ext are folded through StringExt.addHash in turn.
        int hash = StringExt.addHash(StringExt.addHash(StringExt.addHash(StringExt.addHash(this.sprint.hashCode() * 31, 31, this.stack), 31, this.title), 31, this.img), 31, this.ext);
        // uploadCount and credit add their own int values, so with the defaults they add 1 and 0;
        // credit goes last without a multiply.
        return Integer.hashCode(this.credit) + ((Integer.hashCode(this.uploadCount) + hash) * 31);
    }

    public final String toString() {
        String sprint = this.sprint;
        String stack = this.stack;
        String title = this.title;
        String img = this.img;
        String ext = this.ext;
        int uploadCount = this.uploadCount;
        int credit = this.credit;
        StringBuilder sb = new StringBuilder("TryTemplateItem(sprint=");
        sb.append(sprint);
        sb.append(", stack=");
        sb.append(stack);
        sb.append(", title=");
        // appendAll writes title, the img label, img and the ext label in one call.
        StringExt.appendAll(sb, title, ", img=", img, ", ext=");
        sb.append(ext);
        sb.append(", uploadCount=");
        sb.append(uploadCount);
        sb.append(", credit=");
        sb.append(credit);
        sb.append(")");
        return sb.toString();
    }

    @com.google.gson.annotations.SerializedName("sprint")
    private final String sprint;
    @com.google.gson.annotations.SerializedName("stack")
    private final String stack;
    @com.google.gson.annotations.SerializedName("title")
    private final String title;
    @com.google.gson.annotations.SerializedName("img")
    private final String img;
    @com.google.gson.annotations.SerializedName("ext")
    private final String ext;
    /**
     * upload_count is the only snake_case key here; every other key equals its field name.
     */
    @com.google.gson.annotations.SerializedName("upload_count")
    private final int uploadCount;
    @com.google.gson.annotations.SerializedName("credit")
    private final int credit;

}
