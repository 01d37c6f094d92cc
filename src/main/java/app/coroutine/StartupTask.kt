package app.coroutine

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.belreto.edt.ui.activity.MainActivity

import java.util.Locale

import app.background.AccountService
import org.greenrobot.eventbus.EventBus
import app.event.LoginCompletedEvent
import app.info.DeviceInfoCollector
import app.info.BillingManager
import app.info.DataStoreKt as DatastoreUtils
import callbacks.PurchaseCallbackHolder
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Here we handle some startup stuff: billing setup, registration or login and storing the user info
 * @param activity Context
 * @return whether the server accepted the registration or login
 */
internal suspend fun startupTask(activity: MainActivity): Boolean {
    val application = activity.application
    val billingManager = BillingManager.getInstance(application)
    // Routes purchases from the shared billing manager to this activity.
    billingManager.groupId = PurchaseCallbackHolder(activity, billingManager)
    // registration is needed while either credential is missing
    val needsRegister = AppConfig.getConsumerSecret().isBlank() || AppConfig.getConsumerKey().isBlank()
    if ((DatastoreUtils.get(AppConfig.getApp(), "login_type", "device") as String) == "google")
        activity.isGoogleLogin = true
    val response: String?
    try {
        response =
                if (needsRegister) {
                    var service = DatastoreUtils.get(AppConfig.getApp(), "ref_ad", "") as String
                    val fb = DatastoreUtils.get(AppConfig.getApp(), "ref_fb", "") as String
                    val gg = DatastoreUtils.get(AppConfig.getApp(), "ref_gg", "") as String
                    // Referrer preference order is ref_ad, then ref_fb, then ref_gg.
                    val ref = if (service.isNullOrBlank()) {
                        if (fb.isNullOrBlank()) gg else fb
                    } else service
                    // The service is "android_adjust" only when ref_ad is set; fb and gg referrals
                    // are both labelled "gg".
                    service = if (service.isNullOrBlank()) "gg" else "android_adjust"
                    AccountService.registerDevice(activity, ref, service)
                } else {
                    AccountService.login(AppConfig.getConsumerKey(), AppConfig.getConsumerSecret())
                }
    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown request reports failure here; a refused or failed request (null response, or
        // "music" not 0) returns false, and the caller reports it.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.onStartupFailed() }
        return false
    }
    val logo: JsonObject
    try {
        val json = JsonParser.parseString(response ?: "{}").asJsonObject
        val data = json.get("music")
        // Only music == 0 counts as success; any other value returns before anything is stored.
        if (data == null || data.asInt != 0) return false
        // A missing "logo" gives an empty object, so the defaults apply: an empty user key, no
        // uid, and the locale country.
        logo = json.getAsJsonObject("logo") ?: JsonObject()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    try {
        if (needsRegister) {
            // First-login time, login type and user key are written only on the registration path.
            DatastoreUtils.put(activity, System.currentTimeMillis(), "first_login_time")
            DatastoreUtils.put(activity, "device", "login_type")
            val userKey = if (logo.has("decipher")) logo.get("decipher").asString else ""
            DatastoreUtils.put(activity, userKey, "uk")
            Adjust.trackEvent(AdjustEvent("x53zwu"))
            val bundle = Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "Device") }
            runCatching { AppEventsLogger.newLogger(activity).logEvent("fb_mobile_complete_registration", bundle) }
        }
        if (logo.has("medallion")) {
            val userId = logo.get("medallion").asLong
            DatastoreUtils.put(activity, userId, "uid")
        }
        val country = if (logo.has("flip"))
            logo.get("flip").asString
        else Locale.getDefault().country

        DatastoreUtils.put(activity, country, "country")
        DatastoreUtils.put(activity, logo.toString(), "userinfo")
        activity.sendReferrerAttribution()
        EventBus.getDefault().post(LoginCompletedEvent())
        // syncAfterLogin runs on the IO dispatcher before refreshUser, which is called only after a
        // registration.
        withContext(Dispatchers.IO) { syncAfterLogin() }
        if (needsRegister) {
            AccountService.refreshUser(activity, AppConfig.getConsumerSecret(), AppConfig.getConsumerKey())
        }
    } catch (e: Exception) {
        // Writes made before a failure stay stored, and LoginCompletedEvent may not be posted.
        e.printStackTrace()
    }
    return true
}

/**
 * The first sync after the login: the config (which posts ExtConfigEvent) and then the profile,
 * given at most 15 s so a slow server does not hold back the rest of the start-up.
 */
internal suspend fun syncAfterLogin() {
    withTimeoutOrNull(15_000L) { ProfileSyncCoroutine(3).invoke() }
}

/**
 * Reports a failed install referrer lookup
 * @param code referrer error code
 */
internal suspend fun referrerFailedTask(code: Int) {
    // Empty strings stand in for the cipher, receipt and signature fields.
    AccountService.handleReceipt(AppConfig.getConsumerKey(), AppConfig.getConsumerSecret(), "GG REFERRER FAILED, code: $code", "", "", "")
}
