/*
 * Sends a text feedback entry and reports the outcome on the feedback screen.
 * submitFeedbackAndReport runs submitFeedback on IO, then passes either the response string or the
 * exception to showFeedbackResult on the main thread, which decides success from the JSON.
 * FeedbackSubmitCoroutine wraps this for callers that need a block taking a CoroutineScope.
 */
package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import com.belreto.edt.ui.activity.FeedbackActivity
import app.info.ToastUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun submitFeedback(content: String): String {
    // stored user key; a failed read leaves it empty
    var userKey = ""
    try {
        userKey = DataStoreKt.getValue(AppConfig.getContext(), "uk", "") as String
    } catch (e: Exception) {
    }
    val authHeaders = mapOf("conviction" to AccountService.appId, "video" to userKey)
    // The body fixes the entry kind to "text" and sends an empty list alongside the content.
    val body = mapOf("soundtrack" to "text", "cool" to content, "square" to emptyList<Any>())
    return AccountService.request("/v1/feedback/submit", "POST", authHeaders, emptyMap<String, Any>(), body) as String
}

suspend fun submitFeedbackAndReport(activity: FeedbackActivity, content: String) {
    try {
        val msg = withContext(Dispatchers.IO) { submitFeedback(content) }
        withContext(Dispatchers.Main) { showFeedbackResult(activity, msg, success = true) }
    } catch (e: Exception) {
        // An exception from the request reaches showFeedbackResult as msg, and its message is
        // shown in the failure toast.
        withContext(Dispatchers.Main) { showFeedbackResult(activity, e, success = false) }
    }
}

/**
 * Reports a submit: the server's message (or the failure) as a toast; a success clears the
 * input. The submitting state always ends.
 */
fun showFeedbackResult(activity: FeedbackActivity, msg: Any, success: Boolean) {
    activity.setSubmitting(false)
    if (!success) {
        ToastUtils.showToastSafely(0, activity, "Submit failed: " + ((msg as? Exception)?.message ?: msg))
        return
    }
    val ok = try {
        // Success means a "music" field equal to 0. A missing field, non-JSON text or a
        // non-numeric value counts as failure.
        JsonParser.parseString(msg as String).asJsonObject.get("music")?.asInt == 0
    } catch (e: Exception) {
        false
    }
    if (ok) {
        ToastUtils.showToastSafely(0, activity, "Thanks for your feedback")
        activity.binding.feedbackInput.setText("")
    } else {
        // The response is parsed again to take "compendium" as the failure text; if there is no
        // such string, the generic message is shown.
        val message = try {
            JsonParser.parseString(msg as String).asJsonObject.get("compendium")?.asString
        } catch (e: Exception) {
            null
        }
        ToastUtils.showToastSafely(0, activity, message ?: "Submit failed")
    }
}

/** The submit as a coroutine block for the Java click listener. */
class FeedbackSubmitCoroutine(
    private val activity: FeedbackActivity,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitFeedbackAndReport(activity, text)
}
