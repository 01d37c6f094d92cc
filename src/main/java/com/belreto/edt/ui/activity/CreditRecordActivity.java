package com.belreto.edt.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belreto.edt.R;

import actions.ClickAction;
import actions.RefreshListener;
import adapters.CreditRecordAdapter;
import app.base.BaseActivity;
import coroutines.CoroutineKt;
import databinding.CreditRecordBinding;
import app.coroutine.CreditPageLoader;
import app.coroutine.CreditRecordBindingInflater;
import app.coroutine.ListScrollListener;

/**
 * Paged credit history, 20 records per page, with currentPage starting at 1.
 */
public final class CreditRecordActivity extends BaseActivity<CreditRecordBinding> {

    public static final int FLAGS = 0;

    public final CreditRecordAdapter adapter = new CreditRecordAdapter();
    public final int pageSize = 20;

    public int currentPage = 1;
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

        binding.recordList.h(new ListScrollListener(0, this));

        loadNextPage();
    }

    public void loadNextPage() {
        // Skip while a load is running or after the last page. The refresh spinner is still
        // stopped, so a pull-to-refresh never hangs.
        if (isLoading || !hasMore) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        // Set before the launch, so scroll events during the request cannot start a second load.
        isLoading = true;

        // The full-screen progress shows only for the first page; later pages append in place.
        if (currentPage == 1) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }

        CoroutineKt.launch(i0_2.b(this), null, new CreditPageLoader(this, null, 1), 3);
    }
}
