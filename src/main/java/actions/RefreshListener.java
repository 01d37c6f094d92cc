/*
 * Turns a pull-to-refresh gesture into a reload for one of three screens, picked by kind, with
 * target cast to the matching type. The credit-record and feedback-history activities get their
 * page counter and hasMore flag reset before loadNextPage is called on them. Any other kind is
 * taken as the gallery fragment. Its load runs as a RefreshTask coroutine on the IO dispatcher in
 * the fragment's lifecycle scope, and its loading flag keeps it to one load at a time.
 */
package actions;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.GalleryFragment;
import app.gallery.RefreshTask;

import com.belreto.edt.ui.activity.CreditRecordActivity;
import com.belreto.edt.ui.activity.FeedbackHistoryActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Pull-to-refresh handler, chosen by kind: 2 the credit records, 3 the feedback history, 6 the
 * gallery. Each starts again from page 1.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 2: {
                CreditRecordActivity activity = (CreditRecordActivity) this.target;
                activity.currentPage = 1;
                activity.hasMore = true;
                activity.loadNextPage();
                return;
            }
            case 3: {
                FeedbackHistoryActivity activity = (FeedbackHistoryActivity) this.target;
                activity.currentPage = 1;
                activity.hasMore = true;
                activity.loadNextPage();
                return;
            }
            default: {
                GalleryFragment fragment = (GalleryFragment) this.target;
                // The page is reset before the loading check, so it is set to 1 even when this
                // refresh returns early.
                fragment.page = 1;
                // A load already running keeps going; only an idle list starts a new one.
                if (fragment.loading) {
                    return;
                }
                fragment.loading = true;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new RefreshTask(fragment, true).run(continuation));
                return;
            }
        }
    }
}
