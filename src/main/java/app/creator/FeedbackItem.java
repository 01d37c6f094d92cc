package app.creator;

import util.StringExt;
import collections.h;

/**
 * No constructor is declared, so new FeedbackItem() leaves 0, false and null until the fields are
 * set elsewhere.
 */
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

    @c7.b_2("horizontal")
    private long feedbackId;

    @c7.b_2("chromatic")
    private boolean read;

    /**
     * replyStatus has no getter, yet it takes part in equals, hashCode and toString.
     */
    @c7.b_2("dispersive")
    private int replyStatus;

    @c7.b_2("static")
    private String createTimeText;

    @c7.b_2("cool")
    private String content;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackItem)) {
            return false;
        }
        FeedbackItem feedbackItem = (FeedbackItem) obj;
        if (this.feedbackId != feedbackItem.feedbackId || this.read != feedbackItem.read || this.replyStatus != feedbackItem.replyStatus || !h.a(this.createTimeText, feedbackItem.createTimeText) || !h.a(this.content, feedbackItem.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, feedbackId 1 with read false gives (1 * 31 + 1237) * 31 = 39308 before
        // replyStatus is added.
        int hash = StringExt.addHash((Integer.hashCode(this.replyStatus) + ((Boolean.hashCode(this.read) + (Long.hashCode(this.feedbackId) * 31)) * 31)) * 31, 31, this.createTimeText);
        // content's hashCode is called directly, so hashCode requires a non-null content.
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
