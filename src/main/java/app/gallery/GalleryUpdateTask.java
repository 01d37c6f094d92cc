/*
 * Applies a list of items to the gallery fragment's adapter, either as a page that replaces or is
 * appended to the list (mode 0) or as a full replacement (mode 1), then updates the fragment's
 * paging and loading state. The body runs as a coroutine through invoke, then create, then
 * invokeSuspend, or synchronously through run(). After applying a page, mode 0 checks the shown
 * items for a "pending" status. If one is found and no load job is active, it launches a
 * ContinuationTask on the IO dispatcher in the fragment's lifecycle scope; otherwise it cancels
 * and clears fragment.loadJob. The fragment's galleryAdapter must be initialized before either
 * mode runs.
 */
package app.gallery;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.coroutine.ContinuationTask;
import app.creator.TaskItem;
import com.belreto.edt.databinding.GalleryBinding;
import app.ui.adapter.MultiViewAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * The mode comes from which four-argument constructor is used: fragment-first builds mode 1 and
 * refresh-first builds mode 0, so swapping argument order silently changes behaviour.
 */
public final class GalleryUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // 0: replace or append a page of items, 1: replace all items
    public final int mode;
    public final GalleryFragment fragment;
    /**
     * Held as Object but cast to List or Collection on every use, so it must be a List.
     */
    public final Object items;
    // mode 0: replace instead of append; mode 1: keep the running load job
    public final boolean refresh;

    public GalleryUpdateTask(GalleryFragment fragment, List items, boolean refresh, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.fragment = fragment;
        this.items = items;
        this.refresh = refresh;
    }

    public GalleryUpdateTask(boolean refresh, GalleryFragment fragment, List items, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.refresh = refresh;
        this.fragment = fragment;
        this.items = items;
    }

    /** Mode 0, run directly (not as a coroutine), on the caller's thread. */
    public GalleryUpdateTask(boolean refresh, GalleryFragment fragment, List items) {
        this(refresh, fragment, items, null);
    }

    /**
     * Passing Unit as the result lets throwOnFailure pass, so the whole body executes at once on
     * the calling thread and returns Unit.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        GalleryUpdateTask task = (GalleryUpdateTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return new GalleryUpdateTask(this.refresh, this.fragment, (List) this.items, continuation);
            default:
                return new GalleryUpdateTask(this.fragment, (List) this.items, this.refresh, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // Rethrows if the incoming result carries a failure, before any fragment state is
                // touched.
                ResultKt.throwOnFailure(result);
                MultiViewAdapter adapter = fragment.galleryAdapter;
                if (adapter == null) {
                    // An uninitialized galleryAdapter raises an uninitialized-property exception
                    // rather than a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                    throw null;
                }
                if (refresh) {
                    // The adapter's own list is mutated in place and then redrawn with refresh, so
                    // the adapter never holds a separate copy.
                    ArrayList current = (ArrayList) adapter.items;
                    current.clear();
                    current.addAll((Collection) items);
                    adapter.refresh();
                } else {
                    ArrayList current = (ArrayList) adapter.items;
                    // The old size is taken before addAll so the inserted range starts there: with
                    // 30 items shown and 15 new, positions 30 to 44 are reported as inserted.
                    int start = current.size();
                    current.addAll((Collection) items);
                    adapter.notifyItemRangeInserted(start, ((List) items).size());
                }
                // Called after the list changes so the fragment's state reflects the new contents.
                GalleryFragment.updateState(fragment);
                // A page shorter than pageSize means there are no more pages. With pageSize 15, a
                // page of 12 items, or an empty one, sets hasMore to false.
                fragment.hasMore = ((List) items).size() >= fragment.pageSize;
                fragment.loading = false;
                ViewBinding binding = fragment.binding;
                // Throws if the view binding has already been cleared.
                Intrinsics.checkNotNull(binding);
                ((GalleryBinding) binding).swipeRefresh.setRefreshing(false);
                MultiViewAdapter galleryAdapter = fragment.galleryAdapter;
                if (galleryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                    throw null;
                }
                // Re-read after the update, so the scan covers the whole combined list, not just
                // the new page.
                ArrayList shown = (ArrayList) galleryAdapter.items;
                // keep polling while any item is still pending
                boolean hasPending = false;
                if (shown == null || !shown.isEmpty()) {
                    int size = shown.size();
                    for (int index = 0; index < size; index++) {
                        // The scan stops at the first item whose status is "pending".
                        if (((TaskItem) shown.get(index)).status.equals("pending")) {
                            hasPending = true;
                            break;
                        }
                    }
                }
                if (hasPending) {
                    Job job = fragment.loadJob;
                    // An active job is left running, so repeated pages never start a second
                    // concurrent loader.
                    if (job != null && job.isActive()) {
                        return unit;
                    }
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    // The job is stored in loadJob so later updates can see whether it is active
                    // or cancel it; the lifecycle scope also cancels it with the fragment.
                    fragment.loadJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationTask(fragment, null, 4));
                    return unit;
                }
                // With nothing pending, polling stops, and clearing loadJob lets a later pending
                // item start a new job.
                Job job = fragment.loadJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                fragment.loadJob = null;
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                MultiViewAdapter adapter = fragment.galleryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                    throw null;
                }
                ArrayList current = (ArrayList) adapter.items;
                current.clear();
                current.addAll((Collection) items);
                adapter.refresh();
                GalleryFragment.updateState(fragment);
                // After a full replacement, the page counter restarts at 1.
                fragment.page = 1;
                // Only a non-refresh replacement stops the load job; a refresh leaves it running.
                if (!refresh) {
                    Job job = fragment.loadJob;
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                    fragment.loadJob = null;
                }
                return unit;
            }
        }
    }
}
