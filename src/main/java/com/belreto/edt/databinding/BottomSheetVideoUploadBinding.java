package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/bottom_sheet_video_upload.xml, written as the build would generate it.
 * Fields after the id-named ones are the other names the code uses for the same views.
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
        this.slotsContainer = llSlotsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetVideoUploadBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.btnGenerate;
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.llSlotsContainer;
            LinearLayout llSlotsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSlotsContainer == null) {
                break missingId;
            }

            id = R.id.tvCost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tvSlotProgress;
            TextView tvSlotProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvSlotProgress == null) {
                break missingId;
            }

            return new BottomSheetVideoUploadBinding((LinearLayout) rootView, btnGenerate, llSlotsContainer, tvCost, tvSlotProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
