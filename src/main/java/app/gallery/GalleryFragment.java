/*
 * Shows the user's tasks in a two-column grid loaded page by page. onViewCreated builds the
 * adapter, adds an InfiniteScrollListener and a swipe-to-refresh listener, then launches a
 * RefreshTask on the IO dispatcher in the fragment's lifecycle scope. The same page-1 reload runs
 * on a GalleryRefreshEvent from EventBus and when the tab is shown again. The loading flag makes
 * any request that arrives while it is true return without starting another load. parseTaskItems
 * turns a response body into TaskItem objects, and updateEmptyView shows the empty view while the
 * adapter has no items.
 */
package app.gallery;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.ActionFunction;
import app.base.BaseFragment;
import com.belreto.edt.databinding.GalleryBinding;
import app.event.GalleryRefreshEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.creator.TaskImage;
import app.creator.TaskItem;
import app.ui.adapter.MultiViewAdapter;
import actions.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GalleryFragment extends BaseFragment {
    /**
     * Created in onViewCreated; code that reads it earlier throws an uninitialized-property
     * exception.
     */
    public MultiViewAdapter galleryAdapter;
    /**
     * 1-based; each refresh sets it back to 1.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * Set to true here before a load is launched; while it is true, refresh requests do nothing
     * beyond resetting page.
     */
    public boolean loading;
    public boolean hasMore = true;
    /**
     * Cancelled and cleared in onDestroyView.
     */
    public Job loadJob;

    public GalleryFragment() {
        super(GalleryBindingInflater.INSTANCE);
    }

    /** updateEmptyView under the names that callers use. */
    public static final void updateContent(GalleryFragment fragment) { updateEmptyView(fragment); }
    public static final void updateState(GalleryFragment fragment) { updateEmptyView(fragment); }

    /**
     * Needs a live binding and an initialized adapter, otherwise it throws. Example: 0 items shows
     * emptyView, and 1 item hides it with GONE.
     */
    public static final void updateEmptyView(GalleryFragment fragment) {
        GalleryBinding galleryBinding = (GalleryBinding)fragment.binding;
        Intrinsics.checkNotNull(galleryBinding);
        View view = galleryBinding.emptyView;
        MultiViewAdapter multiViewAdapter = fragment.galleryAdapter;
        if (multiViewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
            throw null;
        }
        view.setVisibility((((ArrayList)multiViewAdapter.items).size() == 0)
            ? View.VISIBLE
            : View.GONE);
    }

    // Missing or null JSON fields fall back to defaults; any parse failure yields an empty list.
    public static final List parseTaskItems(GalleryFragment galleryFragment, String json) {
        try {
            // getAsJsonObject throws on a body that is not an object, and the catch below turns
            // that into an empty list.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // A key that is present but holds a JSON null counts as absent, here
            // and for every field below.
            JsonObject logoObject = (root.has("logo") && !(root.get("logo") instanceof JsonNull)) ? root.getAsJsonObject("logo") : null;
            // Tasks live under root.logo.lock; without that array the result is an empty new list.
            JsonArray logoArray = (logoObject == null || !logoObject.has("lock")) ? null : (!(logoObject.get("lock") instanceof JsonNull)) ? logoObject.getAsJsonArray("lock") : null;
            ArrayList taskItems = new ArrayList();
            if (logoArray == null) {
                return taskItems;
            }
            for (Object element : logoArray) {
                JsonElement itemElement = (JsonElement)element;
                // Array entries that are not objects are skipped without producing a TaskItem.
                if (itemElement instanceof JsonObject) {
                    JsonObject item = itemElement.getAsJsonObject();
                    ArrayList images = new ArrayList();
                    if (item.has("matte") && !(item.get("matte") instanceof JsonNull)) {
                        // A "matte" value that is not an array throws and empties the whole
                        // result.
                        JsonArray matteArray = item.getAsJsonArray("matte");
                        for (Object element2 : matteArray) {
                            JsonElement matteElement = (JsonElement)element2;
                            if (matteElement instanceof JsonObject) {
                                JsonObject matteObj = matteElement.getAsJsonObject();
                                String
                                    imgUrl = matteObj.has("compress")
                                    ? !(matteObj.get("compress") instanceof JsonNull)
                                    ? matteObj.get("compress").getAsString()
                                    : ""
                                    : "";
                                // Unlike safeInt, a missing or null "performance" defaults to 1,
                                // not 0.
                                int imgType = matteObj.has("performance") ? !(matteObj.get("performance") instanceof JsonNull) ? matteObj.get("performance").getAsInt() : 1 : 1;
                                images.add(new TaskImage(imgUrl, imgType));
                            }
                        }
                    }
                    // Falls back from "spray" to "texture" to "gradient", moving on each time the
                    // isBlank check holds for the value so far.
                    String taskName = safeString(item, "spray");
                    if (StringsKt.isBlank(taskName)) {
                        taskName = safeString(item, "texture");
                        if (StringsKt.isBlank(taskName)) {
                            taskName = safeString(item, "gradient");
                        }
                    }
                    // "catalyst" is preferred, with "spectrum" used when the isBlank check holds
                    // for it.
                    String progressDesc = safeString(item, "catalyst");
                    if (StringsKt.isBlank(progressDesc)) {
                        progressDesc = safeString(item, "spectrum");
                    }
                    // latitude wins when it is positive, otherwise radiant is used: latitude 75
                    // gives 75, while latitude 0 with radiant 40 gives 40.
                    Object latitudeValue = safeInt(item, "latitude");
                    if (((Integer)latitudeValue).intValue() <= 0) {
                        latitudeValue = null;
                    }
                    int progressPercent = latitudeValue != null ? ((Number)latitudeValue).intValue() : safeInt(item, "radiant");
                    int taskType = safeInt(item, "sprint");
                    // dynamic and tint are read as longs with 0 as the default; a non-numeric
                    // value throws and empties the result.
                    long createTime = item.has("dynamic") ? !(item.get("dynamic") instanceof JsonNull) ? item.get("dynamic").getAsLong() : 0L : 0L;
                    String status = safeString(item, "longitude");
                    long taskId = item.has("tint") ? !(item.get("tint") instanceof JsonNull) ? item.get("tint").getAsLong() : 0L : 0L;
                    // Each object entry becomes one TaskItem, with its images kept in matte order.
                    taskItems.add(new TaskItem(taskType, createTime, status, taskId, images, taskName, progressDesc, progressPercent));
                }
            }
            return taskItems;
        } catch (Exception e) {
            // Items parsed before the failure are dropped, and the caller gets the shared empty list
            // instead.
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Returns 0 when the key is absent or holds a JSON null.
     */
    public static final int safeInt(JsonObject jsonObject, String key) {
        // A value that is not a number throws from getAsInt.
        return jsonObject.has(key) ? !(jsonObject.get(key) instanceof JsonNull) ? jsonObject.get(key).getAsInt() : 0 : 0;
    }

    /**
     * Returns "" when the key is absent or holds a JSON null.
     */
    public static final String safeString(JsonObject jsonObject, String key) {
        // getAsString on an object value throws, so callers need their own catch, as
        // parseTaskItems has.
        return jsonObject.has(key)
            ? !(jsonObject.get(key) instanceof JsonNull)
            ? jsonObject.get(key).getAsString() : ""
            : "";
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Job jobHandle = loadJob;
        if (jobHandle != null) {
            // A null cause cancels with the default CancellationException.
            jobHandle.cancel((CancellationException) null);
        }
        loadJob = null;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        ActionFunction actionFunction = new ActionFunction(5, this);
        galleryAdapter = new MultiViewAdapter(actionFunction);

        GalleryBinding galleryBinding = (GalleryBinding)binding;
        Intrinsics.checkNotNull(galleryBinding);
        RecyclerView recyclerView = galleryBinding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        MultiViewAdapter adapter = galleryAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);

            // InfiniteScrollListener gets the RecyclerView and this fragment, and it is attached
            // after the adapter is set.
            InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(recyclerView, this);
            recyclerView.addOnScrollListener(infiniteScrollListener);

            GalleryBinding binding2 = (GalleryBinding)binding;
            Intrinsics.checkNotNull(binding2);
            binding2.swipeRefresh.setOnRefreshListener(new RefreshListener(6, this));

            // The first load always starts at page 1; if a load is already running, only page is
            // reset.
            page = 1;
            if (loading) {
                return;
            }
            loading = true;
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            // RefreshTask runs off the main thread on Dispatchers.IO and is cancelled along with
            // the fragment's lifecycle scope.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (receiver, continuation) -> new RefreshTask(this, true).run(continuation));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
        throw null;
    }

    /**
     * Showing the tab reloads page 1, so tasks created elsewhere appear.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The binding check skips the reload when no view binding exists.
        if (!hidden && binding != null) {
            refreshGalleryList(new GalleryRefreshEvent());
        }
    }

    /**
     * EventBus delivers the event on the main thread, so page and loading are read and written
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshGalleryList(GalleryRefreshEvent event) {

        Intrinsics.checkNotNullParameter(event, "event");
        // page is reset even when a load is running: page 3 with loading true becomes 1, and
        // nothing new is launched.
        page = 1;
        if (loading) {
            return;
        }
        loading = true;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (receiver, continuation) -> new RefreshTask(this, true).run(continuation));
    }
}
