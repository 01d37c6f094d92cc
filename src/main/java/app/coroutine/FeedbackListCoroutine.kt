/*
 * Loads feedback history one page at a time. loadFeedbackList fetches a page on IO with
 * requestFeedbackList, then hands the raw JSON or the exception to showFeedbackList on the main
 * thread. showFeedbackList fills the activity's adapter, advances currentPage and hasMore, and
 * launches readFeedback for unread items in the activity's lifecycle scope. The activity's
 * isLoading flag is cleared only after the whole load ends, whether it succeeded or failed.
 * FeedbackListCoroutine wraps the load as a block taking a CoroutineScope.
 */
package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import com.belreto.edt.ui.activity.FeedbackHistoryActivity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.creator.FeedbackItem
import app.info.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun requestFeedbackList(activity: FeedbackHistoryActivity): String {
    // stored user key; a failed read leaves it empty
    var userKey = ""
    try {
        userKey = DataStoreKt.getValue(AppConfig.getContext(), "uk", "") as String
    } catch (e: Exception) {
    }
    // Page and size are read when the request is built, so currentPage must advance only after
    // this page has been shown.
    val page = activity.currentPage
    val size = activity.pageSize
    val authHeaders = mapOf("conviction" to AccountService.appId, "video" to userKey)
    val params = mapOf("outreach" to page, "communique" to size)
    return AccountService.request("/v1/feedback/list", "GET", authHeaders, params, emptyMap<String, Any>()) as String
}

suspend fun loadFeedbackList(activity: FeedbackHistoryActivity) {
    try {
        try {
            val msg = withContext(Dispatchers.IO) { requestFeedbackList(activity) }
            withContext(Dispatchers.Main) { showFeedbackList(activity, msg, success = true) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showFeedbackList(activity, e, success = false) }
        }
    } finally {
        // Cleared in finally, so a failed or cancelled load still lets the next load start.
        activity.isLoading = false
    }
}

/**
 * Appends one page of feedback to the history list and advances the paging. Unread items are
 * marked read on the server once shown.
 */
fun showFeedbackList(activity: FeedbackHistoryActivity, msg: Any, success: Boolean) {
    val binding = activity.binding
    binding.progress.visibility = View.GONE
    binding.refreshLayout.isRefreshing = false
    if (!success) {
        ToastUtils.showToastSafely(0, activity, "Load failed")
    } else {
        try {
            val root = JsonParser.parseString(msg as String).asJsonObject
            val logo = root.get("logo")
            // The list may arrive as "logo" itself being an array or as an object holding "list";
            // a missing or null "logo" yields no items.
            val array = when {
                logo == null || logo.isJsonNull -> null
                logo.isJsonArray -> logo.asJsonArray
                else -> logo.asJsonObject.getAsJsonArray("list")
            }
            val items: List<FeedbackItem> = if (array == null) emptyList()
                else Gson().fromJson(array, FeedbackListTypeToken().type)
            // Page 1 (the first load or a pull-to-refresh) replaces what the list held.
            if (activity.currentPage == 1 && activity.adapter.items.isNotEmpty()) {
                val old = activity.adapter.items.size
                activity.adapter.items.clear()
                activity.adapter.notifyItemRangeRemoved(0, old)
            }
            val start = activity.adapter.items.size
            activity.adapter.items.addAll(items)
            activity.adapter.notifyItemRangeInserted(start, items.size)
            activity.currentPage++
            activity.hasMore = items.size == activity.pageSize
            val unread = ArrayList(items.filter { !it.isRead }.map { it.feedbackId })
            if (unread.isNotEmpty()) activity.lifecycleScopeLaunch { readFeedback(unread) }
        } catch (e: Exception) {
            ToastUtils.showToastSafely(0, activity, "Load failed")
        }
    }
    // Also runs on failure, so a failed first load with nothing shown still reveals the empty
    // view.
    binding.emptyView.visibility = if (activity.adapter.items.isEmpty()) View.VISIBLE else View.GONE
}

private fun FeedbackHistoryActivity.lifecycleScopeLaunch(block: suspend () -> Unit) {
    lifecycleScope.launch { block() }
}

/** One page load as a coroutine block for the activity. */
class FeedbackListCoroutine(
    private val activity: FeedbackHistoryActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFeedbackList(activity)
}
