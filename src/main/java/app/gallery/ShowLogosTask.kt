package app.gallery

import android.view.View
import com.belreto.edt.databinding.UploadFragmentBinding
import app.creator.CreatorTemplate

/**
 * Main-thread end of a template load: the pager shows the category's templates, the quality
 * chips and the cost follow the first one, and it starts playing once the pager has laid it out.
 */
class ShowLogosTask(
    private val host: VideoUploadFragment,
    private val logos: List<CreatorTemplate>
) {
    fun run() {
        val binding = host.binding as UploadFragmentBinding? ?: return
        host.videos.clear()
        host.videos.addAll(logos)
        // reloadVideo emptied the adapter; it shows the fragment's list again.
        host.videoAdapter.items = host.videos
        host.videoAdapter.notifyDataSetChanged()
        if (logos.isEmpty()) {
            binding.placeholder.visibility = View.VISIBLE
            binding.uploadButton.visibility = View.GONE
            return
        }
        binding.placeholder.visibility = View.GONE
        binding.uploadButton.visibility = View.VISIBLE
        binding.videoPager.setCurrentItem(0, false)
        val first = logos[0]
        if (host.videoQuality == "720p" && first.getCredits720p() == null) host.videoQuality = "480p"
        else if (host.videoQuality == "480p" && first.getCredits480p() == null) host.videoQuality = "720p"
        host.updateQualityChips(first)
        binding.creditsText.text = "- " + host.getCreditCost(first)
        binding.videoPager.post { if (host.binding != null) host.playVideo(binding.videoPager.currentItem) }
    }
}
