package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import com.belreto.edt.ui.activity.FeedbackHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun requestFeedbackList(activity: FeedbackHistoryActivity): String {
    // stored user key; a failed read leaves it empty
    var userKey = ""
    try {
        userKey = DataStoreKt.getValue(AppConfig.getContext(), "uk", "") as String
    } catch (e: Exception) {
    }
    // Paging values are read from the activity when the request runs, which is on the IO
    // dispatcher.
    val page = activity.currentPage
    val size = activity.pageSize
    val authHeaders = mapOf("conviction" to AccountService.appId, "video" to userKey)
    val params = mapOf("outreach" to page, "communique" to size)
    return AccountService.request("/v1/feedback/list", "GET", authHeaders, params, emptyMap<String, Any>())
}

/**
 * The finally clears isLoading after success, failure or cancellation, so the flag never stays
 * set.
 */
suspend fun loadFeedbackList(activity: FeedbackHistoryActivity) {
    try {
        try {
            val msg = withContext(Dispatchers.IO) { requestFeedbackList(activity) }
            withContext(Dispatchers.Main) { showFeedbackList(activity, msg, success = true) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showFeedbackList(activity, e, success = false) }
        }
    } finally {
        // Runs only after the result or error has been shown.
        activity.isLoading = false
    }
}
