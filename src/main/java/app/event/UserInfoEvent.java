package app.event;

/** The stored user info was refreshed. */
public final class UserInfoEvent {
}
