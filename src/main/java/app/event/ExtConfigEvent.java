package app.event;

import app.creator.ExtConfigBean;

/** The server's ext config (CommonInfo) has arrived. */
public final class ExtConfigEvent {
    public final ExtConfigBean config;
    /** config under the name that callers use. */
    public final ExtConfigBean info;

    public ExtConfigEvent(ExtConfigBean config) {
        this.config = config;
        this.info = config;
    }
}
