package app.gallery;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.coroutine.ContinuationTask;
import app.creator.TaskItem;
import app.databinding.GalleryBinding;
import app.ui.adapter.MultiViewAdapter;

import f9.x0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Coroutine body that applies freshly loaded items to the gallery adapter. The constructor used
 * sets the mode for the life of the task.
 */
public final class GalleryUpdateTask extends p8.h implements v8.p_2 {

    // 0: replace or append a page of items, 1: replace all items
    public final int mode;
    public final GalleryFragment fragment;
    public final Object items;
    // mode 0: replace instead of append; mode 1: keep the running load job
    public final boolean refresh;

    public GalleryUpdateTask(GalleryFragment fragment, List items, boolean refresh, n8.d_2 continuation) {
        super(2, continuation);
        this.mode = 1;
        this.fragment = fragment;
        this.items = items;
        this.refresh = refresh;
    }

    /**
     * Mode 0: a loaded page that either replaces the list or is appended to it.
     */
    public GalleryUpdateTask(boolean refresh, GalleryFragment fragment, List items, n8.d_2 continuation) {
        super(2, continuation);
        this.mode = 0;
        this.refresh = refresh;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        GalleryUpdateTask task = (GalleryUpdateTask) k((f9.t_2) scope, (n8.d_2) continuation);
        j8.i unit = j8.i.a;
        task.m(unit);
        return unit;
    }

    @Override
    public final n8.d_2 k(Object value, n8.d_2 continuation) {
        switch (mode) {
            case 0:
                // The argument order picks the constructor and so the mode. Swapping the two calls
                // would flip the mode of every resumed task.
                return new GalleryUpdateTask(this.refresh, this.fragment, (List) this.items, continuation);
            default:
                return new GalleryUpdateTask(this.fragment, (List) this.items, this.refresh, continuation);
        }
    }

    @Override
    public final Object m(Object result) {
        j8.i unit = j8.i.a;
        switch (mode) {
            case 0: {
                e3.i.s(result);
                MultiViewAdapter adapter = fragment.galleryAdapter;
                if (adapter == null) {
                    w8.h.k("galleryAdapter");
                    throw null;
                }
                if (refresh) {
                    ArrayList current = (ArrayList) adapter.items;
                    current.clear();
                    current.addAll((Collection) items);
                    adapter.refresh();
                } else {
                    ArrayList current = (ArrayList) adapter.items;
                    int start = current.size();
                    current.addAll((Collection) items);
                    adapter.observable.notifyItemRangeInserted(start, ((List) items).size());
                }
                GalleryFragment.updateState(fragment);
                // A page shorter than pageSize means there are no more pages. With pageSize 20, a
                // page of 12 items, or an empty one, sets hasMore to false.
                fragment.hasMore = ((List) items).size() >= fragment.pageSize;
                fragment.loading = false;
                s1.a_2 binding = fragment.binding;
                w8.h.c(binding);
                ((GalleryBinding) binding).swipeRefresh.setRefreshing(false);
                MultiViewAdapter galleryAdapter = fragment.galleryAdapter;
                if (galleryAdapter == null) {
                    w8.h.k("galleryAdapter");
                    throw null;
                }
                ArrayList shown = (ArrayList) galleryAdapter.items;
                // keep polling while any item is still pending
                boolean hasPending = false;
                if (shown == null || !shown.isEmpty()) {
                    int size = shown.size();
                    for (int index = 0; index < size; index++) {
                        // The scan stops at the first item whose annuity is "pending".
                        if (((TaskItem) shown.get(index)).annuity.equals("pending")) {
                            hasPending = true;
                            break;
                        }
                    }
                }
                if (hasPending) {
                    x0_2 job = fragment.loadJob;
                    // A poll job that is still active is left running, so two jobs never poll at
                    // once.
                    if (job != null && job.a()) {
                        return unit;
                    }
                    LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(fragment);
                    m9.e_2 defaultDispatcher = f9.c0_2.a;
                    fragment.loadJob = f9.w_2.g(scope, m9.d_2.k, new ContinuationTask(fragment, null, 4), 2);
                    return unit;
                }
                // With nothing pending, polling is cancelled and the reference cleared, so the
                // next pending result starts a fresh job.
                x0_2 job = fragment.loadJob;
                if (job != null) {
                    job.c(null);
                }
                fragment.loadJob = null;
                return unit;
            }
            default: {
                e3.i.s(result);
                MultiViewAdapter adapter = fragment.galleryAdapter;
                if (adapter == null) {
                    w8.h.k("galleryAdapter");
                    throw null;
                }
                ArrayList current = (ArrayList) adapter.items;
                current.clear();
                current.addAll((Collection) items);
                adapter.refresh();
                GalleryFragment.updateState(fragment);
                // A full replace always restarts paging at page 1.
                fragment.page = 1;
                if (!refresh) {
                    x0_2 job = fragment.loadJob;
                    if (job != null) {
                        job.c(null);
                    }
                    fragment.loadJob = null;
                }
                return unit;
            }
        }
    }
}
