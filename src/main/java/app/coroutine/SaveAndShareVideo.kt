/*
 * Saves a generated video file into the device's shared video collection and shares a copy of it
 * through the system share sheet. Saving inserts a MediaStore row, streams the file into it and
 * reports success or failure to the activity on the main thread. Sharing copies the file into the
 * app cache, exposes it through a FileProvider URI and starts an ACTION_SEND intent. Only the
 * activity callbacks are moved to Main; the file work runs on whatever dispatcher calls these
 * methods.
 */
package app.coroutine

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.belreto.edt.ui.activity.GenerationResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class SaveAndShareVideo(
    private val activity: GenerationResultActivity,
    private val videoFile: File
) {

    suspend fun saveVideo() {
        // The millisecond timestamp gives each save a different name unless two saves fall in the
        // same millisecond.
        val fileName = "VidiEdiAI_" + System.currentTimeMillis() + ".mp4"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")

            if (Build.VERSION.SDK_INT >= 29) {
                // 申明保存到专属相册目录
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/VidiEdiAI")
                // On API 29 and above, the pending flag keeps other apps from seeing the entry
                // until the copy completes and the flag is cleared.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val resolver = activity.contentResolver
        // insert may return null; then the let block is skipped and the activity is told the save
        // failed.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)

        var success = false
        uri?.let {
            try {
                // A missing output stream fails the save, like a failed copy.
                (resolver.openOutputStream(it) ?: throw FileNotFoundException("No output stream for $it")).use { outputStream ->
                    FileInputStream(videoFile).use { fis ->
                        fis.copyTo(outputStream)
                    }
                }

                if (Build.VERSION.SDK_INT >= 29) {
                    // Clearing first makes the update touch only IS_PENDING instead of rewriting
                    // the name, type and path.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                }
                success = true
            } catch (e: Exception) {
                // 出错时删除数据库占位文件
                resolver.delete(it, null, null)
                e.printStackTrace()
            }
        }

        withContext(Dispatchers.Main) {
            // 回到主线程
            activity.updateSaveState(success)
        }
    }


    suspend fun shareVideo() {
        try {
            val shareFile = File(activity.cacheDir, "share_video.mp4")
            // The fixed cache name with overwrite means each share replaces the previous copy.
            videoFile.copyTo(shareFile, overwrite = true)

            // The authority must match a FileProvider configured for this app and this cache path;
            // otherwise getUriForFile throws and the share error is shown.
            val shareUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.provider",
                shareFile
            )

            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, shareUri)
                type = "video/mp4"
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            withContext(Dispatchers.Main) {
                activity.startSystemShare(intent)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                activity.showShareError()
            }
        }
    }
}
