/*
 * Immutable pair of a possibly null file and an int code, with value equality and a matching hash
 * and text form.
 */
package app.info;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileCopyStatus {
    public final int code;
    public final File file;

    public FileCopyStatus(File file, int code) {
        this.file = file;
        this.code = code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileCopyStatus)) {
            return false;
        }
        FileCopyStatus fileCopyStatus = (FileCopyStatus) obj;
        // The file comparison is null-safe, so two statuses with no file and the same code are
        // equal.
        return Intrinsics.areEqual(this.file, fileCopyStatus.file) && this.code == fileCopyStatus.code;
    }

    public final int hashCode() {
        File file = this.file;
        // A null file contributes 0, so a status with a null file and code 5 hashes to 5.
        return Integer.hashCode(this.code) + ((file == null ? 0 : file.hashCode()) * 31);
    }

    public final String toString() {
        return "FileCopyStatus(file=" + this.file + ", code=" + this.code + ")";
    }
}
