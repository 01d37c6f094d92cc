package app.signin

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.coroutine.ViewClickListener

/**
 * The sign-in prompt's helper: holds the prompt dialog and starts the Google sign-in from its
 * button, which stays disabled while the sign-in runs.
 */
class DialogHelper(@JvmField val activity: Any, @JvmField val session: SignInSession) {

    @JvmField
    var dialog: AlertDialog? = null

    /** The button is disabled while signing in; a successful sign-in dismisses the prompt. */
    fun startGoogleSignIn(button: View) {
        ViewClickListener(this, 5, button).onClick(button)
    }
}
