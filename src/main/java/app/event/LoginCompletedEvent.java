package app.event;

/** Start-up finished registering or logging in the device. */
public final class LoginCompletedEvent {
}
