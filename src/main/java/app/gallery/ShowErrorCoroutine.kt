package app.gallery

import app.info.ToastUtils

/**
 * Main-thread end of a failed image task: closes the loading dialog and tells the user why.
 */
class ShowErrorCoroutine(
    private val fragment: ImageGenerationHomeFragment,
    private val error: Exception
) {
    suspend fun invoke() {
        fragment.loadingDialog?.dismiss()
        fragment.isCreatingTask = false
        val context = fragment.context ?: return
        ToastUtils.showToastSafely(0, context, error.message ?: "Failed to create task")
    }
}
