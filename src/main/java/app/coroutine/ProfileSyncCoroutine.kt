/*
 * Syncs account data from AccountService by dispatching on variant. Variant 6 fetches the profile,
 * and every value not listed, including 7, fetches the extended config. Variants 0 to 5 rerun one
 * or both of these on the IO dispatcher through a new instance, and variant 3 runs the config
 * fetch before the profile fetch, one after the other. Both fetches accept a response only when
 * its "music" field is 0 and then read its "logo" object. Results go out through stored values and
 * EventBus events, while failures are printed and swallowed.
 */
package app.coroutine

import app.background.AccountService
import app.info.writeValue
import app.creator.ExtConfigBean
import app.event.ExtConfigEvent
import app.event.UserInfoEvent
import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ProfileSyncCoroutine(private val variant: Int) {
    suspend fun invoke() {
        when (variant) {
            0, 4 -> withContext(Dispatchers.IO) { ProfileSyncCoroutine(6).invoke() }
            1, 2, 5 -> withContext(Dispatchers.IO) { ProfileSyncCoroutine(7).invoke() }
            3 -> {
                withContext(Dispatchers.IO) { ProfileSyncCoroutine(7).invoke() }
                withContext(Dispatchers.IO) { ProfileSyncCoroutine(6).invoke() }
            }
            6 -> {
                val token = AppConfig.getToken()
                val secret = AppConfig.getSecret()
                // Without both credentials the profile call is skipped silently and no event is
                // posted.
                if (token.isBlank() || secret.isBlank()) return
                val body = try {
                    // Any exception from requireApp or the fetch is printed and ends the call.
                    AppConfig.requireApp()
                    AccountService.fetchProfile(token, secret)
                } catch (e: Exception) { e.printStackTrace(); return }
                if (body.isNullOrBlank()) return
                try {
                    val json = JsonParser.parseString(body).asJsonObject
                    // A missing "music" field gives null, which is not 0, so the response is
                    // ignored. For example, {"music":1} does nothing.
                    if (json["music"]?.asInt == 0) {
                        val logo = json.getAsJsonObject("logo") ?: JsonObject()
                        if (logo.has("medallion")) {
                            // uid is written only when "medallion" is present. asLong throws on a
                            // non-numeric value, and the catch below swallows it, skipping the
                            // userinfo write and the event.
                            AppConfig.requireApp().writeValue(logo["medallion"].asLong, "uid")
                        }
                        // The whole logo object is stored as text, or "{}" when logo is absent.
                        // UserInfoEvent is posted after this write.
                        AppConfig.requireApp().writeValue(logo.toString(), "userinfo")
                        EventBus.getDefault().post(UserInfoEvent())
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            else -> {
                try {
                    // Unlike variant 6, blank credentials are not checked here and are passed to
                    // the fetch as they are.
                    val body = AccountService.fetchExtConfig(
                        AppConfig.requireApp(),
                        AppConfig.getToken(),
                        AppConfig.getSecret()
                    )
                    if (body.isNullOrBlank()) return
                    val json = JsonParser.parseString(body).asJsonObject
                    if (json["music"]?.asInt == 0) {
                        val logo = json.getAsJsonObject("logo") ?: JsonObject()
                        // The "delete" entry holds a JSON string that is parsed a second time into
                        // ExtConfigBean. A blank or absent entry posts nothing.
                        val configStr = if (logo.has("delete")) logo["delete"]?.asString else null
                        if (!configStr.isNullOrBlank()) {
                            val config = Gson().fromJson(configStr, TypeToken.get(ExtConfigBean::class.java))
                            // Sticky, so a screen opened later (the sign-in screen's badge) reads the
                            // last config; subscribers get it as a plain post.
                            EventBus.getDefault().postSticky(ExtConfigEvent(config))
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }
}
