/*
 * Runs one of two jobs on a bitmap for GenerationResultActivity, picked by mode: 0 writes it as a
 * PNG into the shared image collection through MediaStore, and any other value writes it to the
 * cache directory and builds a send intent for it through FileProvider. Each path ends by handing
 * a task to onMain, which runs it with Dispatchers.Main, and label 1 or 2 marks that the body
 * waits on that switch so its resume just returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.belreto.edt.ui.activity.GenerationResultActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * mode selects the path: 0 saves to the gallery, and any other value shares the image.
 */
@Suppress("EXPOSED_SUPER_CLASS") // SuspendLambda is internal to the Kotlin library.
class ImageSaveCoroutine(
    activity: GenerationResultActivity,
    value: Bitmap,
    continuation: Continuation<Any?>?,
    mode: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Kept so create can pass the same mode to each copy.
     */
    val variant = mode
    val activity = activity
    val bitmap = value
    var label = 0

    /**
     * A fresh copy is built and started once with Unit; a p1 that isn't a CoroutineScope fails the
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ImageSaveCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * The copy shares the activity and bitmap and starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ImageSaveCoroutine(activity, bitmap,
            completion as Continuation<Any?>,
            variant) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val activity = activity
        if (variant == 0) {
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                return Unit
            } else {
                result.getOrThrow()
                // A millisecond timestamp in the name keeps saves made at different milliseconds
                // from sharing a name.
                val filename = "PixelForge_" + System.currentTimeMillis() + ".png"
                val resolver: ContentResolver = activity.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // From Android Q the file goes into a subfolder of Pictures and is flagged
                    // pending until writing ends; older versions set only name and type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FaceMix")
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }
                }
                // A null uri skips writing, so justSaved stays false and the failure is posted.
                val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values)
                var justSaved = false

                if (uri != null) {
                    try {
                        // A missing output stream fails the save, like a failed write.
                        (resolver.openOutputStream(uri) ?: throw FileNotFoundException("No output stream for $uri")).use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG,
                                100,
                                outputStream)
                        }

                        // Clearing the pending flag after the write makes the finished image
                        // visible.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.clear()
                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                            resolver.update(uri, values, null, null)
                        }
                        justSaved = true
                    } catch (e: Exception) {
                        // On any write failure the inserted entry is removed, and justSaved stays
                        // false.
                        resolver.delete(uri, null, null)
                        e.printStackTrace()
                    }
                }
                // The outcome goes to ResultPostTask on the main thread; label 1 makes the resume
                // return Unit.
                label = 1
                return onMain( ResultPostTask(activity,
                    justSaved,
                    null,
                    0), this).let {
                    if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                }
            }
        } else {
            if (label == 0) {
                result.getOrThrow()
                try {
                    // A fixed name, so each share overwrites the previously cached image.
                    val cachePath = File(activity.cacheDir, "share_image.png")
                    FileOutputStream(cachePath).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }

                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // when no matching provider covers this file, and the error path runs.
                    val contentUri = FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".provider",
                            cachePath)

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_STREAM,
                            contentUri)
                        type = "image/png"
                        // Read permission lets the receiving app open the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    label = 1
                    return onMain(
                        ShareIntentTask(activity, shareIntent, null, 0),
                        this).let {
                        if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                    }
                } catch (e: Exception) {
                }
            } else if (label == 1) {
                // A failure from the main-thread share task is caught here and also leads to
                // ShowErrorTask.
                try {
                    result.getOrThrow()
                    return Unit
                } catch (e: Exception) {
                }
            } else if (label == 2) {
                result.getOrThrow()
                return Unit
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Reached when writing, URI building or the share task threw; label 2 then makes the
            // resume return Unit.
            label = 2
            return onMain(
                ShowErrorTask(activity, null, 0),
                this).let {
                if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
            }
        }
    }
}

/** withContext(Main) for a Java SuspendLambda block, callable from a hand-written state machine. */
private suspend fun onMainBlock(block: Any): Any? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main, block as suspend CoroutineScope.() -> Any?)

/**
 * The cast exposes the continuation parameter so invokeSuspend can pass this and check for
 * COROUTINE_SUSPENDED.
 */
private val onMain = ::onMainBlock as (Any, Continuation<Any?>) -> Any?
