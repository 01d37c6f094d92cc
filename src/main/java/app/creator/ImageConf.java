package app.creator;

import androidx.activity.m_2;

import util.StringExt;
import collections.h;

/**
 * Mutable fields with no declared constructor. All five fields enter equals, hashCode and
 * toString.
 */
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

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageConf)) {
            return false;
        }
        ImageConf imageConf = (ImageConf) obj;
        if (!h.a(this.name, imageConf.name) || !h.a(this.cover, imageConf.cover) || this.credit != imageConf.credit || !h.a(this.taskType, imageConf.taskType) || !h.a(this.ext, imageConf.ext)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fold order: name, cover, credit, taskType, ext, with ext added last without a multiply.
        // name and ext have hashCode called directly, so both must be non-null here.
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
        return m_2.q(sb, ext, ")");
    }

    @c7.b_2("name")
    private String name;

    @c7.b_2("cover")
    private String cover;

    @c7.b_2("credit")
    private int credit;

    @c7.b_2("taskType")
    private String taskType;

    @c7.b_2("ext")
    private String ext;

}
