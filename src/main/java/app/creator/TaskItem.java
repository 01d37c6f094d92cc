/*
 * Holds one task row: a task type, a creation time, a status, an id, an image list, a name, a
 * progress text and a percent. The constructor stores the values exactly as passed, with no
 * checks, and equals, hashCode and toString all take the eight fields in one order.
 */
package app.creator;

import java.util.ArrayList;

import util.StringExt;

/**
 * Immutable task row. equals calls equals on status, imgList, taskName and progressDesc directly,
 * so none of them may be null.
 */
public final class TaskItem {

    /**
     * imgList is kept by reference, so adding to or removing from that list afterwards changes
     * this item's equals and hashCode results.
     */
    public TaskItem(int taskType, long createTime, String status, long id, ArrayList imgList, String taskName, String progressDesc, int progressPercent) {
        this.taskType = taskType;
        this.createTime = createTime;
        this.status = status;
        this.id = id;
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
            // A non-TaskItem, including null, skips this block and reaches return false; otherwise
            // all eight fields must match.
            if (this.taskType == taskItem.taskType && this.createTime == taskItem.createTime && this.status.equals(taskItem.status) && this.id == taskItem.id && this.imgList.equals(taskItem.imgList) && this.taskName.equals(taskItem.taskName) && this.progressDesc.equals(taskItem.progressDesc) && this.progressPercent == taskItem.progressPercent) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Fold order: taskType, createTime, status, id, imgList, taskName, progressDesc,
        // progressPercent. The list's hash depends on its elements in order.
        return Integer.hashCode(this.progressPercent) + StringExt.addHash(StringExt.addHash((this.imgList.hashCode() + ((Long.hashCode(this.id) + StringExt.addHash((Long.hashCode(this.createTime) + (Integer.hashCode(this.taskType) * 31)) * 31, 31, this.status)) * 31)) * 31, 31, this.taskName), 31, this.progressDesc);
    }

    /**
     * imgList prints through ArrayList.toString, which lists its elements inside brackets.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskItem(taskType=");
        sb.append(this.taskType);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", id=");
        sb.append(this.id);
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
    public final int taskType;
    public final String taskName;
    public final String progressDesc;
    public final int progressPercent;
    public final String status;
    public final long id;
    /**
     * A raw ArrayList, so the element type is not fixed by this class.
     */
    public final ArrayList imgList;

}
