/*
 * Runs one tab job per variant on a coroutine. Variant 0 hands a CreditActivity to
 * loadShopPackages. Variant 4 polls the gallery. Every other variant loads video categories into
 * the upload fragment. Network and parsing run on the calling dispatcher, and only view work moves
 * to Dispatchers.Main, each time after checking that the fragment's binding still exists.
 */
package app.coroutine

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.background.AccountService
import app.config.AppConfig
import app.creator.TaskItem
import app.gallery.GalleryFragment
import app.gallery.GalleryUpdateTask
import app.gallery.VideoUploadFragment
import com.belreto.edt.databinding.UploadFragmentBinding
import com.belreto.edt.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Background tasks of the tabs, chosen by variant. Variant 4 polls the gallery while any task is
 * pending and replaces the list with each fresh first page. Variant 6 loads the video
 * categories into chips and opens the selected (or first) one.
 */
class ContinuationTask(
    private val target: Any,
    completion: Continuation<*>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The target is cast to the type the variant expects, so a target of the wrong type fails
        // here with a ClassCastException.
        when (variant) {
            0 -> loadShopPackages(target as com.belreto.edt.ui.activity.CreditActivity)
            4 -> pollGallery(target as GalleryFragment)
            else -> loadCategories(target as VideoUploadFragment)
        }
    }

    private suspend fun pollGallery(fragment: GalleryFragment) {
        while (true) {
            // The wait comes before every fetch, the first one included, so the first refresh
            // lands about POLL_MS (3000 ms) after the job starts.
            delay(POLL_MS)
            val raw = try {
                AccountService.fetchGalleryPage(AppConfig.getConsumerKey(), 1, fragment.pageSize)
            } catch (e: Exception) { null }
            // A failed or blank fetch is not fatal: the loop waits again and retries, so polling
            // goes on until a page arrives with no pending item.
            if (raw.isNullOrBlank()) continue
            val items = GalleryFragment.parseTaskItems(fragment, raw)
            val pending = items.any { (it as TaskItem).status == "pending" }
            withContext(Dispatchers.Main) {
                // A null binding means the fragment's view is gone, so the list update is skipped,
                // but the loop still runs on to check whether work is pending.
                if (fragment.binding != null) GalleryUpdateTask(fragment, items, pending, null).invokeSuspend(Unit)
            }
            // The loop ends only once the fresh first page has no "pending" item, after that page
            // has been shown.
            if (!pending) return
        }
    }

    /** Categories come as logo[] of {tint: id, residual: name}. */
    private suspend fun loadCategories(fragment: VideoUploadFragment) {
        val raw = try {
            AccountService.fetchCategories(AppConfig.getConsumerKey())
        } catch (e: Exception) { null }
        if (raw.isNullOrBlank()) return
        val categories = ArrayList<Pair<String, Long>>()
        try {
            // A reply without a "logo" array leaves the chips untouched.
            val logo = JsonParser.parseString(raw).asJsonObject.getAsJsonArray("logo") ?: return
            for (element in logo) {
                if (element !is JsonObject) continue
                // The ?: continue skips an entry that has no "tint" id. A missing "residual" name
                // becomes an empty label.
                categories.add(Pair(element.get("residual")?.asString ?: "", element.get("tint")?.asLong ?: continue))
            }
        } catch (e: Exception) {
            // Any parse error drops the whole list rather than showing part of it.
            return
        }
        withContext(Dispatchers.Main) {
            val binding = fragment.binding as UploadFragmentBinding? ?: return@withContext
            val container = binding.categoryContainer
            container.removeAllViews()
            if (categories.isEmpty()) return@withContext
            // The stored selection is kept if it is still offered; otherwise the first category is
            // used. With [("A",5),("B",9)], a stored id of 9 selects B, and a stored id of 3
            // selects A.
            val selected = categories.firstOrNull { it.second == fragment.selectedCategoryId } ?: categories[0]
            val density = fragment.resources.displayMetrics.density
            for (category in categories) {
                val chip = TextView(fragment.requireContext())
                chip.text = category.first
                chip.tag = category.second
                // Padding is given in dp and scaled to pixels: at density 2.0, 14 dp becomes 28 px
                // across and 6 dp becomes 12 px up and down.
                chip.setPadding((14 * density).toInt(), (6 * density).toInt(), (14 * density).toInt(), (6 * density).toInt())
                chip.setTextColor(fragment.requireContext().getColor(R.color.text_primary))
                chip.setBackgroundResource(
                    if (category.second == selected.second) R.drawable.bg_category_chip_selected
                    else R.drawable.bg_category_chip_unselected
                )
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.marginEnd = (8 * density).toInt()
                chip.layoutParams = params
                // Each chip carries its (name, id) pair to a ViewClickListener of kind 7.
                chip.setOnClickListener(ViewClickListener(fragment, 7, category))
                container.addView(chip)
            }
            // A reload for the category already shown would only restart the same list.
            if (fragment.selectedCategoryId != selected.second || fragment.videos.isEmpty()) {
                fragment.selectedCategoryId = selected.second
                fragment.reloadVideo(selected.second)
            }
        }
    }

    private companion object {
        /**
         * Milliseconds between gallery polls.
         */
        const val POLL_MS = 3000L
    }
}
