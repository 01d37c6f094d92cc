/*
 * Lists the user's past feedback in pages of 20. The first page loads on create, and more load
 * through a scroll listener and pull-to-refresh. loadNextPage uses the isLoading and hasMore flags
 * to skip overlapping or exhausted loads, then launches FeedbackListCoroutine in the lifecycle
 * scope.
 */
package com.belreto.edt.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import actions.ClickAction;
import actions.RefreshListener;
import adapters.FeedbackListAdapter;
import app.base.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.belreto.edt.databinding.FeedbackHistoryBinding;
import screenhelpers.FeedbackHistoryBindingInflater;
import app.coroutine.FeedbackListCoroutine;
import app.coroutine.ListScrollListener;

public final class FeedbackHistoryActivity extends BaseActivity<FeedbackHistoryBinding> {

    public static final int FLAGS = 0;

    public final FeedbackListAdapter adapter = new FeedbackListAdapter(0);
    public final int pageSize = 20;

    public int currentPage = 1;
    public boolean isLoading;
    /**
     * Starts true so the first loadNextPage call runs.
     */
    public boolean hasMore = true;

    public FeedbackHistoryActivity() {
        super(FeedbackHistoryBindingInflater.INFLATER);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.backButton.setOnClickListener(new ClickAction(4, this));

        binding.feedbackList.setLayoutManager(new LinearLayoutManager(this));
        binding.feedbackList.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new RefreshListener(3, this));

        binding.feedbackList.addOnScrollListener(new ListScrollListener(1, this));

        loadNextPage();
    }

    public void loadNextPage() {
        // A skipped call still stops the refresh spinner, so pull-to-refresh does not stay
        // spinning when nothing is loaded.
        if (isLoading || !hasMore) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;

        // Only the first page shows the full progress view and hides the empty view; later pages
        // load without them.
        if (currentPage == 1) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackListCoroutine(this, null, 1));
    }
}
