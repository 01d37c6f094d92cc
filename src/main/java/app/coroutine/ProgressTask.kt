package app.coroutine

import android.net.Uri

import com.bumptech.glide.Glide
import com.belreto.edt.ui.activity.GenerationProgressActivity

import app.background.AccountService
import org.greenrobot.eventbus.EventBus
import app.event.AccountDeletedEvent
import app.info.DataStoreKt as DatastoreUtils
import app.info.ToastUtils
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the background work of the generation progress screen
 * @param type 0 deletes the task, 1 deletes it and reports, 2 shows the picked image, other values fetch the task
 * @param activity context
 * @param data the task id, or the picked image's uri for type 2
 */
internal suspend fun progressTask(type: Int, activity: GenerationProgressActivity, data: String?): Any? {
    // Type 0 returns the server response, 1 and 2 return Unit, and any other value fetches a task.
    when (type) {
        0 -> { // delete request
            var token = ""
            try {
                // If the stored value cannot be read or is not a String, the token stays empty and
                // the delete is still sent.
                token = DatastoreUtils.get(AppConfig.getApp(), "uk", "") as String
            } catch (e: Exception) {
            }
            return AccountService.deleteTask(token, data)
        }
        1 -> { // delete and report the result
            try {
                // Runs type 0 on the IO dispatcher. A null or blank response counts as failure,
                // and every outcome finishes the activity.
                val response = withContext(Dispatchers.IO) { progressTask(0, activity, data) } as String?
                if (response.isNullOrBlank()) {
                    ToastUtils.show(0, activity, "Delete failed")
                    activity.finish()
                } else {
                    ToastUtils.show(0, activity, "Deleted successfully")
                    EventBus.getDefault().post(AccountDeletedEvent())
                    activity.finish()
                }
            } catch (e: Exception) {
                ToastUtils.show(0, activity, "Error: " + e.message)
                activity.finish()
            }
            return Unit
        }
        2 -> { // load the image and process it
            try {
                val imgUri = Uri.parse(data)
                val bm =
                        Glide.with(activity).asBitmap().load(imgUri).submit().get()!!
                val processed = activity.blurBitmap(bm)
                // showBitmap is switched to the main thread.
                withContext(Dispatchers.Main) { activity.showBitmap(processed) }
            } catch (e: Exception) {
            }
            return Unit
        }
        else -> {
            val consumerKey = AppConfig.getConsumerKey()
            val consumerSecret = AppConfig.getConsumerSecret()
            return AccountService.fetchTask(consumerKey, consumerSecret, data)
        }
    }
}
