package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for res/layout/activity_generation_progress.xml, in the generated form,
 * under the class and field names its callers use.
 */
public final class ActivityGenerationProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvProgressPercent;

    @NonNull
    public final TextView tvStageName;

    public ActivityGenerationProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull ImageView ivBackground, @NonNull ImageView btnCancel, @NonNull ProgressBar pbProgress, @NonNull TextView tvProgressPercent, @NonNull TextView tvStageName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.ivBackground = ivBackground;
        this.btnCancel = btnCancel;
        this.pbProgress = pbProgress;
        this.tvProgressPercent = tvProgressPercent;
        this.tvStageName = tvStageName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenerationProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerationProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_generation_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenerationProgressBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnBackground;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.cardImage;
            if (ViewBindings.<MaterialCardView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.dot1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.llStageRow;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvCurrentStageLabel;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvProgressPercent;
            TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressPercent == null) {
                break missingId;
            }

            id = R.id.tvStageName;
            TextView tvStageName = ViewBindings.findChildViewById(rootView, id);
            if (tvStageName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new ActivityGenerationProgressBinding((ConstraintLayout) rootView, btnBack, dot1, dot2, dot3, ivBackground, btnCancel, pbProgress, tvProgressPercent, tvStageName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
