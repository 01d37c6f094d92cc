/*
 * Gathers the suspend helpers that screens call once background work finishes. These cover a PUT
 * upload of an image file, the routing of a credit purchase, turning a task-creation reply into a
 * task id that opens the progress screen, cached video loading for the player, and typed DataStore
 * reads and writes. The three task-creation methods share one flow: close the loading UI, check
 * the JSON, and stop with a toast on any failure; otherwise they start GenerationProgressActivity,
 * refresh MediaTasks on IO and post a GalleryRefreshEvent. Video loading checks the cache first,
 * downloads on a miss, and hands over to PlayerManager on the main thread only while the url is
 * still current.
 */
package app.background

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.coroutine.MediaTasks
import app.creator.CreditPackage
import app.event.GalleryRefreshEvent
import app.gallery.VideoUploadFragment
import app.info.ToastUtils
import app.info.dataStore
import app.signin.PlayerManager
import com.google.gson.JsonParser
import com.belreto.edt.ui.activity.CreditActivity
import com.belreto.edt.ui.activity.GenerationProgressActivity
import com.belreto.edt.ui.activity.MainActivity
import com.belreto.edt.ui.activity.WebViewActivity
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * The object has no fields of its own; the state it relies on sits in PlayerManager, NetworkClient
 * and the DataStore.
 */
object SuspendTasks {

    /** PUTs the file to the given url; resumes with the response body, or null on failure. */
    suspend fun uploadPhoto(file: File, url: String, headers: HashMap<String, Any>): String? =
        suspendCancellableCoroutine { continuation ->
            val body = file.asRequestBody("image/png".toMediaType())
            val builder = Request.Builder()
            builder.url(url)
            builder.method("PUT", body)
            // toHttpUrl throws on a malformed url here, outside the try, so that exception reaches
            // the caller instead of resuming with null.
            builder.addHeader("Host", url.toHttpUrl().host)
            // The header is the file size in bytes, so a 2048-byte file sends "2048".
            builder.addHeader("Content-Length", file.length().toString())
            // Caller headers are added after Host and Content-Length, and each value goes through
            // toString, so an Int 5 is sent as "5".
            for ((key, value) in headers) {
                builder.addHeader(key, value.toString())
            }
            val call = NetworkClient.okHttpClient.newCall(builder.build())
            // Cancelling the coroutine cancels the OkHttp call, which makes execute throw and end
            // up in the catch below.
            continuation.invokeOnCancellation { call.cancel() }
            try {
                // execute runs the request synchronously on the current thread; use closes the
                // response after the body is read.
                call.execute().use { response ->
                    val responseBody = response.body
                    // Call.execute() always hands back a response with a body.
                    checkNotNull(responseBody)
                    // A non-2xx status resumes with null, the same result as a network error, so
                    // callers see both as one failure.
                    if (response.isSuccessful) {
                        continuation.resume(responseBody.string())
                    } else {
                        continuation.resume(null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The isActive check keeps the continuation from being resumed a second time, for
                // example after cancellation.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }

    /**
     * A blank url starts the in-app purchase, openMode 1 opens the url in an external browser, and
     * any other mode opens it inside WebViewActivity.
     */
    suspend fun purchaseFromActivity(activity: CreditActivity, url: String, pack: CreditPackage, openMode: Int) {
        activity.dismissLoading()

        if (url.isBlank()) {
            activity.showLoading()
            // startPurchase runs on IO in the activity's lifecycle scope, so it is cancelled if
            // the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.startPurchase(pack)
            }
        } else if (openMode == 1) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {
                ToastUtils.show(0, activity, "No browser found")
            }
        } else {
            WebViewActivity.open(activity, "", url)
        }
    }

    suspend fun createTaskFromJson(activity: MainActivity, json: String?, imageUri: Uri) {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null

        // A null or blank reply means the request itself failed, so there is nothing to parse.
        val taskId = if (json == null || json.isBlank()) {
            ToastUtils.show(0, activity, "Create task failed")
            return
        } else {
            // parseString throws on malformed JSON and asJsonObject throws on a non-object;
            // neither is caught here, so both reach the caller.
            val root = JsonParser.parseString(json).asJsonObject
            val codeObj = root.get("music")
            // "music" carries the status code: only 0 counts as success, and a missing field is
            // treated as failure, with the message taken from "compendium" when present.
            if (codeObj == null || codeObj.asInt != 0) {
                ToastUtils.show(0, activity, root.get("compendium")?.asString ?: "Unknown error")
                return
            }
            // The task id is the string at logo.tint; if logo is absent or has no tint, the return
            // inside run leaves the method, so taskId is never null below.
            root.getAsJsonObject("logo")
                ?.takeIf { it.has("tint") }
                ?.get("tint")?.asString
                ?: run {
                    ToastUtils.show(0, activity, "Task ID not found")
                    return
                }
        }

        // The image uri travels to the progress screen as a string.
        GenerationProgressActivity.start(activity, taskId, imageUri.toString())

        // MediaTasks.refresh finishes on IO before the event is posted, so gallery observers
        // reload after the refresh.
        withContext(Dispatchers.IO) { MediaTasks.refresh() }
        EventBus.getDefault().post(GalleryRefreshEvent())
    }

    /**
     * Same flow as createTaskFromJson but for a fragment; requireContext throws if the fragment is
     * no longer attached.
     */
    suspend fun createTaskFromFragment(fragment: VideoUploadFragment, json: String?, imageUris: List<Uri>) {
        fragment.dismissLoadingDialog()

        val taskId = if (json == null || json.isBlank()) {
            ToastUtils.show(0, fragment.requireContext(), "Create task failed")
            return
        } else {
            val root = JsonParser.parseString(json).asJsonObject
            val codeObj = root.get("music")
            if (codeObj == null || codeObj.asInt != 0) {
                val context = fragment.requireContext()
                ToastUtils.show(0, context, root.get("compendium")?.asString ?: "Unknown error")
                return
            }
            root.getAsJsonObject("logo")
                ?.takeIf { it.has("tint") }
                ?.get("tint")?.asString
                ?: run {
                    ToastUtils.show(0, fragment.requireContext(), "Task ID not found")
                    return
                }
        }

        // Only the first picked uri is passed on. It is null when the list is empty.
        GenerationProgressActivity.start(
            fragment.requireContext(),
            taskId,
            imageUris.firstOrNull()?.toString()
        )

        withContext(Dispatchers.IO) { MediaTasks.refresh() }
        EventBus.getDefault().post(GalleryRefreshEvent())
    }

    /**
     * Same flow again, taking one optional uri instead of a list.
     */
    suspend fun createTaskSingle(fragment: VideoUploadFragment, json: String?, pickedImageUri: Uri?) {
        fragment.dismissLoadingDialog()

        val taskId = if (json == null || json.isBlank()) {
            ToastUtils.show(0, fragment.requireContext(), "Create task failed")
            return
        } else {
            val root = JsonParser.parseString(json).asJsonObject
            val codeObj = root.get("music")
            if (codeObj == null || codeObj.asInt != 0) {
                val context = fragment.requireContext()
                ToastUtils.show(0, context, root.get("compendium")?.asString ?: "Unknown error")
                return
            }
            root.getAsJsonObject("logo")
                ?.takeIf { it.has("tint") }
                ?.get("tint")?.asString
                ?: run {
                    ToastUtils.show(0, fragment.requireContext(), "Task ID not found")
                    return
                }
        }

        // A null pickedImageUri is passed on as a null string.
        GenerationProgressActivity.start(fragment.requireContext(), taskId, pickedImageUri?.toString())

        withContext(Dispatchers.IO) { MediaTasks.refresh() }
        EventBus.getDefault().post(GalleryRefreshEvent())
    }

    /** Starts loading (and then playing) a video on IO; PlayerManager keeps the job. */
    fun startPlayback(context: Context, url: String, surface: SurfaceTexture): Job =
        CoroutineScope(Dispatchers.IO).launch { loadVideo(context, url, surface) }

    /** Plays a loaded file into the surface (MediaTasks mode 2). */
    fun playFile(url: String?, file: File, surface: SurfaceTexture) {
        // Builds MediaTasks with a null fourth argument and drives invokeSuspend once with a
        // success result, synchronously on the calling thread.
        MediaTasks(url, file, surface, null).invokeSuspend(Result.success(Unit))
    }

    /**
     * A cached file counts only if it exists and is non-empty; otherwise downloadVideo runs on the
     * current IO thread.
     */
    suspend fun loadVideo(context: Context, url: String, surface: SurfaceTexture) {
        val file = File(
            PlayerManager.getVideoCacheDir(context),
            PlayerManager.hashFileName(url)
        ).takeIf { it.exists() && it.length() > 0 } ?: downloadVideo(context, url)

        // Only hand the result over if this url is still the one being played
        if (url != PlayerManager.url) return
        // A null file means the download failed, which PlayerManager is told about on the main
        // thread.
        if (file == null) {
            withContext(Dispatchers.Main) { PlayerManager.onLoadFailed() }
        } else {
            // Playback is started on the main thread with the same url that passed the check
            // above.
            withContext(Dispatchers.Main) { PlayerManager.play(url, file, surface) }
        }
    }

    /** Downloads into a ".tmp" file first and renames it once complete. */
    private fun downloadVideo(context: Context, url: String): File? = try {
        // A plain GET through PlayerManager's client.
        val request = Request.Builder().url(url).build()
        // The response is closed on every path, which releases its connection.
        PlayerManager.getHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                null
            } else {
                val file = File(PlayerManager.getVideoCacheDir(context), PlayerManager.hashFileName(url))
                // The temp file sits in the same cache directory, named by the same hash plus
                // ".tmp".
                val tempFile = File(PlayerManager.getVideoCacheDir(context), PlayerManager.hashFileName(url) + ".tmp")
                FileOutputStream(tempFile).use { stream ->
                    response.body?.let { it.byteStream().copyTo(stream) }
                }
                // Renaming only after the copy finishes keeps a partial download from appearing
                // under the name that loadVideo checks.
                tempFile.renameTo(file)
                file
            }
        }
    } catch (_: Exception) {
        // Any exception, including a bad url or an IO error mid-copy, becomes null so loadVideo
        // reports a load failure.
        null
    }

    suspend fun <T> readPreference(
        context: Context,
        result: Ref.ObjectRef<T?>,
        key: Preferences.Key<T>
    ): Preferences {
        // first with a predicate that returns true takes the first snapshot the store emits; the
        // value under key, or null if absent, is written into result, and the whole snapshot is
        // returned.
        return context.dataStore.data.first { preferences ->
            result.element = preferences[key]
            true
        }
    }

    suspend fun savePreference(
        context: Context,
        name: String,
        value: Any?
    ): Preferences {
        // Only String, Boolean, Int, Long and Double are stored; null or any other type, such as
        // Float, throws. The key type follows the value, so saving 1 under "count" uses
        // intPreferencesKey("count"), and edit returns the updated Preferences.
        return when (value) {
            is String -> {
                context.dataStore.edit { it[stringPreferencesKey(name)] = value }
            }

            is Boolean -> {
                context.dataStore.edit { it[booleanPreferencesKey(name)] = value }
            }

            is Int -> {
                context.dataStore.edit { it[intPreferencesKey(name)] = value }
            }

            is Long -> {
                context.dataStore.edit { it[longPreferencesKey(name)] = value }
            }

            is Double -> {
                context.dataStore.edit { it[doublePreferencesKey(name)] = value }
            }

            else -> {
                throw IllegalArgumentException("Not support data type!")
            }
        }
    }
}
