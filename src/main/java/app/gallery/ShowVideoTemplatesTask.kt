package app.gallery

import android.view.View
import com.belreto.edt.databinding.UploadFragmentBinding
import app.creator.CreatorTemplate

/**
 * Main-thread end of a template load: the pager shows the category's templates and, once it has
 * laid them out, selects the first page as its page callback does (quality chips, cost, playing).
 */
class ShowVideoTemplatesTask(
    private val host: VideoUploadFragment,
    private val templates: List<CreatorTemplate>
) {
    fun run() {
        val binding = host.binding as UploadFragmentBinding? ?: return
        host.videos.clear()
        host.videos.addAll(templates)
        // reloadVideo emptied the adapter; it shows the fragment's list again.
        host.videoAdapter.items = host.videos
        host.videoAdapter.notifyDataSetChanged()
        if (templates.isEmpty()) {
            binding.placeholder.visibility = View.VISIBLE
            binding.uploadButton.visibility = View.GONE
            return
        }
        binding.placeholder.visibility = View.GONE
        binding.uploadButton.visibility = View.VISIBLE
        binding.videoPager.setCurrentItem(0, false)
        binding.videoPager.post {
            if (host.binding != null) PageCallbackDispatcher(host).onPageSelected(binding.videoPager.currentItem)
        }
    }
}
