package app.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.tasks.await
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.coroutine.MultiTaskCallable
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * One Google sign-in on a screen. The result launcher is registered at construction, so the
 * session must be built while the activity is being created (initViews).
 */
class SignInSession(@JvmField val activity: BaseActivity<*>) {

    /** Busy callback: true while signing in, false when the sign-in ends without success. */
    @JvmField
    var callback: ((Boolean) -> Unit)? = null

    /** Success callback, run on the main thread after the server login is stored. */
    @JvmField
    var successCallback: (() -> Unit)? = null

    @JvmField
    val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignInCallback(this))

    /** The Google client, asking for an ID token for the app's server and the e-mail. */
    @JvmField
    val client: Lazy<GoogleSignInClient> = lazy { MultiTaskCallable(3, this).invoke() as GoogleSignInClient }

    /** Signs out of any earlier Google account first, so the account chooser always shows. */
    fun signIn(busy: (Boolean) -> Unit, success: () -> Unit) {
        callback = busy
        successCallback = success
        busy(true)
        client.value.signOut().addOnCompleteListener(SignInCallback(this))
    }

    /** The server login is stored: the busy state ends (the success callback runs next). */
    fun showSuccess() {
        callback?.invoke(false)
    }

    companion object {
        const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

        /** Suspended form of signIn's first step: sign out, then open Google's account picker. */
        @JvmStatic
        suspend fun authenticate(session: SignInSession): Any? {
            session.client.value.signOut().await()
            session.launcher.launch(session.client.value.signInIntent)
            return Unit
        }
    }
}
