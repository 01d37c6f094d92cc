package app.coroutine

import com.belreto.edt.ui.activity.GenerationResultActivity
import kotlinx.coroutines.CoroutineScope

/** Tells the result screen that sharing failed (run on the main thread). */
class ShowErrorTask(
    private val activity: GenerationResultActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showShareError()
    }
}
