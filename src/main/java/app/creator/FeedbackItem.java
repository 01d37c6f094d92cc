/*
 * Holds one feedback entry read from JSON: an id, a read flag, a reply status, a creation-time
 * text and the content. The class has no explicit constructor, so the fields are filled through
 * Gson under keys that differ from the field names. equals, hashCode and toString cover all five
 * fields in one order, while replyStatus alone has no getter.
 */
package app.creator;

import util.StringExt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItem {

    public final String getContent() {
        return this.content;
    }

    public final String getCreateTimeText() {
        return this.createTimeText;
    }

    public final long getFeedbackId() {
        return this.feedbackId;
    }

    public final boolean isRead() {
        return this.read;
    }

    /**
     * Each JSON key here differs from its field name, so incoming data must be matched by the key.
     */
    @com.google.gson.annotations.SerializedName("horizontal")
    private long feedbackId;

    @com.google.gson.annotations.SerializedName("chromatic")
    private boolean read;

    @com.google.gson.annotations.SerializedName("dispersive")
    private int replyStatus;

    @com.google.gson.annotations.SerializedName("static")
    private String createTimeText;

    @com.google.gson.annotations.SerializedName("cool")
    private String content;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackItem)) {
            return false;
        }
        FeedbackItem feedbackItem = (FeedbackItem) obj;
        if (this.feedbackId != feedbackItem.feedbackId || this.read != feedbackItem.read || this.replyStatus != feedbackItem.replyStatus || !Intrinsics.areEqual(this.createTimeText, feedbackItem.createTimeText) || !Intrinsics.areEqual(this.content, feedbackItem.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds feedbackId through Long.hashCode, then read as 1231 or 1237, then replyStatus as
        // its own int value, then createTimeText through StringExt.addHash.
        int hash = StringExt.addHash((Integer.hashCode(this.replyStatus) + ((Boolean.hashCode(this.read) + (Long.hashCode(this.feedbackId) * 31)) * 31)) * 31, 31, this.createTimeText);
        // content.hashCode() is called directly, so an entry whose content is null throws here.
        return this.content.hashCode() + hash;
    }

    public final String toString() {
        long feedbackId = this.feedbackId;
        boolean read = this.read;
        int replyStatus = this.replyStatus;
        String createTimeText = this.createTimeText;
        String content = this.content;
        StringBuilder sb = new StringBuilder("FeedbackItem(feedbackId=");
        sb.append(feedbackId);
        sb.append(", read=");
        sb.append(read);
        sb.append(", replyStatus=");
        sb.append(replyStatus);
        sb.append(", createTimeText=");
        sb.append(createTimeText);
        sb.append(", content=");
        sb.append(content);
        sb.append(")");
        return sb.toString();
    }
}
