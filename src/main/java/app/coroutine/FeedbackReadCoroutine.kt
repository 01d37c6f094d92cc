/*
 * Marks a batch of feedback ids as read by POSTing them on the IO dispatcher. The response is
 * ignored and any failure is only printed, so callers never see an error.
 */
package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun requestFeedbackRead(list: ArrayList<*>): String {
    // stored user key; a failed read leaves it empty
    var userKey = ""
    try {
        userKey = DataStoreKt.getValue(AppConfig.getContext(), "uk", "") as String
    } catch (e: Exception) {
    }
    val authHeaders = mapOf("conviction" to AccountService.appId, "video" to userKey)
    // The whole list goes in one request body.
    val body = mapOf("intro" to list)
    return AccountService.request("/v1/feedback/read", "POST", authHeaders, emptyMap<String, Any>(), body) as String
}

suspend fun readFeedback(list: ArrayList<*>) {
    try {
        withContext(Dispatchers.IO) { requestFeedbackRead(list) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
