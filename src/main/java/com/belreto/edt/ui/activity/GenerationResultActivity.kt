/*
 * Shows a finished task's image or video and handles save, share and delete. initViews wires the
 * buttons, shows the spinner and awaits a preview coroutine; the @JvmField fields let Java code
 * read and set taskId, isVideo and the two urls. Save and share choose the url by isVideo and hand
 * a Glide download to ShareImageTarget, and the public callbacks toggle the spinner, the error
 * text and toasts. PlayerManager follows pause, resume and destroy only for videos.
 */
package com.belreto.edt.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.coroutine.ResultPreviewCoroutine
import app.coroutine.ShareImageTarget
import app.coroutine.ViewClickListener
import app.info.ToastUtils
import app.signin.PlayerManager
import com.belreto.edt.databinding.ResultBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * Shows a finished task's image or video, with save, share and delete. Reads the task id from the
 * "extra_task" extra.
 */
@Suppress("UNCHECKED_CAST")
class GenerationResultActivity : BaseActivity<ResultBinding>(ResultBinding::inflate) {

    /** The task whose result is shown; empty when none was passed. */
    @JvmField
    var taskId: String = ""

    /** True when the result is a video. */
    @JvmField
    var isVideo = false

    /**
     * The video result's url, used by save and share when isVideo is true. While it is null, those
     * buttons do nothing.
     */
    @JvmField
    var videoUrl: String? = null

    /** The image result's url. */
    @JvmField
    var resultPath: String? = null

    /**
     * Held through a WeakReference, so this field alone does not keep the TextureView from being
     * collected.
     */
    @JvmField
    var textureViewRef: WeakReference<TextureView>? = null

    override fun initViews(savedInstanceState: Bundle?) {
        taskId = intent.getStringExtra("extra_task") ?: ""

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { saveResult() }
        binding.btnShare.setOnClickListener { shareResult() }
        binding.btnDelete.setOnClickListener { confirmDelete() }

        binding.loadingView.visibility = View.VISIBLE
        lifecycleScope.launch {
            // Awaited inside the coroutine. If neither url is set when it returns, the spinner is
            // hidden here; otherwise it stays up for later callbacks such as onVideoReady or
            // onVideoError.
            ResultPreviewCoroutine(2, this@GenerationResultActivity, taskId).invoke()
            if (resultPath == null && videoUrl == null) binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Saves to the device through Glide and ShareImageTarget: the image as a Bitmap, the video as
     * the file Glide downloads.
     */
    private fun saveResult() {
        if (isVideo) {
            val url = videoUrl ?: return
            // The number passed to ShareImageTarget differs per call: 1 here and 0 for the image,
            // then 3 and 2 in shareResult. The cast matches asFile or asBitmap.
            Glide.with(this).asFile().load(url).into(ShareImageTarget(this, 1) as Target<File>)
        } else {
            val url = resultPath ?: return
            Glide.with(this).asBitmap().load(url).into(ShareImageTarget(this, 0) as Target<Bitmap>)
        }
    }

    private fun shareResult() {
        if (isVideo) {
            val url = videoUrl ?: return
            Glide.with(this).asFile().load(url).into(ShareImageTarget(this, 3) as Target<File>)
        } else {
            val url = resultPath ?: return
            Glide.with(this).asBitmap().load(url).into(ShareImageTarget(this, 2) as Target<Bitmap>)
        }
    }

    private fun confirmDelete() {
        val dialog = AlertDialog.Builder(this)
            .setMessage("Delete this result?")
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Delete", null)
            .create()
        dialog.setOnShowListener {
            // getButton returns the button only once the dialog is shown, so the listener is set
            // here. It replaces the default handler, so tapping Delete does not dismiss the dialog
            // by itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ViewClickListener(this, 1, dialog))
        }
        dialog.show()
    }

    fun onVideoReady() {
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    fun onVideoBuffering(buffering: Boolean) {
        // Only the spinner changes; errorView keeps whatever state onVideoError or onVideoReady
        // left.
        binding.loadingView.visibility = if (buffering) View.VISIBLE else View.GONE
    }

    fun onVideoError() {
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }

    fun updateSaveState(success: Boolean) {
        ToastUtils.showToastSafely(Toast.LENGTH_SHORT, this, if (success) "Saved to gallery" else "Save failed")
    }

    fun startSystemShare(intent: Intent) {
        startActivity(Intent.createChooser(intent, "Share Video"))
    }

    fun showShareError() {
        ToastUtils.showToastSafely(Toast.LENGTH_SHORT, this, "Share failed")
    }

    override fun onPause() {
        super.onPause()
        // Guarded by isVideo, so image results never touch PlayerManager.
        if (isVideo) PlayerManager.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) PlayerManager.resume()
    }

    override fun onDestroy() {
        // Players are released before super.onDestroy, while the activity is still alive.
        if (isVideo) PlayerManager.releaseAll()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
