/*
 * Describes one image option read from JSON: a name, a cover image, a credit cost, a task type and
 * a file extension. The class has no explicit constructor and its fields are private, so the
 * values arrive through Gson. getFileExt and getType repeat getExt and getTaskType under other
 * names, and equals, hashCode and toString walk the fields in the order name, cover, credit,
 * taskType, ext.
 */
package app.creator;



import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageConf {

    public final String getCover() {
        return this.cover;
    }

    public final int getCredit() {
        return this.credit;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    // The file extension and task type under the names that the image tab reads.
    public final String getFileExt() { return getExt(); }
    public final String getType() { return getTaskType(); }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageConf)) {
            return false;
        }
        ImageConf imageConf = (ImageConf) obj;
        if (!Intrinsics.areEqual(this.name, imageConf.name) || !Intrinsics.areEqual(this.cover, imageConf.cover) || this.credit != imageConf.credit || !Intrinsics.areEqual(this.taskType, imageConf.taskType) || !Intrinsics.areEqual(this.ext, imageConf.ext)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // name.hashCode() and ext.hashCode() are called directly, so both must be non-null; cover
        // and taskType go through StringExt.addHash, credit adds its own value, and ext is added
        // last without a multiply.
        return this.ext.hashCode() + StringExt.addHash((Integer.hashCode(this.credit) + StringExt.addHash(this.name.hashCode() * 31, 31, this.cover)) * 31, 31, this.taskType);
    }

    public final String toString() {
        String name = this.name;
        String cover = this.cover;
        int credit = this.credit;
        String taskType = this.taskType;
        String ext = this.ext;
        StringBuilder sb = new StringBuilder("ImageConf(name=");
        sb.append(name);
        sb.append(", cover=");
        sb.append(cover);
        sb.append(", credit=");
        sb.append(credit);
        sb.append(", taskType=");
        sb.append(taskType);
        sb.append(", ext=");
        return sb.append(ext).append(")").toString();
    }

    /**
     * Each key equals its field name; taskType is read from the camelCase key taskType.
     */
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("cover")
    private String cover;

    @com.google.gson.annotations.SerializedName("credit")
    private int credit;

    @com.google.gson.annotations.SerializedName("taskType")
    private String taskType;

    @com.google.gson.annotations.SerializedName("ext")
    private String ext;

}
