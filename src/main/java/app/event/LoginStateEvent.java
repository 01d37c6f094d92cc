package app.event;

/** The login state changed: signed in or out, and whether it is the user's first sign-in. */
public final class LoginStateEvent {
    public final boolean isLoggedIn;
    public final boolean isNewUser;

    public LoginStateEvent(boolean isLoggedIn, boolean isNewUser) {
        this.isLoggedIn = isLoggedIn;
        this.isNewUser = isNewUser;
    }
}
