/*
 * Deletes the generation result for the activity's taskId. Any nonzero variant runs the variant-0
 * request on the IO dispatcher, shows a toast for the outcome, and on success posts a
 * GalleryRefreshEvent and finishes the activity.
 */
package app.coroutine

import app.background.AccountService
import app.info.readString
import app.config.AppConfig
import kotlinx.coroutines.CancellationException
import app.event.GalleryRefreshEvent
import app.info.ToastUtils
import com.belreto.edt.ui.activity.GenerationResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DeleteResultCoroutine(
    private val variant: Int,
    private val activity: GenerationResultActivity
) {
    suspend fun invoke(): String? {
        if (variant == 0) {
            // If reading the stored "uk" value fails, an empty string is used, so the delete
            // request is still sent instead of throwing.
            val uk = try { AppConfig.requireApp().readString("uk", "") as String } catch (e: Exception) { "" }
            return AccountService.deleteResult(uk, activity.taskId)
        } else {
            try {
                val body = withContext(Dispatchers.IO) {
                    DeleteResultCoroutine(0, activity).invoke()
                }
                // Success is judged only by a non-null, non-blank body. Its content is never
                // parsed.
                if (!body.isNullOrBlank()) {
                    ToastUtils.show(0, activity, "Deleted successfully")
                    EventBus.getDefault().post(GalleryRefreshEvent())
                    activity.finish()
                } else {
                    ToastUtils.show(0, activity, "Delete failed")
                }
            } catch (e: CancellationException) {
                // Leaving the screen mid-request is not an error to report.
                throw e
            } catch (e: Exception) {
                ToastUtils.show(0, activity, "Error: ${e.message}")
            }
            // The UI path always returns null. Only variant 0 returns the response body.
            return null
        }
    }
}
