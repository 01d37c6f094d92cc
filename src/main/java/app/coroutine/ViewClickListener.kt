package app.coroutine

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.background.ActionFunction
import app.config.AppConfig
import app.creator.CreatorTemplate
import app.creator.TaskItem
import app.creator.TryTemplateItem
import com.belreto.edt.databinding.UploadFragmentBinding
import app.event.LoginStateEvent
import app.gallery.ImageUploadBottomSheet
import app.gallery.ProfileFragment
import app.gallery.VideoUploadFragment
import app.signin.DialogHelper as SignInPanel
import app.signin.SignInSession
import app.ui.adapter.MultiViewAdapter
import app.info.DataStoreKt
import app.info.ToastUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.belreto.edt.R
import com.belreto.edt.ui.activity.GenerationProgressActivity
import com.belreto.edt.ui.activity.GenerationResultActivity
import com.belreto.edt.ui.activity.MainActivity
import app.gallery.RootCheckCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type picks the branch and how first and second are cast; a mismatched pair throws
 * ClassCastException on click.
 */
class ViewClickListener(
    val first: Any,
    val type: Int,
    val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dlg = first as Dialog
                val actv = second as GenerationProgressActivity
                dlg.dismiss()
                actv.finish()
            }
            1 -> {
                val actv = first as GenerationResultActivity
                val dlg = second as Dialog
                // An empty taskId skips the task call, but the dialog is still dismissed.
                if (actv.taskId.isNotEmpty()) {
                    actv.lifecycleScope.launch { handleResultTask(actv) }
                }
                dlg.dismiss()
            }
            2 -> {
                val act = first as MainActivity
                val item = second as TryTemplateItem
                val launcher = act.pickImageLauncher
                // Stored before either picker opens.
                act.pendingUploadItem = item
                // photo picker when available, plain content picker otherwise
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(act)) {
                    // photoPickerFailed stays false on the photo-picker path and turns true only when that
                    // launch fails and falls back to the content picker.
                    act.photoPickerFailed = false
                    // The picker result must reach uploadSelectedFile, which only the image launcher
                    // delivers to.
                    try { launcher.launch("image/*") }
                    catch (e: ActivityNotFoundException) { act.photoPickerFailed = true; launcher.launch("image/*") }
                } else launcher.launch("image/*")
            }
            3 -> {
                val adapter = first as MultiViewAdapter
                val item = second as TaskItem
                (adapter.onItemClick as ActionFunction)(item)
            }
            4 -> {
                val adapter = first as MultiViewAdapter
                val item = second as CreatorTemplate
                (adapter.onItemClick as ActionFunction)(item)
            }
            5 -> {
                val panel = first as SignInPanel
                val button = second as LinearLayout
                val sess = panel.session as SignInSession
                val onBusy = ActionFunction(4, button)
                val onDone = MultiTaskCallable(1, panel)
                @Suppress("UNCHECKED_CAST")
                sess.signIn(onBusy as (Boolean) -> Unit, onDone as () -> Unit)
            }
            6 -> {
                val fragment = first as ProfileFragment
                val dialog = second as Dialog
                // putValue takes the value before the key. The login type is reset to "device" and
                // the key, id and user info are emptied before the logout event is posted.
                DataStoreKt.putValue(AppConfig.getContext(), "device", "login_type")
                DataStoreKt.putValue(AppConfig.getContext(), "", "uk")
                DataStoreKt.putValue(AppConfig.getContext(), "", "uid")
                DataStoreKt.putValue(AppConfig.getContext(), "", "userinfo")
                org.greenrobot.eventbus.EventBus.getDefault().post(LoginStateEvent(false, false))
                // onLoggedOut runs on IO, after the stored credentials are already cleared.
                fragment.lifecycleScope.launch(Dispatchers.IO) { onLoggedOut(fragment) }
                dialog.dismiss()
            }
            7 -> {
                val fragment = first as VideoUploadFragment
                val pair = second as Pair<*, *>
                val cid = pair.second as Number
                // Clicking the category that is already selected neither restyles nor reloads.
                if (fragment.selectedCategoryId != cid.toLong()) {
                    fragment.selectedCategoryId = cid.toLong()
                    val container = (fragment.binding!! as UploadFragmentBinding).categoryContainer
                    for (i in 0 until container.childCount) {
                        val v = (fragment.binding!! as UploadFragmentBinding).categoryContainer.getChildAt(i) as TextView
                        // A child without a Long tag counts as -1 and shows unselected, unless the
                        // selected id is itself -1.
                        val vid = (v.tag as? Long) ?: -1L
                        v.setBackgroundResource(
                            if (vid == fragment.selectedCategoryId) R.drawable.bg_category_chip_selected
                            else R.drawable.bg_category_chip_unselected
                        )
                    }
                    fragment.reloadVideo(fragment.selectedCategoryId)
                }
            }
            else -> {
                val sheet = first as ImageUploadBottomSheet
                val template = second as CreatorTemplate
                val map = sheet.selectedUris
                // Only slots 0 until needUploadImageCount are used, in slot order. For example,
                // need 2 with three picks sends slots 0 and 1 and ignores the third. Each of those
                // slots must hold a pick, whatever the count of picks in later slots.
                if ((0 until template.needUploadImageCount).all { map[it] != null }) {
                    val uris = (0 until template.needUploadImageCount).map { map[it]!! }
                    // The flag is set before dismiss() and before the listener gets the URIs.
                    sheet.generateTapped = true
                    sheet.dismiss()
                    // With no listener set, the URIs go nowhere.
                    sheet.imagesPickedListener?.invoke(uris)
                } else {
                    ToastUtils.showToastSafely(0, sheet.requireContext(), "Please fill all image slots first")
                }
            }
        }
    }
}

/**
 * After a sign-out (on IO): the device registers again through the start-up's own path, as a start
 * with no stored key does, then the screens refresh on the main thread (RootCheckCoroutine mode 0).
 */
@Suppress("UNCHECKED_CAST")
private suspend fun onLoggedOut(fragment: ProfileFragment) {
    startupTask(fragment.requireActivity() as MainActivity)
    withContext(Dispatchers.Main, RootCheckCoroutine(2, null, 0) as suspend CoroutineScope.() -> Unit)
}

/** In this mode the adapter's formatter holds the click action. */
private val MultiViewAdapter.onItemClick get() = formatter

/** Deletes the result's task (DeleteResultCoroutine mode 1). */
private suspend fun handleResultTask(actv: GenerationResultActivity) = DeleteResultCoroutine(1, actv).invoke()
