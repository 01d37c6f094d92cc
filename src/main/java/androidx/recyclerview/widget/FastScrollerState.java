package androidx.recyclerview.widget;

/**
 * The scrollbar state of RecyclerView's fast scroller that ListScrollListener updates on scroll.
 * The library's FastScroller keeps these fields and setState private, so they are held here.
 */
public class FastScrollerState {
    public RecyclerView mRecyclerView;
    public int mScrollbarMinimumRange;
    public int mRecyclerViewWidth;
    public int mRecyclerViewHeight;
    public boolean mNeedVerticalScrollbar;
    public boolean mNeedHorizontalScrollbar;
    public int mVerticalThumbCenterY;
    public int mVerticalThumbHeight;
    public int mHorizontalThumbCenterX;
    public int mHorizontalThumbWidth;
    public int mState;

    public void setState(int state) {
        mState = state;
        mRecyclerView.invalidate();
    }
}
