package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import com.belreto.edt.ui.activity.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the raw response string; request errors propagate to the caller.
 */
private suspend fun submitFeedback(content: String): String {
    // stored user key; a failed read leaves it empty
    var userKey = ""
    try {
        // A stored value that is not a String also lands in the catch and leaves the key empty.
        userKey = DataStoreKt.getValue(AppConfig.getContext(), "uk", "") as String
    } catch (e: Exception) {
    }
    val authHeaders = mapOf("conviction" to AccountService.appId, "video" to userKey)
    val body = mapOf("soundtrack" to "text", "cool" to content, "square" to emptyList<Any>())
    return AccountService.request("/v1/feedback/submit", "POST", authHeaders, emptyMap<String, Any>(), body)
}

/**
 * Success and failure are both reported on Main, with the message or the exception.
 */
suspend fun submitFeedbackAndReport(activity: FeedbackActivity, content: String) {
    try {
        val msg = withContext(Dispatchers.IO) { submitFeedback(content) }
        withContext(Dispatchers.Main) { showFeedbackResult(activity, msg, success = true) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showFeedbackResult(activity, e, success = false) }
    }
}
