package app.event;

/** The user's tasks changed: the gallery reloads. */
public final class GalleryRefreshEvent {
}
