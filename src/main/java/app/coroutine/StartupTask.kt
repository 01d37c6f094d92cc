package app.coroutine

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.gson.JsonObject
import com.belreto.edt.ui.activity.MainActivity

import java.util.Locale

import app.background.AccountService
import org.greenrobot.eventbus.EventBus
import dates.DateUtils
import app.event.LoginCompletedEvent
import app.info.BillingManager
import helpers.DatastoreUtils
import json.JsonUtils
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Here we handle some startup stuff: billing setup, registration or login and storing the user info
 * @param activity Context
 */
internal suspend fun startupTask(activity: MainActivity) {
    val application = activity.application
    val billingManager = BillingManager.getInstance(application)
    // Routes purchases from the shared billing manager to this activity.
    billingManager.host = { purchase -> activity.onPurchased(billingManager, purchase) }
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
        // Only a thrown request reports failure. A null response parses as "{}" and returns
        // silently because "music" is absent.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.onStartupFailed() }
        return
    }
    val logo: JsonObject
    try {
        val json = JsonUtils.parse(response ?: "{}").asJsonObject
        val data = json.get("music")
        // Only music == 0 counts as success; any other value returns before anything is stored.
        if (data == null || data.asInt != 0) return
        // A missing "logo" gives an empty object, so the defaults apply: an empty user key, no
        // uid, and the locale country.
        logo = json.getAsJsonObject("logo") ?: JsonObject()
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    try {
        if (needsRegister) {
            // First-login time, login type and user key are written only on the registration path.
            DatastoreUtils.put(activity, DateUtils.currentTime(), "first_login_time")
            DatastoreUtils.put(activity, "device", "login_type")
            val userKey = if (logo.has("decipher")) logo.get("decipher").asString else ""
            DatastoreUtils.put(activity, userKey, "uk")
            Adjust.trackEvent(AdjustEvent("x53zwu"))
            val bundle = Bundle().apply { putString("1", "Device") }
            AppConfig.getApp().eventsLogger.value.delegate.logEvent("fb_mobile_complete_registration", bundle)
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
        // timeOut runs on the IO dispatcher before refreshUser, which is called only after a
        // registration.
        withContext(Dispatchers.IO) { timeOut() }
        if (needsRegister) {
            AccountService.refreshUser(activity, AppConfig.getConsumerSecret(), AppConfig.getConsumerKey())
        }
    } catch (e: Exception) {
        // Writes made before a failure stay stored, and LoginCompletedEvent may not be posted.
        e.printStackTrace()
    }
}

/**
 * Reports a failed install referrer lookup
 * @param code referrer error code
 */
internal suspend fun referrerFailedTask(code: Int) {
    // Empty strings stand in for the cipher, receipt and signature fields.
    AccountService.handleReceipt(AppConfig.getConsumerKey(), AppConfig.getConsumerSecret(), "GG REFERRER FAILED, code: $code", "", "", "")
}
