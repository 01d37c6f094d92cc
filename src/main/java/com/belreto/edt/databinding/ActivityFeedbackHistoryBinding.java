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
 * View binding for res/layout/activity_feedback_history.xml, written as the build would generate it.
 */
public final class ActivityFeedbackHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvFeedback;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    public ActivityFeedbackHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvFeedback, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.pbLoading = pbLoading;
        this.rvFeedback = rvFeedback;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackHistoryBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rvFeedback;
            RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rvFeedback == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.viewSpacer;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new ActivityFeedbackHistoryBinding((ConstraintLayout) rootView, ivBack, pbLoading, rvFeedback, swipeRefresh, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
