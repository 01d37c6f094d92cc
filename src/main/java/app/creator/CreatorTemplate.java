/*
 * Holds one creation template as a value: a display name, a file extension, image and video URLs,
 * how many images must be uploaded, credit costs, a task type and an id. Gson maps JSON keys onto
 * the private final fields, and the constructor checks only the three required strings. equals,
 * hashCode and toString all walk the ten fields in one order, so two templates with equal fields
 * behave as the same key in a map or set. templateId and templateTitle hand the id and display
 * name to callers under other names.
 */
package app.creator;

import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class CreatorTemplate {

    /**
     * Only displayName, ext and taskType are passed to Intrinsics.checkNotNullParameter. The nullable fields imageUrl,
     * videoUrl, credits720p, credits480p and templateId are not. The two int counts cannot be
     * null.
     */
    public CreatorTemplate(String displayName, String ext, String imageUrl, String videoUrl, int needUploadImageCount, int credits, Integer credits720p, Integer credits480p, String taskType, String templateId) {
        // displayName is checked under the label "name", the same label toString prints, so a null
        // here fails with the message naming name rather than displayName.
        Intrinsics.checkNotNullParameter(displayName, "name");
        Intrinsics.checkNotNullParameter(ext, "ext");
        Intrinsics.checkNotNullParameter(taskType, "taskType");
        this.displayName = displayName;
        this.ext = ext;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.needUploadImageCount = needUploadImageCount;
        this.credits = credits;
        this.credits720p = credits720p;
        this.credits480p = credits480p;
        this.taskType = taskType;
        this.templateId = templateId;
    }

    /**
     * credits is a plain int, but credits720p and credits480p are boxed and may be null, so
     * callers must check those two before unboxing them.
     */
    public final int getCredits() {
        return this.credits;
    }

    public final Integer getCredits480p() {
        return this.credits480p;
    }

    public final Integer getCredits720p() {
        return this.credits720p;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * The same instance returns true at once; any other type, including null, fails the instanceof
     * test and gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatorTemplate)) {
            return false;
        }
        CreatorTemplate creatorTemplate = (CreatorTemplate) obj;
        // Fields are compared in the same order hashCode folds them. The int counts use !=, and
        // every reference field goes through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.displayName, creatorTemplate.displayName) || !Intrinsics.areEqual(this.ext, creatorTemplate.ext) || !Intrinsics.areEqual(this.imageUrl, creatorTemplate.imageUrl) || !Intrinsics.areEqual(this.videoUrl, creatorTemplate.videoUrl) || this.needUploadImageCount != creatorTemplate.needUploadImageCount || this.credits != creatorTemplate.credits || !Intrinsics.areEqual(this.credits720p, creatorTemplate.credits720p) || !Intrinsics.areEqual(this.credits480p, creatorTemplate.credits480p) || !Intrinsics.areEqual(this.taskType, creatorTemplate.taskType) || !Intrinsics.areEqual(this.templateId, creatorTemplate.templateId)) {
            return false;
        }
        return true;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getNeedUploadImageCount() {
        return this.needUploadImageCount;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final int hashCode() {
        // displayName.hashCode() is called directly and relies on the constructor's check for
        // non-null; each later step adds one field's hash and multiplies by 31, in the order
        // equals uses.
        int hash = StringExt.addHash(this.displayName.hashCode() * 31, 31, this.ext);
        String imageUrl = this.imageUrl;
        int imageHash = (hash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String videoUrl = this.videoUrl;
        int videoHash = (imageHash + (videoUrl == null ? 0 : videoUrl.hashCode())) * 31;
        // The int counts contribute their own value, since Integer.hashCode(n) is n; for example a
        // needUploadImageCount of 2 adds 2 before the multiply by 31.
        int countHash = (Integer.hashCode(this.needUploadImageCount) + videoHash) * 31;
        int creditsHash = (Integer.hashCode(this.credits) + countHash) * 31;
        Integer credits720p = this.credits720p;
        int credits720pHash = (creditsHash + (credits720p == null ? 0 : credits720p.hashCode())) * 31;
        Integer credits480p = this.credits480p;
        // credits480p adds 0 when null and is multiplied by 31, then taskType is folded in through
        // StringExt.addHash with the same factor.
        int taskTypeHash = StringExt.addHash((credits720pHash + (credits480p != null ? credits480p.hashCode() : 0)) * 31, 31, this.taskType);
        // templateId comes last, so it is added without a further multiply. Like the other
        // nullable fields, it adds 0 when null.
        return (this.templateId == null ? 0 : this.templateId.hashCode()) + taskTypeHash;
    }

    // The id and the name under the names that the upload reads.
    public final String templateId() { return getTemplateId(); }
    public final String templateTitle() { return getDisplayName(); }

    public final String getTemplateId() {
        return this.templateId;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Prints displayName under the key name, matching the constructor's check label; the boxed
     * credit fields print as the text null through StringBuilder.append when they are absent.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreatorTemplate(name=");
        sb.append(this.displayName);
        sb.append(", ext=");
        sb.append(this.ext);
        sb.append(", imageUrl=");
        // One appendAll call writes imageUrl, the videoUrl label, videoUrl and the count label, in
        // that order.
        StringExt.appendAll(sb, this.imageUrl, ", videoUrl=", this.videoUrl, ", needUploadImageCount=");
        sb.append(this.needUploadImageCount);
        sb.append(", credits=");
        sb.append(this.credits);
        sb.append(", credits720p=");
        sb.append(this.credits720p);
        sb.append(", credits480p=");
        sb.append(this.credits480p);
        sb.append(", taskType=");
        sb.append(this.taskType);
        sb.append(", templateId=");
        sb.append(this.templateId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Each SerializedName key here equals its field name, so JSON keys and Java names match one to
     * one.
     */
    @com.google.gson.annotations.SerializedName("displayName")
    private final String displayName;
    @com.google.gson.annotations.SerializedName("ext")
    private final String ext;
    @com.google.gson.annotations.SerializedName("imageUrl")
    private final String imageUrl;
    @com.google.gson.annotations.SerializedName("videoUrl")
    private final String videoUrl;
    @com.google.gson.annotations.SerializedName("needUploadImageCount")
    private final int needUploadImageCount;
    @com.google.gson.annotations.SerializedName("credits")
    private final int credits;
    @com.google.gson.annotations.SerializedName("credits720p")
    private final Integer credits720p;
    @com.google.gson.annotations.SerializedName("credits480p")
    private final Integer credits480p;
    @com.google.gson.annotations.SerializedName("taskType")
    private final String taskType;
    @com.google.gson.annotations.SerializedName("templateId")
    private final String templateId;

}
