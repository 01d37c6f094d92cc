package app.coroutine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.edt.ui.activity.CreditRecordActivity
import com.belreto.edt.ui.activity.FeedbackHistoryActivity

/**
 * One listener serves two targets chosen by id: 0 takes a CreditRecordActivity, 1 a
 * FeedbackHistoryActivity. The target must have the matching type or the cast throws.
 */
class ListScrollListener : RecyclerView.OnScrollListener {

    private val id: Int
    private val target: Any

    constructor(id: Int, target: Any) : super() {
        this.id = id
        this.target = target
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.id) {
            0 -> {
                if (dy > 0) {
                    // 向下滑动
                    val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                    val activity = this.target as CreditRecordActivity

                    // isLoading blocks a second request while a page is in flight, and hasMore
                    // stops paging after the last page.
                    if (!activity.isLoading && activity.hasMore) {
                        // childCount plus the first visible position marks one past the last
                        // visible item. With 40 items, first 30 and 6 children, 36 >= 35 loads the
                        // next page.
                        val lastVisibleItem = manager.childCount + manager.findFirstVisibleItemPosition()
                        if (lastVisibleItem >= manager.itemCount - 5) {
                            activity.loadNextPage()
                        }
                    }
                }
            }
            1 -> {
                if (dy > 0) {
                    // 向下滑动，判断是否接近列表底部
                    val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                    val visible = manager.childCount
                    val total = manager.getItemCount()
                    val first = manager.findFirstVisibleItemPosition()
                    val activity = this.target as FeedbackHistoryActivity

                    // 当可见项的最后一项接近总数时，提前加载下一页
                    if (!activity.isLoading && activity.hasMore && (visible + first) >= (total - 5)) {
                        activity.loadNextPage()
                    }
                }
            }
            else -> {
                // Other ids were RecyclerView's own fast-scroller update, which the library keeps
                // package-private; nothing here creates them.
            }
        }
    }
}
