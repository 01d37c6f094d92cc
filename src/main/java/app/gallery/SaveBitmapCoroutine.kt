package app.gallery

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the shrunk photo back over the upload file, as PNG.
 */
class SaveBitmapCoroutine(
    private val bitmap: Bitmap,
    private val file: File
) {
    suspend fun invoke() {
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }
}
