/*
 * Posts the referrer report through AccountService.request on the IO dispatcher, with the app id
 * and AppConfig's consumer key as headers and the five arguments as body fields. It returns the
 * decoded reply, or null when the exchange failed.
 */
package api

import app.background.AccountService
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the install referrer (Google Play, Facebook or Adjust) to the server. */
object ReferrerApi {
    suspend fun report(version: String, channel: String, androidId: String, referrer: String, source: String): String? =
        withContext(Dispatchers.IO) {
            AccountService.request(
                "/v1/report/referrer", "POST",
                mapOf("conviction" to AccountService.appId, "video" to AppConfig.getConsumerKey()), emptyMap(),
                mapOf("version" to version, "channel" to channel, "android_id" to androidId, "ref" to referrer, "source" to source)
            )
        }
}
