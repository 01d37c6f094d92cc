/*
 * Signs a Google account in against the account service on the IO dispatcher, stores the returned
 * user fields, and reports the outcome to the sign-in session on the main thread. A missing or
 * non-zero status posts a failure block with code 0. After success, the task binds device ids and
 * records each new uid in a local file to flag a first login. It then posts the result and runs a
 * profile sync. The trailing helpers cast SuspendLambda objects into launch blocks.
 */
package app.signin

import com.google.gson.JsonParser
import app.info.readString
import app.background.AccountService
import app.base.BaseActivity
import app.coroutine.ProfileSyncCoroutine
import app.coroutine.ResultPostTask
import app.config.AppConfig
import app.info.writeValue
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.util.Locale

class GoogleSignInTask(
    val host: SignInSession,
    val account: GoogleSignInAccount,
    val idToken: String
) {
    /** Runs the server login on IO; the screen callbacks are switched to the main thread. */
    fun launchIn(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) { invoke(this) }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        val activity = host.activity as BaseActivity
        // Set once the login is stored and shown; a later failure must not report it as failed.
        var succeeded = false

        try {
            val ref =
                AppConfig.appContext().readString("ref_ad", "") as String
            val refDeep =
                AppConfig.appContext().readString("ref_fb", "") as String
            val refCampaign =
                AppConfig.appContext().readString("ref_gg", "") as String


            // The referral comes from ref_ad, then ref_fb, then ref_gg. The source is
            // "android_adjust" only when ref_ad is non-blank. For example, a blank ref_ad with
            // ref_fb "x" sends "x" with "gg".
            val response = AccountService.loginWithGoogle(
                activity, try {
                    AppConfig.appContext().readString("uk", "") as String
                } catch (_: Exception) {
                    ""
                }, if (ref.isBlank()) {
                    if (refDeep.isBlank()) {
                        refCampaign
                    } else refDeep
                } else ref, if (ref.isBlank()) "gg" else "android_adjust",
                idToken,
                account.email ?: "",
                account.photoUrl?.toString() ?: "",
                account.displayName ?: ""
            )


            val reply: JsonObject =
                JsonParser.parseString(response ?: "{}").getAsJsonObject()

            val status = reply.get("music")

            // The status must be present and exactly 0. A non-numeric value throws from asInt and
            // lands in the catch with code 1.
            val isSuccess = status != null && status.asInt == 0

            if (!isSuccess) {
                scope.launch(Dispatchers.Main, block = LoginCoroutine(host, null, 0))
                return
            }

            val data: JsonObject = reply.getAsJsonObject("logo")?:JsonObject()

            activity.writeValue(
                System.currentTimeMillis(),
                "first_login_time"
            )
            activity.writeValue("google", "login_type")

            val uk = if (data.has("decipher")) data.get("decipher").asString else ""
            activity.writeValue(uk, "uk")


            var uid = 0L

            if (data.has("medallion")) {
                uid = data.get("medallion").asLong
            }


            // The uid is written only when it is non-zero, so a reply without the uid field leaves
            // any earlier stored uid in place.
            if (uid != 0L) {
                activity.writeValue(uid, "uid")
            }

            // Without a country field, the device locale's country is stored instead.
            val country = if (data.has("flip")) data.get("flip").asString else Locale.getDefault().country
            activity.writeValue(
                country,
                "country"
            )
            activity.writeValue(data.toString(), "userinfo")


            withContext(Dispatchers.Main) { host.showSuccess() }
            // This flag is set after showSuccess returns, so an exception thrown by showSuccess
            // itself still posts the code 1 failure.
            succeeded = true
            AccountService.bindIds(
                activity,
                AppConfig.deviceId(),
                AppConfig.installId()
            )

            val logged = File(activity.filesDir, "logged_uids.txt")
            // A uid of 0 never counts as first and is never appended. Otherwise, first means the
            // uid is not yet one of the file's lines.
            val isFirst = uid != 0L && !(logged.exists() && logged.readLines().contains(uid.toString()))
            if (isFirst) {
                File(activity.filesDir, "logged_uids.txt").appendText("$uid\n")
            }

            scope.launch(
                Dispatchers.Main,
                block = ResultPostTask(host, isFirst, null, 2)
            )


            // The sync runs only after the result block has been launched. A failure here is
            // caught, but no failure is reported because succeeded is already true.
            withContext(Dispatchers.IO) { ProfileSyncCoroutine(7).invoke() }

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception before the login is stored posts code 1, distinct from the code 0 of a
            // rejected response.
            if (!succeeded) scope.launch(Dispatchers.Main, block = LoginCoroutine(host, null, 1))
        }
    }
}

/** A Java SuspendLambda (a Function2 of scope and continuation) as a coroutine block. */
@Suppress("UNCHECKED_CAST")
fun Any.block(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit

/** launch for a Java SuspendLambda given as the block. */
private fun CoroutineScope.launch(context: CoroutineContext, block: Function2<Any?, Any?, Any?>) =
    launch(context, block = block.block())
