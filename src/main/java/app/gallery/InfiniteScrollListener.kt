/*
 * Loads the next gallery page as the user scrolls down a grid. The load starts only when none is
 * running, more pages exist and the last visible item nears the end. It then advances the
 * fragment's page, sets the loading flag and starts a non-refresh RefreshTask on the IO
 * dispatcher.
 */
package app.gallery

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InfiniteScrollListener(
    private val recyclerView: RecyclerView,
    private val fragment: GalleryFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        view: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Upward and purely horizontal scrolls never load.
        if (dy > 0) {
            val lm = recyclerView.layoutManager as GridLayoutManager
            val f = fragment
            // This triggers within 4 of the end. With 20 items, it fires once lm.findLastVisibleItemPosition() returns 16
            // or more.
            if (!f.loading && f.hasMore && lm.findLastVisibleItemPosition() >= f.galleryAdapter.items.size - 4) {
                f.page++
                if (!f.loading) {
                    f.loading = true
                    val scope = f.lifecycleScope
                    scope.launch(
                        Dispatchers.IO
                    ) { RefreshTask(f, false).run() }
                }
            }
        }
    }
}
