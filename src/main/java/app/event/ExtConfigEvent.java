package app.event;

import app.creator.ExtConfigBean;

/** The server's ext config (CommonInfo) has arrived. */
public final class ExtConfigEvent {
    public final ExtConfigBean config;

    public ExtConfigEvent(ExtConfigBean config) {
        this.config = config;
    }
}
