/*
 * Holds the views of the generation-progress screen. A caller hands the root ConstraintLayout and
 * nine child views to the constructor, which stores each as a final field, and getRoot returns
 * that root. Whoever constructs this class looks every view up itself.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/activity_generation_progress.xml.
 */
public final class ActivityGenerationProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBack;

    /**
     * dot1, dot2 and dot3 are typed as plain View, so any kind of view from the layout fits them.
     */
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
}
