package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.coroutine.MultiTaskCallable;
import app.coroutine.ViewClickListener;
import app.databinding.BottomSheetVideoUploadBinding;
import app.databinding.SlotItemBinding;
import app.creator.CreatorTemplate;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belreto.edt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Bottom sheet with one upload slot per image the selected style needs. slotViews is indexed by
 * slot number.
 */
public final class ImageUploadBottomSheet extends a6.s_2 {
    public BottomSheetVideoUploadBinding binding;
    public CreatorTemplate selectedStyle;
    public UploadSheetCallback styleListener;
    public final ArrayList slotViews = new ArrayList();
    /**
     * Keyed by slot index, so re-picking a slot replaces its Uri and size counts only distinct
     * filled slots.
     */
    public final LinkedHashMap selectedUris = new LinkedHashMap();
    /**
     * -1 means no slot is waiting, and onImagePicked then ignores results.
     */
    public int pendingSlot = -1;
    public androidx.fragment.app.o_2 pickMediaLauncher;
    public androidx.fragment.app.o_2 getContentLauncher;
    public androidx.fragment.app.o_2 requestPermissionLauncher;
    public MultiTaskCallable onDismissCallback;
    public boolean generateTapped;
    public boolean fallbackToGetContent;

    @Override
    public void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("generate_tapped", false)) {
            generateTapped = true;
        }
        // Result dispatcher indexes 0, 1 and 2 correspond to the photo picker, GetContent and the
        // permission request.
        pickMediaLauncher = (androidx.fragment.app.o_2) O(new androidx.fragment.app.i0_2(2), new ActivityResultDispatcher(this, 0));
        getContentLauncher = (androidx.fragment.app.o_2) O(new androidx.fragment.app.i0_2(1), new ActivityResultDispatcher(this, 1));
        requestPermissionLauncher = (androidx.fragment.app.o_2) O(new androidx.fragment.app.i0_2(4), new ActivityResultDispatcher(this, 2));
    }

    @Override
    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        w8.h.f(inflater, "inflater");
        View view = inflater.inflate(R.layout.bottom_sheet_video_upload, container, false);
        // missingId always holds the ID being looked up, so the exception names the first view
        // that is missing.
        int missingId = R.id.btnGenerate;
        LinearLayout btnGenerate = (LinearLayout) b3.i.f(view, R.id.btnGenerate);
        if (btnGenerate != null) {
            missingId = R.id.llSlotsContainer;
            LinearLayout slotsContainer = (LinearLayout) b3.i.f(view, R.id.llSlotsContainer);
            if (slotsContainer != null) {
                missingId = R.id.tvCost;
                TextView tvCost = (TextView) b3.i.f(view, R.id.tvCost);
                if (tvCost != null) {
                    missingId = R.id.tvSlotProgress;
                    TextView tvSlotProgress = (TextView) b3.i.f(view, R.id.tvSlotProgress);
                    if (tvSlotProgress != null) {
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new BottomSheetVideoUploadBinding(root, btnGenerate, slotsContainer, tvCost, tvSlotProgress);
                        w8.h.e(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void C() {
        super.C();
        // binding is null from here on, so code that reads it must not run after this.
        binding = null;
    }

    @Override
    public void I(Bundle outState) {
        super.I(outState);
        // Saved so that J can close a restored sheet whose Generate button was already tapped.
        outState.putBoolean("generate_tapped", generateTapped);
    }

    @Override
    public void J() {
        // A restored sheet whose Generate button was already tapped is closed right away.
        if (generateTapped) {
            a0();
            return;
        }

        super.J();

        ViewParent parent = R().getParent();
        View parentView = null;
        if (parent instanceof View) {
            parentView = (View) parent;
        }
        if (parentView != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.A(parentView);
            behavior.J = true;
            behavior.K = true;
            // Peek at half the screen height, then expand.
            int peekHeight = (int) ((double) q().getDisplayMetrics().heightPixels * 0.5);
            // The same value goes into behavior.l and into G. For example, a 2401 px tall display
            // gives 1200 after the int cast.
            behavior.G(behavior.l = peekHeight);
            behavior.H(3);
        }
    }

    @Override
    public void L(View view, Bundle savedInstanceState) {
        w8.h.f(view, "view");

        CreatorTemplate style = selectedStyle;
        // Without a style, the sheet builds no slots and attaches no Generate listener.
        if (style == null) {
            return;
        }

        BottomSheetVideoUploadBinding sheetBinding = binding;
        w8.h.c(sheetBinding);

        sheetBinding.tvCost.setText("- " + style.getCredits());
        int slotCount = style.getNeedUploadImageCount();

        sheetBinding = binding;
        w8.h.c(sheetBinding);
        // Old slot views are cleared so a recreated view does not duplicate them. slotViews is
        // then rebuilt in slot order.
        sheetBinding.slotsContainer.removeAllViews();

        ArrayList slots = slotViews;
        slots.clear();

        for (int index = 0; index < slotCount; index++) {
            LayoutInflater slotInflater = LayoutInflater.from(Q());
            sheetBinding = binding;
            w8.h.c(sheetBinding);

            View slotView = slotInflater.inflate(R.layout.item_upload_slot_compact, sheetBinding.slotsContainer, false);

            // A slot layout missing any required view aborts the whole build with an exception.
            int missingId = R.id.clUploadArea;
            FrameLayout uploadArea = (FrameLayout) b3.i.f(slotView, R.id.clUploadArea);
            if (uploadArea != null) {
                missingId = R.id.ivSelectedImage;
                ImageView selectedImage = (ImageView) b3.i.f(slotView, R.id.ivSelectedImage);
                if (selectedImage != null) {
                    missingId = R.id.llUploadPlaceholder;
                    if ((LinearLayout) b3.i.f(slotView, R.id.llUploadPlaceholder) != null) {
                        missingId = R.id.tvSlotTitle;
                        TextView slotTitle = (TextView) b3.i.f(slotView, R.id.tvSlotTitle);
                        if (slotTitle != null) {
                            LinearLayout slotRoot = (LinearLayout) slotView;
                            SlotItemBinding slotBinding = new SlotItemBinding(slotRoot, uploadArea, selectedImage, slotTitle);
                            // Titles are 1-based, so slot 0 shows "Image 1".
                            slotTitle.setText("Image " + (index + 1));
                            uploadArea.setOnClickListener(new SlotClickListener(this, index));
                            slots.add(slotBinding);
                            sheetBinding = binding;
                            w8.h.c(sheetBinding);
                            sheetBinding.slotsContainer.addView(slotRoot);
                            continue;
                        }
                    }
                }
            }

            String resourceName = slotView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Runs after the slots exist. With 3 slots and no picks it shows "0 / 3".
        updateSlotProgress();
        sheetBinding = binding;
        w8.h.c(sheetBinding);
        sheetBinding.btnGenerate.setOnClickListener(new ViewClickListener(this, 8, style));
    }

    @Override
    public Dialog X(Bundle savedInstanceState) {
        a6.r_2 dialog = (a6.r_2) super.X(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    public final void onImagePicked(Uri uri) {
        int slot = pendingSlot;
        // Ignored when the Uri is null, no slot is pending, or the slot index is beyond the
        // current slot list.
        if (uri != null && slot >= 0) {
            ArrayList slots = slotViews;
            if (slot < slots.size()) {
                // Picking the same slot twice keeps one entry. With 3 slots, the progress then
                // reads "1 / 3".
                selectedUris.put(Integer.valueOf(slot), uri);
                SlotItemBinding slotBinding = (SlotItemBinding) slots.get(slot);
                slotBinding.selectedImage.setVisibility(View.VISIBLE);

                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.b(n()).d(this);
                new com.bumptech.glide.j_2(requestManager.i, requestManager, Drawable.class, requestManager.j).z(uri).x(slotBinding.selectedImage);

                updateSlotProgress();
            }
        }
    }

    public final void launchImagePicker() {
        // Prefer the system photo picker, falling back to a plain content chooser.
        if (com.bumptech.glide.c_2.l(Q())) {
            // Reset on each picker launch. It is set again only if the photo picker activity is
            // not found.
            fallbackToGetContent = false;

            try {
                androidx.fragment.app.o_2 pickMedia = pickMediaLauncher;
                if (pickMedia != null) {
                    pickMedia.a(android.support.v4.media.session.a_2.c());
                    return;
                }

                w8.h.k("pickMedia");
                throw null;
            } catch (ActivityNotFoundException e) {
                // Set before launching GetContent, so the flag is already in place when that
                // result arrives.
                fallbackToGetContent = true;
                androidx.fragment.app.o_2 getContent = getContentLauncher;
                if (getContent != null) {
                    getContent.a("image/*");
                    return;
                }

                w8.h.k("getContent");
                throw null;
            }
        }

        androidx.fragment.app.o_2 getContent = getContentLauncher;
        if (getContent != null) {
            getContent.a("image/*");
        } else {
            w8.h.k("getContent");
            throw null;
        }
    }

    /**
     * Shows filled slots over required slots. Nothing happens when no style is set.
     */
    public final void updateSlotProgress() {
        CreatorTemplate style = selectedStyle;
        if (style != null) {
            int slotCount = style.getNeedUploadImageCount();
            BottomSheetVideoUploadBinding sheetBinding = binding;
            w8.h.c(sheetBinding);
            sheetBinding.tvSlotProgress.setText(selectedUris.size() + " / " + slotCount);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        w8.h.f(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after the dialog's own dismiss handling, and only when a callback was set.
        MultiTaskCallable callback = onDismissCallback;
        if (callback != null) {
            callback.call();
        }
    }
}
