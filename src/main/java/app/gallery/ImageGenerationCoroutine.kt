/*
 * Turns the image picked in the home fragment into a generation request for the given template.
 * invoke copies the picked image into a cache file off the main thread and tries to shrink it in
 * place. It then uploads it to get a logo descriptor, sends the bytes to the address that
 * descriptor names and deletes the file. Last, it asks the account service to create a generation
 * and hands the reply to GooglePayLogoCoroutine on the main thread. Any exception along the way
 * goes to ShowErrorCoroutine on the main thread instead.
 */
package app.gallery

import android.graphics.BitmapFactory
import app.background.AccountService
import app.background.SuspendTasks
import app.config.AppConfig
import app.coroutine.GooglePayLogoCoroutine
import app.coroutine.MediaTasks
import app.creator.CreatorTemplate
import app.gson.GsonProvider
import app.image.BitmapUtils
import app.info.DataStoreKt
import app.info.FileCopyStatus
import app.info.MemoryLimit
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ImageGenerationCoroutine(
    private val fragment: ImageGenerationHomeFragment,
    private val template: CreatorTemplate
) {
    /**
     * Returns initial only when items is empty; the first element, null or not, ends the call with
     * an exception, so target is never touched.
     */
    suspend fun appendMarkers(items: List<Any?>, target: ArrayList<Any?>, initial: Any?): Any? {
        for (item in items) {
            // Non-null entries never have the expected type; null entries have no check to call
            if (item != null) {
                throw ClassCastException()
            }
            throw NullPointerException()
        }
        return initial
    }

    suspend fun invoke() {
        // A failed read leaves the user key empty, and the upload still goes ahead with it.
        val userKey = try { DataStoreKt.readString(AppConfig.appContext(), "uk", "") as String } catch (e: Exception) { "" }
        // Without a picked image nothing is done and no error is shown.
        val imageUri = fragment.selectedImageUri ?: return

        try {
            val uploadFile = File(fragment.requireContext().cacheDir, "upload_${System.currentTimeMillis()}.png")
            val context = fragment.requireContext()
            val copyStatus: FileCopyStatus = withContext(Dispatchers.IO) {
                MediaTasks(uploadFile, context, imageUri).invoke()
            }

            // Shrinking is best effort: a file that will not decode, a null result or any
            // exception leaves the copied file as it was, and the upload goes on.
            try {
                val original = BitmapFactory.decodeFile(uploadFile.absolutePath)
                if (original != null) {
                    // The byte limit is five times MemoryLimit.MB_MEGA_BYTE.bytes, converted to
                    // Int; the shrunk bitmap is saved over the copy at the same path.
                    val scaled = BitmapUtils.compressToSize(BitmapUtils.downscale(original), (MemoryLimit.MB_MEGA_BYTE.bytes * 5L).toInt())
                    if (scaled != null) {
                        withContext(Dispatchers.IO) {
                            SaveBitmapCoroutine(scaled, uploadFile).invoke()
                        }
                    }
                }
            } catch (e: Exception) { }

            // The copy result is checked only after the shrink attempt; any non-zero code stops
            // the run before the upload.
            if (copyStatus.code != 0) throw Exception("File copy failed")

            // Fails when the fragment is no longer attached
            fragment.requireContext()
            val uploadResp = AccountService.uploadImage(userKey, uploadFile)
            val logoData = if (uploadResp.isNullOrEmpty()) throw Exception("Failed upload image") else
                JsonParser.parseString(uploadResp).asJsonObject.getAsJsonObject("logo")

            // In the upload reply's "logo" object, "abort" is the address the bytes are sent to
            // and "preview" is the image address passed to createGeneration; a missing key fails
            // here and takes the error path.
            val uploadUrl = logoData.get("abort").asString
            val imageUrl = logoData.get("preview").asString
            val replayStr = if (logoData.has("replay")) logoData.getAsJsonObject("replay").toString() else "{}"
            // Optional "replay" entries become extra string fields for the photo upload; without
            // them the map is empty.
            val replayMap = GsonProvider.gson().fromJson<HashMap<String, String>>(replayStr, object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap()

            val uploadResult = withContext(Dispatchers.IO) {
                SuspendTasks.uploadPhoto(uploadFile, uploadUrl, HashMap<String, Any>(replayMap))
            } ?: run {
                uploadFile.delete()
                throw Exception("Upload failed")
            }

            uploadFile.delete()

            fragment.requireContext()
            // Missing or unreadable stored user info leaves the medallion empty
            var medallion = ""
            try {
                val savedUser = DataStoreKt.readString(AppConfig.appContext(), "userinfo", "") as String
                val savedUserJson = try {
                    JsonParser.parseString(savedUser).asJsonObject
                } catch (e: Exception) { JsonObject() }
                medallion = savedUserJson.get("medallion")?.asString ?: ""
            } catch (e: Exception) { }

            val generationResp = AccountService.createGeneration(
                userKey,
                medallion,
                template.templateId(),
                template.templateTitle(),
                "",
                "720p",
                imageUrl,
                template.getExt()
            )


            // The generation reply is passed on unchecked, on the main thread.
            withContext(Dispatchers.Main) {
                GooglePayLogoCoroutine(fragment, generationResp).invoke()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ShowErrorCoroutine(fragment, e).invoke() }
        }
    }
}
