package com.belreto.edt.ui.activity

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.background.AccountService
import app.background.SuspendTasks
import app.config.AppConfig
import app.coroutine.MediaTasks
import app.coroutine.ProfileSyncCoroutine
import app.coroutine.startupTask
import app.creator.TryTemplateItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * What MainActivity asks of the server: the start-up (register or log in, then the config that
 * posts ExtConfigEvent), the syncs on tab changes and resumes, and the try-template upload.
 */
object MainRequests {

    /**
     * Runs the start-up flow (startupTask). A refused or failed start-up runs onStartupFailed. The
     * view tagged [dialogTag] in the window, if any, is removed when it ends.
     */
    suspend fun requestCommonInfo(activity: MainActivity, dialogTag: String?) {
        try {
            // Off the main thread: the requests block, and the event comes after the registration.
            if (!withContext(Dispatchers.IO) { startupTask(activity) }) {
                withContext(Dispatchers.Main) { activity.onStartupFailed() }
            }
        } finally {
            if (dialogTag != null) withContext(Dispatchers.Main) {
                val root = activity.window.decorView as ViewGroup
                root.findViewWithTag<View>(dialogTag)?.let { root.removeView(it) }
            }
        }
    }

    /** After a tab change: the profile (balance and user info), once the user is registered. */
    suspend fun refresh(activity: MainActivity) {
        if (activity.isFinishing || !isRegistered()) return
        ProfileSyncCoroutine(6).invoke()
    }

    /** On every resume: the config and the profile, once the user is registered. */
    suspend fun sync() {
        if (!isRegistered()) return
        ProfileSyncCoroutine(3).invoke()
    }

    private fun isRegistered() =
        AppConfig.getConsumerKey().isNotBlank() && AppConfig.getConsumerSecret().isNotBlank()

    /**
     * Copies the picked photo, uploads it, creates a task from the template [item] and hands the
     * reply (null on any failure) to SuspendTasks.createTaskFromJson on the main thread.
     */
    suspend fun upload(activity: MainActivity, uri: Uri, item: TryTemplateItem) {
        val reply: String? = withContext(Dispatchers.IO) {
            val file = File(activity.cacheDir, "upload_${System.currentTimeMillis()}.png")
            try {
                if (MediaTasks(file, activity, uri).invoke().code != 0) return@withContext null
                val userKey = AppConfig.getConsumerKey()
                val presign = AccountService.uploadImage(userKey, file) ?: return@withContext null
                val logo = JsonParser.parseString(presign).asJsonObject.getAsJsonObject("logo")
                    ?: return@withContext null
                val uploadUrl = logo.get("abort").asString
                val imageUrl = logo.get("preview").asString
                val headers: HashMap<String, Any> = if (logo.has("replay"))
                    Gson().fromJson(logo.getAsJsonObject("replay"), object : TypeToken<HashMap<String, Any>>() {}.type)
                else HashMap()
                SuspendTasks.uploadPhoto(file, uploadUrl, headers) ?: return@withContext null
                AccountService.createGeneration(
                    userKey, AppConfig.getConsumerSecret(), item.stack, item.title, "", "720p", imageUrl, ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                file.delete()
            }
        }
        withContext(Dispatchers.Main) { SuspendTasks.createTaskFromJson(activity, reply, uri) }
    }
}
