package app.gallery;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.ActionFunction;
import app.base.BaseFragment;
import app.databinding.GalleryBinding;
import app.event.GalleryRefreshEvent;
import app.json.JsonHelper;
import app.creator.TaskImage;
import app.creator.TaskItem;
import app.ui.adapter.MultiViewAdapter;
import app.ui.listener.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged gallery grid. Paging starts at page 1 with 15 items per page, and the loading flag lets
 * only one load run at a time.
 */
public final class GalleryFragment extends BaseFragment {
    public MultiViewAdapter galleryAdapter;
    public int page = 1;
    public final int pageSize = 15;
    public boolean loading;
    public boolean hasMore = true;
    public f9.c1_2 loadJob;

    public GalleryFragment() {
        super(GalleryBindingInflater.INSTANCE);
    }

    /**
     * Must run only after onViewCreated has created the adapter, otherwise this path ends in a
     * throw. The empty view shows only when the adapter holds zero items.
     */
    public static final void updateEmptyView(GalleryFragment fragment) {
        GalleryBinding galleryBinding = (GalleryBinding)fragment.binding;
        w8.h.c(galleryBinding);
        View view = galleryBinding.emptyView;
        MultiViewAdapter multiViewAdapter = fragment.galleryAdapter;
        if (multiViewAdapter == null) {
            w8.h.k("galleryAdapter");
            throw null;
        }
        view.setVisibility((((ArrayList)multiViewAdapter.items).size() == 0)
            ? View.VISIBLE
            : View.GONE);
    }

    // Missing or null JSON fields fall back to defaults; any parse failure yields an empty list.
    public static final List parseTaskItems(GalleryFragment galleryFragment, String string) {
        try {
            com.google.gson.j_2 root = JsonHelper.parse(string).e();
            // A key that is present but holds a com.google.gson.i element counts as absent, here
            // and for every field below.
            com.google.gson.j_2 logoObject = (root.i.containsKey("logo") && !(root.i("logo") instanceof com.google.gson.i)) ? root.k("logo") : null;
            com.google.gson.f_2 logoArray = (logoObject == null || !logoObject.i.containsKey("lock")) ? null : (!(logoObject.i("lock") instanceof com.google.gson.i)) ? logoObject.j("lock") : null;
            ArrayList taskItemsInit = new ArrayList();
            // With no "logo" object or no "lock" array there is nothing to parse, and the result
            // is an empty list.
            if (logoArray == null) {
                return taskItemsInit;
            }
            for (Object element : logoArray.i) {
                com.google.gson.g_2 itemElement = (com.google.gson.g_2)element;
                // Entries that are not JSON objects are skipped, so the result can be shorter than
                // the array.
                if (itemElement instanceof com.google.gson.j_2) {
                    com.google.gson.j_2 item = itemElement.e();
                    d7.o_2 itemMembers = item.i;
                    ArrayList taskImageListInit = new ArrayList();
                    if (itemMembers.containsKey("matte") && !(item.i("matte") instanceof com.google.gson.i)) {
                        com.google.gson.f_2 matteArray = item.j("matte");
                        w8.h.e(matteArray, "getAsJsonArray(...)");
                        for (Object element2 : matteArray.i) {
                            com.google.gson.g_2 mGson = (com.google.gson.g_2)element2;
                            if (mGson instanceof com.google.gson.j_2) {
                                com.google.gson.j_2 matteObj = mGson.e();

                                d7.o_2 matteMembers = matteObj.i;
                                String
                                    mCompress = matteMembers.containsKey("compress")
                                    ? !(((com.google.gson.g_2)matteObj.i("compress")) instanceof com.google.gson.i)
                                    ? matteObj.i("compress").g()
                                    : ""
                                    : "";
                                w8.h.c(mCompress);
                                // A missing "performance" defaults to 1, not 0.
                                int mPerformance = matteMembers.containsKey("performance") ? !(((com.google.gson.g_2)matteObj.i("performance")) instanceof com.google.gson.i) ? matteObj.i("performance").d() : 1 : 1;
                                taskImageListInit.add(new TaskImage(mCompress, mPerformance));
                            }
                        }
                    }
                    // Falls back from "spray" to "texture" to "gradient", moving on each time the
                    // d9.j_2.I check holds for the value so far.
                    String aspectRatio = safeString(item, "spray");
                    if (d9.j_2.I(aspectRatio)) {
                        aspectRatio = safeString(item, "texture");
                        if (d9.j_2.I(aspectRatio)) {
                            aspectRatio = safeString(item, "gradient");
                        }
                    }
                    // "catalyst" is preferred, with "spectrum" used when the d9.j_2.I check holds
                    // for it.
                    String backgroundColor = safeString(item, "catalyst");
                    if (d9.j_2.I(backgroundColor)) {
                        backgroundColor = safeString(item, "spectrum");
                    }
                    // Only a positive latitude is kept. Otherwise "radiant" is used: latitude 0
                    // and radiant 7 give 7, while latitude 3 gives 3.
                    Object latitudeValue = safeInt(item, "latitude");
                    if (((Integer)latitudeValue).intValue() <= 0) {
                        latitudeValue = null;
                    }
                    int resolvedValue = latitudeValue != null ? ((Number)latitudeValue).intValue() : safeInt(item, "radiant");
                    int quality = safeInt(item, "sprint");
                    // "dynamic" and "tint" are read as longs and default to 0.
                    long cost = itemMembers.containsKey("dynamic") ? !(((com.google.gson.g_2)item.i("dynamic")) instanceof com.google.gson.i) ? item.i("dynamic").f() : 0L : 0L;
                    String mainText = safeString(item, "longitude");
                    w8.h.e(mainText, "parseTaskItems$lambda$10$safeString(...)");

                    long effectCost = itemMembers.containsKey("tint") ? !(((com.google.gson.g_2)item.i("tint")) instanceof com.google.gson.i) ? item.i("tint").f() : 0L : 0L;
                    w8.h.c(aspectRatio);
                    w8.h.c(backgroundColor);
                    taskItemsInit.add(new TaskItem(quality, cost, mainText, effectCost, taskImageListInit, aspectRatio, backgroundColor, resolvedValue));
                }
            }
            return taskItemsInit;
        } catch (Exception e) {
            // Items parsed before the failure are dropped, and the caller gets the shared k8.p_2.i
            // value instead.
            return k8.p_2.i;
        }
    }

    /**
     * Returns 0 when the key is absent or holds a com.google.gson.i element.
     */
    public static final int safeInt(com.google.gson.j_2 jsonObject, String key) {
        return jsonObject.i.containsKey(key) ? !(((com.google.gson.g_2)jsonObject.i(key)) instanceof com.google.gson.i) ? jsonObject.i(key).d() : 0 : 0;
    }

    /**
     * Returns "" when the key is absent or holds a com.google.gson.i element.
     */
    public static final String safeString(com.google.gson.j_2 jsonObject, String key) {
        return jsonObject.i.containsKey(key)
            ? !(((com.google.gson.g_2)jsonObject.i(key)) instanceof com.google.gson.i)
            ? jsonObject.i(key).g() : ""
            : "";
    }

    @Override
    public final void C() {
        super.C();
        f9.x0_2 jobHandle = loadJob;
        if (jobHandle != null) {
            jobHandle.c(null);
        }
        loadJob = null;
    }

    @Override
    public final void onViewCreated(View view) {
        w8.h.f(view, "view");

        ActionFunction actionFunction = new ActionFunction(5, this);
        galleryAdapter = new MultiViewAdapter(actionFunction);

        GalleryBinding galleryBinding = (GalleryBinding)binding;
        w8.h.c(galleryBinding);
        RecyclerView recyclerView = galleryBinding.recyclerView;

        Q();
        recyclerView.setLayoutManager(new GridLayoutManager());

        MultiViewAdapter adapter = galleryAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);

            InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(recyclerView, this);
            recyclerView.h(infiniteScrollListener);

            GalleryBinding binding2 = (GalleryBinding)binding;
            w8.h.c(binding2);
            binding2.swipeRefresh.setOnRefreshListener(new RefreshListener(6, this));

            // The page is reset even when a load is already running. In that case no new load
            // starts.
            page = 1;
            if (loading) {
                return;
            }
            // Set before the launch so that a second trigger in the meantime returns early.
            loading = true;
            LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(this);
            m9.e_2 coroutineContextHolder = f9.c0_2.a;
            f9.w_2.g(scope, m9.d_2.k, new RefreshTask(this, true, null), 2);
            return;
        }
        w8.h.k("galleryAdapter");
        throw null;
    }

    @ga.j_2(threadMode = ThreadMode.MAIN)
    public final void refreshGalleryList(GalleryRefreshEvent event) {
        w8.h.f(event, "event");
        page = 1;
        if (loading) {
            return;
        }
        loading = true;
        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(this);
        m9.e_2 coroutineContextHolder = f9.c0_2.a;
        f9.w_2.g(scope, m9.d_2.k, new RefreshTask(this, true, null), 2);
    }
}
