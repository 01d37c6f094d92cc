package app.info;

/**
 * Size units for the upload limits.
 */
public enum MemoryLimit {
    MB_MEGA_BYTE(1024L * 1024L);

    public final long bytes;

    MemoryLimit(long bytes) {
        this.bytes = bytes;
    }
}
