package app.datastore;

/** A file's canonical path, as SwitchFunction kind 5 makes it. */
public final class PathHolder {
    public final String path;

    public PathHolder(String path) {
        this.path = path;
    }
}
