package com.belreto.edt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;

/**
 * View binding for res/layout/item_upload_slot_compact.xml, in the generated form,
 * under the class and field names its callers use.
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

    @NonNull
    public static SlotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_upload_slot_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlotItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.clUploadArea;
            FrameLayout clUploadArea = ViewBindings.findChildViewById(rootView, id);
            if (clUploadArea == null) {
                break missingId;
            }

            id = R.id.ivSelectedImage;
            ImageView ivSelectedImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectedImage == null) {
                break missingId;
            }

            id = R.id.llUploadPlaceholder;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvSlotTitle;
            TextView tvSlotTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSlotTitle == null) {
                break missingId;
            }

            return new SlotItemBinding((LinearLayout) rootView, clUploadArea, ivSelectedImage, tvSlotTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
