/*
 * Shows the user's credit records in a paged list with pull-to-refresh and scroll-triggered
 * loading. loadNextPage checks the isLoading and hasMore flags and then launches CreditPageLoader
 * in the lifecycle scope. renderCredits appends the parsed page, advances currentPage and decides
 * hasMore. showLoadError leaves the paging counters unchanged, so the same page can be requested
 * again.
 */
package com.belreto.edt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belreto.edt.R;

import actions.ClickAction;
import actions.RefreshListener;
import app.ui.adapter.MultiViewAdapter;
import app.creator.CreditRecord;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.base.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.belreto.edt.databinding.CreditRecordBinding;
import app.coroutine.ActivityActionContinuation;
import app.coroutine.CreditPageLoader;
import app.coroutine.CreditRecordBindingInflater;
import app.coroutine.ListScrollListener;
import app.info.ToastUtils;

public final class CreditRecordActivity extends BaseActivity<CreditRecordBinding> {

    public static final int FLAGS = 0;

    public final MultiViewAdapter adapter = new MultiViewAdapter();
    /**
     * A page of exactly this size means more may follow; any other count ends paging.
     */
    public final int pageSize = 20;

    /**
     * The next page to request, starting at 1. renderCredits increments it only after an accepted
     * page.
     */
    public int currentPage = 1;
    /**
     * loadNextPage sets this and it stays set until cleared, so scroll and refresh events cannot
     * start overlapping loads.
     */
    public boolean isLoading;
    public boolean hasMore = true;

    public CreditRecordActivity() {
        super(CreditRecordBindingInflater.INFLATER);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.backButton.setOnClickListener(new ClickAction(3, this));

        binding.recordList.setLayoutManager(new LinearLayoutManager(this));
        binding.recordList.setAdapter(adapter);

        binding.refreshLayout.setColorSchemeResources(R.color.purple_main);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(2, this));

        binding.recordList.addOnScrollListener(new ListScrollListener(0, this));

        loadNextPage();
    }

    public void loadNextPage() {
        // A skipped call still stops the refresh spinner, so a pull-to-refresh with nothing to
        // load does not leave it running.
        if (isLoading || !hasMore) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;

        // The full progress view shows only for the first page; later pages load without it.
        if (currentPage == 1) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }

        // EmptyCoroutineContext adds nothing, so the loader runs on the lifecycle scope's own
        // dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreditPageLoader(this, null, 1));
    }

    /**
     * Appends one page of records (the "logo" array, or its "list") and advances the paging; a
     * short page ends it.
     */
    public void renderCredits(String response) {
        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
        JsonElement music = root.get("music");
        // A missing or non-zero "music" code counts as a failure.
        if (music == null || music.getAsInt() != 0) {
            showLoadError();
            return;
        }
        JsonElement logo = root.get("logo");
        JsonArray array = null;
        if (logo != null && logo.isJsonArray()) {
            array = logo.getAsJsonArray();
        } else if (logo != null && logo.isJsonObject() && logo.getAsJsonObject().has("list")) {
            array = logo.getAsJsonObject().getAsJsonArray("list");
        }
        Gson gson = new Gson();
        java.util.ArrayList items = (java.util.ArrayList) adapter.items;
        // Page 1 (the first load or a pull-to-refresh) replaces what the list held.
        if (currentPage == 1 && !items.isEmpty()) {
            int old = items.size();
            items.clear();
            // The removal is announced before the inserts so the adapter's positions stay in step
            // with the list.
            adapter.notifyItemRangeRemoved(0, old);
        }
        int start = items.size();
        int count = 0;
        if (array != null) {
            for (JsonElement element : array) {
                items.add(gson.fromJson(element, CreditRecord.class));
                count++;
            }
        }
        // Example: 20 records added to an empty list fill positions 0 to 19 and keep hasMore true.
        // 7 records set it false, and so does a response with no usable array.
        adapter.notifyItemRangeInserted(start, count);
        currentPage++;
        hasMore = count == pageSize;
        finishLoading();
    }

    public void showLoadError() {
        // The error path keeps currentPage and hasMore, so the next request retries the same page.
        ToastUtils.showToastSafely(Toast.LENGTH_SHORT, this, "Load failed");
        finishLoading();
    }

    /** Stops the spinners and shows the empty view when there is nothing to list. */
    private void finishLoading() {
        binding.emptyView.setVisibility(View.GONE);
        new ActivityActionContinuation(this, 1).run();
    }
}
