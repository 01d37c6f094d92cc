/*
 * Builds a video generation task from picked photos. Photos are uploaded one after another. The
 * joined addresses go to AccountService.createGeneration, and SuspendTasks opens the result on
 * Main. Any failure along the way dismisses the loading dialog and shows a toast.
 */
package app.coroutine

import android.graphics.BitmapFactory
import android.net.Uri
import app.background.AccountService
import app.background.SuspendTasks
import app.config.AppConfig
import app.creator.CreatorTemplate
import app.gallery.SaveBitmapCoroutine
import app.gallery.VideoUploadFragment
import app.image.BitmapUtils
import app.info.FileCopyStatus
import app.info.MemoryLimit
import app.info.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Creates a video task from a template on the video tab. Mode 3 takes one picked photo (a Uri),
 * mode 2 the photos of the upload sheet (a List of Uri). Each photo is copied, shrunk and
 * uploaded as on the image tab; the task is then created with the template and the chosen
 * quality, and the progress screen opens on the main thread.
 */
class VideoTaskCreator(
    private val fragment: VideoUploadFragment,
    private val images: Any,
    private val template: CreatorTemplate,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Any mode other than 3 expects images to be a List whose items are all Uri values.
        val uris: List<Uri> = if (mode == 3) listOf(images as Uri) else (images as List<*>).map { it as Uri }
        try {
            val userKey = AppConfig.getConsumerKey()
            val urls = ArrayList<String>()
            // Uploads run in order. The first one that throws abandons the rest and the task, and
            // control jumps to the catch below.
            for (uri in uris) {
                urls.add(upload(userKey, uri))
            }
            // The medallion comes from the stored userinfo object and is "" when that object is
            // absent or unreadable.
            val medallion = try {
                AppConfig.getConfigJson().get("medallion")?.asString ?: ""
            } catch (e: Exception) { "" }
            val response = AccountService.createGeneration(
                userKey, medallion, template.getTemplateId(), template.getDisplayName(), "",
                fragment.videoQuality, urls.joinToString(","), template.getExt()
            )
            withContext(Dispatchers.Main) {
                if (mode == 3) SuspendTasks.createTaskSingle(fragment, response, uris.firstOrNull())
                else SuspendTasks.createTaskFromFragment(fragment, response, uris)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                fragment.dismissLoadingDialog()
                // Without a context (the fragment is detached) no toast is shown.
                fragment.context?.let { ToastUtils.showToastSafely(0, it, e.message ?: "Upload failed") }
            }
        }
    }

    /** Copies, shrinks and uploads one photo; returns its final address. */
    private suspend fun upload(userKey: String, uri: Uri): String {
        val context = fragment.requireContext()
        // The cache file name is stamped with the current millisecond, so uploads made at
        // different moments do not share a file.
        val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.png")
        // MediaTasks mode 4 copies the Uri's content into the file. A non-zero code means the copy
        // failed.
        val copy = (MediaTasks(file, context, uri, null, 4) as suspend (Any?) -> Any?).invoke(null) as FileCopyStatus
        if (copy.code != 0) throw Exception("File copy failed")
        // Shrinking is best effort: if decoding or compressing fails, the copied file is uploaded
        // as it is.
        try {
            val original = BitmapFactory.decodeFile(file.absolutePath)
            if (original != null) {
                // The image is downscaled, then compressed to at most five times
                // MemoryLimit.MB_MEGA_BYTE's byte count, and written back over the file.
                val scaled = BitmapUtils.compressToSize(BitmapUtils.downscale(original), (MemoryLimit.MB_MEGA_BYTE.bytes * 5L).toInt())
                if (scaled != null) SaveBitmapCoroutine(scaled, file).invoke()
            }
        } catch (e: Exception) { }
        val reply = AccountService.uploadImage(userKey, file)
        if (reply.isNullOrBlank()) throw Exception("Failed upload image")
        val logo = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("logo")
        // In the upload reply's logo object, "abort" is the address the bytes are PUT to and
        // "preview" is the address returned to the caller.
        val putUrl = logo.get("abort").asString
        val finalUrl = logo.get("preview").asString
        // Optional "replay" headers are sent with the PUT; without them the map is empty.
        val headers: HashMap<String, Any> = if (logo.has("replay")) {
            Gson().fromJson(logo.getAsJsonObject("replay").toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
        } else HashMap()
        val put = SuspendTasks.uploadPhoto(file, putUrl, headers)
        // The cache file is removed whether or not the PUT succeeded.
        file.delete()
        if (put == null) throw Exception("Upload failed")
        return finalUrl
    }
}
