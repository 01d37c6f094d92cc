/*
 * Loads one page of credit records for a CreditRecordActivity and hands the result back to it. The
 * page number and size are read from the activity, and the fetch runs on the IO dispatcher. The
 * response string is then rendered on the main thread, or an error is shown if any step throws.
 * Each run ends by clearing the activity's isLoading flag, which ListScrollListener checks before
 * asking for another page.
 */
package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.info.DataStoreKt
import kotlinx.coroutines.CoroutineScope
import com.belreto.edt.ui.activity.CreditRecordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditPageLoader(private val activity: CreditRecordActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Both extra arguments are discarded, so this builds the same loader as the primary
     * constructor.
     */
    constructor(activity: CreditRecordActivity, @Suppress("UNUSED_PARAMETER") continuation: Any?, @Suppress("UNUSED_PARAMETER") variant: Int) : this(activity)

    /**
     * Lets the loader be passed wherever a suspend (CoroutineScope) -> Unit block is accepted; the
     * scope itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadAndRender()


    suspend fun loadAndRender() {
        try {
            // 在 IO 线程调用接口
            val response = withContext(Dispatchers.IO) {
                // The cast throws if the request returns null or a non-String value, and the catch
                // below then shows the load error instead of rendering.
                fetchCreditsPage()
            } as String

            withContext(Dispatchers.Main) {
                // 直接可用的 response 字符串
                activity.renderCredits(response)
            }

        } catch (e: Exception) {
            // 网络请求报错时的处理 (如：断网或接口异常)
            withContext(Dispatchers.Main) {
                activity.showLoadError()
            }
        } finally {
            // 无论成功或失败，最后都解除加载锁
            activity.isLoading = false
        }
    }


    private suspend fun fetchCreditsPage(): Any? {
        val userKey = try {
            // If the read or the cast fails, an empty user key is sent rather than aborting the
            // request.
            DataStoreKt.readString(AppConfig.getContext(), "uk", "") as String
        } catch (e: Exception) {
            ""
        }

        val page = activity.currentPage
        val size = activity.pageSize

        val url = "/v1/user/credits-page"
        val method = "GET"
        val headers = mapOf(
            "conviction" to AccountService.token,
            "video" to userKey
        )
        val queryParameters = mapOf(
            "outreach" to page,
            "communique" to size
        )

        // 将接口返回的结果直接返回给外层
        return AccountService.request(url, method, headers, queryParameters, emptyMap<String, Any>())
    }
}
