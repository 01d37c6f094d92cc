package app.event;

/** The server's screenshot flag: open screens set or clear FLAG_SECURE. */
public final class DisableCaptureEvent {
    public final boolean isDisableCapture;

    public DisableCaptureEvent(boolean isDisableCapture) {
        this.isDisableCapture = isDisableCapture;
    }
}
