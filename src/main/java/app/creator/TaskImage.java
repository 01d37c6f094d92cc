/*
 * Pairs an image URL with an int image type as a value object, with equality and hashing over both
 * fields.
 */
package app.creator;

import kotlin.jvm.internal.Intrinsics;

public final class TaskImage {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskImage)) {
            return false;
        }
        TaskImage taskImage = (TaskImage) obj;
        return Intrinsics.areEqual(this.imgUrl, taskImage.imgUrl) && this.imgType == taskImage.imgType;
    }

    public final int hashCode() {
        // imgUrl.hashCode() is called directly, so imgUrl must be non-null; an imgUrl hashing to
        // 10 with imgType 2 gives 10 * 31 + 2 = 312.
        return Integer.hashCode(this.imgType) + (this.imgUrl.hashCode() * 31);
    }

    public TaskImage(String imgUrl, int imgType) {
        this.imgUrl = imgUrl;
        this.imgType = imgType;
    }

    public final String toString() {
        return "TaskImage(imgUrl=" + this.imgUrl + ", imgType=" + this.imgType + ")";
    }

    public final String imgUrl;
    public final int imgType;

}
