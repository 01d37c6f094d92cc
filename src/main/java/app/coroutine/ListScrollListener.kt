/*
 * Watches RecyclerView scrolling for three kinds of target. For the two activity targets, downward
 * scrolls near the end of the list trigger paging. For FastScroller state, every scroll event
 * recomputes whether each scrollbar is needed and where its thumb sits. The activity branches rely
 * on the activity's isLoading flag to avoid duplicate requests; CreditPageLoader clears that flag
 * when a credit page load ends.
 */
package app.coroutine

import androidx.recyclerview.widget.FastScrollerState as FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.edt.ui.activity.CreditRecordActivity
import com.belreto.edt.ui.activity.FeedbackHistoryActivity

/**
 * One listener serves three targets chosen by id: 0 takes a CreditRecordActivity, 1 a
 * FeedbackHistoryActivity, any other id a FastScroller. The target must have the matching type or
 * the cast throws.
 * (A FastScroller is held through its state, FastScrollerState.)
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
        // Upward or sideways scrolls (dy <= 0) never trigger paging in branches 0 and 1.
        when (this.id) {
            0 -> {
                if (dy > 0) {
                    // 向下滑动
                    val manager = recyclerView.getLayoutManager() as LinearLayoutManager
                    val activity = this.target as CreditRecordActivity

                    if (!activity.isLoading && activity.hasMore) {
                        // First visible position plus visible child count gives the position just
                        // past the last visible row: with 10 children and first = 35 this is 45.
                        // With itemCount 50, 45 >= 50 - 5, so the next page loads while five rows
                        // remain.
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
                    // Same threshold as branch 0: paging starts once the visible range reaches
                    // within five items of the total.
                    val first = manager.findFirstVisibleItemPosition()
                    val activity = this.target as FeedbackHistoryActivity

                    // 当可见项的最后一项接近总数时，提前加载下一页
                    if (!activity.isLoading && activity.hasMore && (visible + first) >= (total - 5)) {
                        activity.loadNextPage()
                    }
                }
            }
            else -> {
                // This branch ignores dx, dy and the scroll direction and recomputes the scrollbar
                // state on every scroll.
                val scroller = this.target as FastScroller
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val minimumRange = scroller.mScrollbarMinimumRange
                val verticalRange = scroller.mRecyclerView.computeVerticalScrollRange()
                val height = scroller.mRecyclerViewHeight

                // A bar is needed only when content exceeds the view and the view is at least the
                // minimum range; for example, range 4000 with height 1000 qualifies if the minimum
                // range is at most 1000.
                scroller.mNeedVerticalScrollbar = verticalRange - height > 0 && height >= minimumRange

                val horizontalRange = scroller.mRecyclerView.computeHorizontalScrollRange()
                val width = scroller.mRecyclerViewWidth

                scroller.mNeedHorizontalScrollbar = horizontalRange - width > 0 && width >= minimumRange

                val needVertical = scroller.mNeedVerticalScrollbar
                val needHorizontal = scroller.mNeedHorizontalScrollbar

                // With no bar needed, the state is reset to 0, and setState is skipped when it is
                // already 0.
                if (!needVertical && !needHorizontal) {
                    if (scroller.mState != 0) {
                        scroller.setState(0)
                    }
                } else {
                    if (needVertical) {
                        val heightF = height.toFloat()
                        // The thumb centre scales the viewport centre into track coordinates. With
                        // height 1000, range 4000 and offset 0, centerY = 500 * 1000 / 4000 = 125.
                        // The thumb height uses integer math, min(1000, 1000000 / 4000) = 250.
                        val centerY = (heightF / 2.0f + offsetY) * heightF / verticalRange
                        scroller.mVerticalThumbCenterY = centerY.toInt()
                        scroller.mVerticalThumbHeight = Math.min(height, height * height / verticalRange)
                    }
                    if (needHorizontal) {
                        val widthF = width.toFloat()
                        val middle = widthF / 2.0f + offsetX
                        val scaled = middle * widthF
                        // Same scaling as the vertical thumb, split into steps: width 800, range
                        // 1600 and offset 400 give (400 + 400) * 800 / 1600 = 400.
                        val centerX = scaled / horizontalRange
                        scroller.mHorizontalThumbCenterX = centerX.toInt()
                        scroller.mHorizontalThumbWidth = Math.min(width, width * width / horizontalRange)
                    }
                    val state = scroller.mState
                    // Only states 0 and 1 are moved to 1; any other state is left unchanged.
                    if (state == 0 || state == 1) {
                        scroller.setState(1)
                    }
                }
            }
        }
    }
}
