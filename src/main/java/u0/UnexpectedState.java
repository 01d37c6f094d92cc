package u0;

/** A DataStore state that must not reach an update (internal in the library). */
public final class UnexpectedState {
}
