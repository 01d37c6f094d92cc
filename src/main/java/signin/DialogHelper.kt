package signin

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.signin.SignInSession

/**
 * The sign-in prompt's helper: holds the prompt dialog and starts the Google sign-in from its
 * button, which stays disabled while the sign-in runs.
 */
class DialogHelper(@JvmField val activity: Any, @JvmField val session: SignInSession) {

    @JvmField
    var dialog: AlertDialog? = null

    fun startGoogleSignIn(button: View) {
        session.signIn({ busy -> button.isEnabled = !busy }, { dialog?.dismiss() })
    }
}
