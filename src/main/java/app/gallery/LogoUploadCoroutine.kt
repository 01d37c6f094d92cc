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

class LogoUploadCoroutine(
    private val fragment: ImageGenerationHomeFragment,
    private val template: CreatorTemplate
) {
    /**
     * Returns initial only for an empty list; any element ends the call with an exception.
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
        // A failed read leaves the user id empty, and the upload still goes ahead with it.
        val userId = try { DataStoreKt.readString(AppConfig.appContext(), "uk", "") as String } catch (e: Exception) { "" }
        val logoUri = fragment.selectedImageUri ?: return

        try {
            // The timestamped name keeps uploads started in different milliseconds from sharing a
            // cache file.
            val logoFile = File(fragment.requireContext().cacheDir, "upload_${System.currentTimeMillis()}.png")
            // The context is read here, before the switch to the IO dispatcher.
            val context = fragment.requireContext()
            val copyStatus: FileCopyStatus = withContext(Dispatchers.IO) {
                MediaTasks(logoFile, context, logoUri).invoke()
            }

            // Resize failures are swallowed, so the unresized copy is uploaded instead.
            try {
                val original = BitmapFactory.decodeFile(logoFile.absolutePath)
                if (original != null) {
                    // The target size is five MemoryLimit.MB_MEGA_BYTE units, narrowed to Int.
                    val scaled = BitmapUtils.compressToSize(BitmapUtils.downscale(original), (MemoryLimit.MB_MEGA_BYTE.bytes * 5L).toInt())
                    if (scaled != null) {
                        withContext(Dispatchers.IO) {
                            SaveBitmapCoroutine(scaled, logoFile).invoke()
                        }
                    }
                }
            } catch (e: Exception) { }

            // The copy status is checked only after the resize attempt.
            if (copyStatus.code != 0) throw Exception("File copy failed")

            // Fails when the fragment is no longer attached
            fragment.requireContext()
            val uploadResp = AccountService.uploadImage(userId, logoFile)
            val logoData = if (uploadResp.isNullOrEmpty()) throw Exception("Failed upload image") else
                JsonParser.parseString(uploadResp).asJsonObject.getAsJsonObject("logo")

            // A missing "logo", "abort" or "preview" throws and lands in the error handler below.
            val tail = logoData.get("abort").asString
            val head = logoData.get("preview").asString
            // Without "replay", an empty map is passed on.
            val replayStr = if (logoData.has("replay")) logoData.getAsJsonObject("replay").toString() else "{}"
            val replayMap = GsonProvider.gson().fromJson<HashMap<String, String>>(replayStr, object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap()

            val logoMatch = withContext(Dispatchers.IO) {
                SuspendTasks.uploadPhoto(logoFile, tail, HashMap<String, Any>(replayMap))
            } ?: run {
                // The cached file is removed before failing.
                logoFile.delete()
                throw Exception("Upload failed")
            }

            logoFile.delete()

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
                userId,
                medallion,
                template.templateId(),
                template.templateTitle(),
                "",
                "720p",
                head,
                template.getExt()
            )


            withContext(Dispatchers.Main) {
                GooglePayLogoCoroutine(fragment, generationResp).invoke()
            }
        } catch (e: Exception) {
            // Every failure above, including the copy check, ends here on the main thread.
            withContext(Dispatchers.Main) { ShowErrorCoroutine(fragment, e).invoke() }
        }
    }
}
