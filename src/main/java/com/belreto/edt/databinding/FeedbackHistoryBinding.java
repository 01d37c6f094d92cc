/*
 * Binds the feedback-history screen: a back button, a loading bar, the feedback list, its swipe
 * refresh layout and an empty-state text. inflate builds activity_feedback_history and hands the
 * root to bind. bind looks up seven ids in turn and either builds the binding from five of them or
 * throws on the first one absent. Field names differ from the layout ids: backButton is ivBack,
 * progress is pbLoading, feedbackList is rvFeedback, refreshLayout is swipeRefresh and emptyView
 * is tvEmpty.
 */
package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/activity_feedback_history.xml.
 */
public final class FeedbackHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView feedbackList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyView;

    public FeedbackHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ProgressBar progress, @NonNull RecyclerView feedbackList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progress = progress;
        this.feedbackList = feedbackList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and no attach, so the root comes back
        // detached for setContentView or a similar caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the root afterwards keeps bind working on
        // the layout's own root. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackHistoryBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rvFeedback;
            RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackList == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // tvTitle and viewSpacer are only checked to exist and are not kept. Removing either
            // from the layout makes bind throw even though no field uses them.
            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.viewSpacer;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new FeedbackHistoryBinding((ConstraintLayout) rootView, backButton, progress, feedbackList, refreshLayout, emptyView);
        }
        // For example, if pbLoading is absent, id still holds R.id.pbLoading when the break lands
        // here, so the message names that resource; later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
