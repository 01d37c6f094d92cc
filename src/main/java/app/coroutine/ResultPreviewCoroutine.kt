/*
 * Loads and shows a generation result preview on a GenerationResultActivity. Any variant other
 * than 0 or 1 runs variant 1 on the IO dispatcher to fetch the preview JSON for imageUrl. It then
 * takes the first entry of logo.glossy and hands that entry's "compress" URL and "performance"
 * value to variant 0 on the main dispatcher. Variant 0 either starts video playback through
 * PlayerManager or loads a still image with Glide, and it sets the activity's isVideo flag and URL
 * fields to match.
 */
package app.coroutine

import android.view.View
import app.background.AccountService
import app.config.AppConfig
import com.google.gson.JsonParser
import app.signin.PlayerManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belreto.edt.ui.activity.GenerationResultActivity
import com.belreto.edt.databinding.ResultBinding as GenerationResultBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultPreviewCoroutine(
    private val variant: Int,
    private val activity: GenerationResultActivity,
    private val imageUrl: String
) {
    /**
     * Returns the raw response body only for variant 1. Every other path returns null.
     */
    suspend fun invoke(performance: Int = 0): String? {
        when (variant) {
            // a performance value of 2 marks a video result
            0 -> showPreview(activity, imageUrl, performance == 2)
            1 -> return AccountService.fetchPreview(AppConfig.getToken(), AppConfig.getSecret(), imageUrl)
            else -> {
                val body = try {
                    withContext(Dispatchers.IO) {
                        ResultPreviewCoroutine(1, activity, imageUrl).invoke()
                    }
                } catch (e: Exception) { e.printStackTrace(); return null }
                try {
                    if (body.isNullOrBlank()) return null
                    // Each missing level returns null quietly: no logo object, no glossy array, an
                    // empty array or no compress URL.
                    val logo = JsonParser.parseString(body!!).asJsonObject["logo"]?.asJsonObject ?: return null
                    val glossy = logo.getAsJsonArray("glossy") ?: return null
                    if (glossy.size() <= 0) return null
                    val firstItem = glossy[0].asJsonObject
                    val compress = if (firstItem.has("compress") && !firstItem["compress"].isJsonNull) firstItem["compress"].asString else null
                    // A missing or JSON-null performance defaults to 1, so the result is treated
                    // as an image. Only 2 selects the video path.
                    val performance = if (firstItem.has("performance") && !firstItem["performance"].isJsonNull) firstItem["performance"].asInt else 1
                    if (compress.isNullOrEmpty()) return null
                    // The view and player setup in variant 0 runs on the main dispatcher, which is
                    // why this switches back from IO.
                    withContext(Dispatchers.Main) {
                        ResultPreviewCoroutine(0, activity, compress).invoke(performance)
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
        return null
    }

    /**
     * prepared selects video when true and image when false. Both paths hide loadingView and
     * errorView and show previewImage.
     */
    private fun showPreview(activity: GenerationResultActivity, url: String, prepared: Boolean) {
        val binding = activity.binding as GenerationResultBinding
        if (prepared) {
            activity.isVideo = true
            activity.videoUrl = url
            binding.previewImage.visibility = View.VISIBLE
            binding.videoView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            // For video, previewImage stays visible with the URL loaded into it, and videoView is
            // shown alongside it.
            Glide.with(activity).load(url).into(binding.previewImage)
            PlayerManager.setSizeListener { w, h ->
                val vw = binding.videoContainer.width
                val vh = binding.videoContainer.height
                // Sizes are ignored until both the video and the container have positive
                // dimensions, which keeps the scale finite before layout.
                if (w > 0 && h > 0 && vw > 0 && vh > 0) {
                    // The larger ratio makes the video cover the container and crops the overflow.
                    // For example, a 1080x1920 video in a 540x1200 container gives max(0.5, 0.625)
                    // = 0.625.
                    val scale = maxOf(vw.toFloat() / w.toFloat(), vh.toFloat() / h.toFloat())
                    binding.videoView.scaleX = scale
                    binding.videoView.scaleY = scale
                }
            }
            // All listeners are registered before play is called, so they are in place when
            // playback starts.
            PlayerManager.setReadyListener { activity.onVideoReady() }
            PlayerManager.setBufferingListener { activity.onVideoBuffering(it) }
            PlayerManager.setCompletionListener { activity.onVideoError() }
            PlayerManager.errorListener = { activity.onVideoError() }
            val tv = binding.videoView
            // The activity holds videoView only through a weak reference.
            activity.textureViewRef = WeakReference(tv)
            PlayerManager.play(activity, url, binding.videoView)
        } else {
            activity.isVideo = false
            activity.resultPath = url
            binding.videoView.visibility = View.GONE
            binding.loadingView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.previewImage.visibility = View.VISIBLE
            // Image results get a cross-fade, while the video path loads its preview frame without
            // one.
            Glide.with(activity).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(binding.previewImage)
        }
    }
}
