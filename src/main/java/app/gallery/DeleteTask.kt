/*
 * Deletes one gallery task on the server and reacts to the reply. A caller uses a nonzero mode.
 * That mode reruns the class in mode 0 on the IO dispatcher to make the network call, then parses
 * the returned string on the caller's dispatcher. On success it resets the fragment to page 1.
 * Unless a load is already running, it then sets the loading flag and starts a full refresh.
 */
package app.gallery

import androidx.lifecycle.lifecycleScope
import app.background.AccountService
import app.config.AppConfig
import app.info.ToastUtils
import com.google.gson.JsonParser

import app.info.readString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteTask(
    private val mode: Int,
    private val fragment: GalleryFragment,
    private val taskId: String
) {

    suspend fun run(): kotlin.Any? {
        if (mode == 0) {
            fragment.requireContext()
            var token = ""
            try {
                // If reading the stored "uk" value throws, the empty token is sent.
                token = readString(AppConfig.context(), "uk", "") as String
            } catch (_: kotlin.Exception) { }
            return AccountService.deleteItem(token, taskId)
        }

        try {
            val raw = withContext(Dispatchers.IO) {
                DeleteTask(0, fragment, taskId).run()
            } as String?
            // Only a reply whose "music" is 0 means the task was deleted.
            val ok = raw != null && !raw.isBlank() &&
                (try { JsonParser.parseString(raw).asJsonObject.get("music")?.asInt == 0 } catch (e: Exception) { false })
            if (ok) {
                ToastUtils.showToastSafely(0, fragment.requireContext(), "Deleted successfully")
                fragment.page = 1
                // When a load is in flight, the page is reset but no second refresh starts.
                if (fragment.loading) return Unit
                fragment.loading = true
                val scope = fragment.lifecycleScope
                scope.launch(Dispatchers.IO) { RefreshTask(fragment, true).run() }
            } else {
                ToastUtils.showToastSafely(0, fragment.requireContext(), "Delete failed")
            }
        } catch (e: kotlin.Exception) {
            ToastUtils.showToastSafely(0, fragment.requireContext(), "Error: ${e.message}")
        }
        return Unit
    }
}
