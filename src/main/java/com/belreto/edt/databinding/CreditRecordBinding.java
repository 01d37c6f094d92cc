/*
 * Holds the credit-record screen's views as given to the constructor: a back button, a loading
 * progress bar, the record list, a swipe-to-refresh layout and an empty-state text. getRoot
 * returns the ConstraintLayout root.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/activity_credit_record.xml.
 */
public final class CreditRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyView;

    /**
     * Each argument goes to its field unchanged, with no lookup or null check. The caller must
     * supply views from the same inflated layout for getRoot and the fields to match.
     */
    public CreditRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ProgressBar progress, @NonNull RecyclerView recordList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progress = progress;
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
