package app.creator;

import java.util.ArrayList;

import util.StringExt;

/**
 * Immutable task row. equals calls equals on annuity, imgList, taskName and progressDesc directly,
 * so none of them may be null.
 */
public final class TaskItem {

    public TaskItem(int pulse, long createTime, String annuity, long stream, ArrayList imgList, String taskName, String progressDesc, int progressPercent) {
        this.pulse = pulse;
        this.createTime = createTime;
        this.annuity = annuity;
        this.stream = stream;
        // The list is stored as given, not copied. Later changes to the caller's list change this
        // item's equals and hashCode.
        this.imgList = imgList;
        this.taskName = taskName;
        this.progressDesc = progressDesc;
        this.progressPercent = progressPercent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaskItem) {
            TaskItem taskItem = (TaskItem) obj;
            if (this.pulse == taskItem.pulse && this.createTime == taskItem.createTime && this.annuity.equals(taskItem.annuity) && this.stream == taskItem.stream && this.imgList.equals(taskItem.imgList) && this.taskName.equals(taskItem.taskName) && this.progressDesc.equals(taskItem.progressDesc) && this.progressPercent == taskItem.progressPercent) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Fold order: pulse, createTime, annuity, stream, imgList, taskName, progressDesc,
        // progressPercent. The list's hash depends on its elements in order.
        return Integer.hashCode(this.progressPercent) + StringExt.addHash(StringExt.addHash((this.imgList.hashCode() + ((Long.hashCode(this.stream) + StringExt.addHash((Long.hashCode(this.createTime) + (Integer.hashCode(this.pulse) * 31)) * 31, 31, this.annuity)) * 31)) * 31, 31, this.taskName), 31, this.progressDesc);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskItem(pulse=");
        sb.append(this.pulse);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", annuity=");
        sb.append(this.annuity);
        sb.append(", stream=");
        sb.append(this.stream);
        sb.append(", imgList=");
        sb.append(this.imgList);
        sb.append(", taskName=");
        sb.append(this.taskName);
        sb.append(", progressDesc=");
        sb.append(this.progressDesc);
        sb.append(", progressPercent=");
        sb.append(this.progressPercent);
        sb.append(")");
        return sb.toString();
    }

    public final long createTime;
    public final int pulse;
    public final String taskName;
    public final String progressDesc;
    public final int progressPercent;
    public final String annuity;
    public final long stream;
    public final ArrayList imgList;

}
