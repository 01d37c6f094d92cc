package app.creator;

import util.StringExt;
import collections.h;

public final class TryTemplateItem {

    /**
     * Defaults: every string field is empty, uploadCount 1, credit 0. sprint must stay non-null,
     * because hashCode calls sprint.hashCode() directly.
     */
    public TryTemplateItem() {
        this.sprint = "";
        this.stack = "";
        this.title = "";
        this.img = "";
        this.ext = "";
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
        return h.a(this.sprint, tryTemplateItem.sprint) && h.a(this.stack, tryTemplateItem.stack) && h.a(this.title, tryTemplateItem.title) && h.a(this.img, tryTemplateItem.img) && h.a(this.ext, tryTemplateItem.ext) && this.uploadCount == tryTemplateItem.uploadCount && this.credit == tryTemplateItem.credit;
    }

    public final int hashCode() {
        // Strings fold in the order sprint, stack, title, img, ext. The running value is
        // multiplied by 31 between fields.
        int hash = StringExt.addHash(StringExt.addHash(StringExt.addHash(StringExt.addHash(this.sprint.hashCode() * 31, 31, this.stack), 31, this.title), 31, this.img), 31, this.ext);
        // uploadCount and credit come last. With the defaults 1 and 0, this gives (1 + hash) * 31
        // + 0.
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
        StringExt.appendAll(sb, title, ", img=", img, ", ext=");
        sb.append(ext);
        sb.append(", uploadCount=");
        sb.append(uploadCount);
        sb.append(", credit=");
        sb.append(credit);
        sb.append(")");
        return sb.toString();
    }

    @c7.b_2("sprint")
    private final String sprint;
    @c7.b_2("stack")
    private final String stack;
    @c7.b_2("title")
    private final String title;
    @c7.b_2("img")
    private final String img;
    @c7.b_2("ext")
    private final String ext;
    @c7.b_2("upload_count")
    private final int uploadCount;
    @c7.b_2("credit")
    private final int credit;

}
