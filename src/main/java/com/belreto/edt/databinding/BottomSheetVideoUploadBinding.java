/*
 * Holds the video upload sheet's views as the constructor receives them: a generate button, the
 * slots container, and two text views for the cost and the slot progress. slotsContainer is filled
 * from llSlotsContainer, so both fields name one LinearLayout.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/bottom_sheet_video_upload.xml.
 * Fields after the id-named ones are second names for the same views.
 */
public final class BottomSheetVideoUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnGenerate;

    @NonNull
    public final LinearLayout llSlotsContainer;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvSlotProgress;

    @NonNull
    public final LinearLayout slotsContainer;

    public BottomSheetVideoUploadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnGenerate, @NonNull LinearLayout llSlotsContainer, @NonNull TextView tvCost, @NonNull TextView tvSlotProgress) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.llSlotsContainer = llSlotsContainer;
        this.tvCost = tvCost;
        this.tvSlotProgress = tvSlotProgress;
        // Set from the parameter rather than passed separately, so children added through either
        // field appear in the same container.
        this.slotsContainer = llSlotsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
