package app.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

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
    val client: Lazy<GoogleSignInClient> = lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .build()
        GoogleSignIn.getClient(activity, options)
    }

    /** Signs out of any earlier Google account first, so the account chooser always shows. */
    fun signIn(busy: (Boolean) -> Unit, success: () -> Unit) {
        callback = busy
        successCallback = success
        busy(true)
        client.value.signOut().addOnCompleteListener(SignInCallback(this))
    }

    fun showSuccess() {
        successCallback?.invoke()
    }

    companion object {
        const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
