/*
 * Binds the style-selection sheet, whose only required child is the style grid RecyclerView.
 * inflate builds the layout and passes its root to bind. bind looks the grid up and either returns
 * a binding or throws an exception naming the missing id.
 */
package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/bottom_sheet_style_selection.xml.
 */
public final class BottomSheetStyleSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvStyleGrid;

    public BottomSheetStyleSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvStyleGrid) {
        this.rootView = rootView;
        this.rvStyleGrid = rvStyleGrid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetStyleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached (false) and attached afterwards by addView, so
        // bind sees the same root either way. parent must be non-null when attachToParent is true,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_style_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetStyleSelectionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the view that was
        // not found, for the message below.
        missingId: {
            id = R.id.rvStyleGrid;
            RecyclerView rvStyleGrid = ViewBindings.findChildViewById(rootView, id);
            if (rvStyleGrid == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new BottomSheetStyleSelectionBinding((LinearLayout) rootView, rvStyleGrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
