package u0;

/** DataStore's UnInitialized state (internal in the library). */
public final class UnInitialized {
}
