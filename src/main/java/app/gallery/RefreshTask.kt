/*
 * Fetches the fragment's current page using its page and pageSize, then hands the parsed items to
 * GalleryUpdateTask on the main dispatcher along with the refresh flag. A null or blank reply goes
 * instead to ResultPostTask with code 1. Any exception goes to ActivityActionContinuation with
 * code 3, also on the main dispatcher.
 */
package app.gallery

import app.background.AccountService
import app.config.AppConfig
import app.coroutine.ActivityActionContinuation
import app.coroutine.ResultPostTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshTask(
    private val fragment: GalleryFragment,
    private val refresh: Boolean
) {
    suspend fun run() {
        try {
            // Throws when the fragment is detached, which sends the run down the exception path.
            fragment.requireContext()
            val userKey = AppConfig.userKey()
            AppConfig.userId()

            val raw = AccountService.fetchGalleryPage(userKey, fragment.page, fragment.pageSize)
            if (raw != null && !raw.isBlank()) {
                val items = fragment.parseItems(raw)
                withContext(Dispatchers.Main) {
                    GalleryUpdateTask(
                        refresh,
                        fragment,
                        items
                    ).run()
                }
            } else {
                withContext(Dispatchers.Main) { ResultPostTask(fragment, refresh, 1).run() }
            }
        } catch (e: kotlin.Exception) {
            withContext(Dispatchers.Main) { ActivityActionContinuation(fragment, 3).run() }

        }
    }
}

/** This task's name for GalleryFragment.parseTaskItems. */
private fun GalleryFragment.parseItems(raw: String) = GalleryFragment.parseTaskItems(this, raw)
