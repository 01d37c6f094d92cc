package app.event;

/** The account was deleted. */
public final class AccountDeletedEvent {
}
