/*
 * Holds the views of one compact upload slot: a title, an upload area and the image picked for it,
 * under a LinearLayout root. It is built only through its constructor, from views already found.
 */
package com.belreto.edt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/item_upload_slot_compact.xml.
 */
public final class SlotItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout uploadArea;

    @NonNull
    public final ImageView selectedImage;

    @NonNull
    public final TextView slotTitle;

    /**
     * Stores the views as passed, with no lookup or check, and getRoot returns the LinearLayout.
     */
    public SlotItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout uploadArea, @NonNull ImageView selectedImage, @NonNull TextView slotTitle) {
        this.rootView = rootView;
        this.uploadArea = uploadArea;
        this.selectedImage = selectedImage;
        this.slotTitle = slotTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
