package app.event;

/** Open the credit shop. */
public final class SwitchToShopEvent {
}
