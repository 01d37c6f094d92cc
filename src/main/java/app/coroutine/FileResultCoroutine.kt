package app.coroutine

import com.belreto.edt.ui.activity.GenerationResultActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** A downloaded result video: variant 0 saves it to the device, any other variant shares it. */
class FileResultCoroutine(
    private val activity: GenerationResultActivity,
    private val file: File,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) SaveAndShareVideo(activity, file).saveVideo() else SaveAndShareVideo(activity, file).shareVideo()
    }
}
