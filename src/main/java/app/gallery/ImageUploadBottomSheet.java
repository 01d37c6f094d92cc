/*
 * Lets the user fill a fixed number of image slots for one template before generating. The caller
 * sets selectedStyle and the callbacks; onViewCreated then builds one slot per image the template
 * needs and wires the Generate button to ViewClickListener. A slot tap records pendingSlot and
 * opens a picker. Results from the launchers registered in onCreate go to
 * ActivityResultDispatcher, and onImagePicked stores a Uri for the pending slot, shows it and
 * updates the "n / total" count. generateTapped survives state restore, and onDismissCallback runs
 * whenever the sheet is dismissed.
 */
package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

import app.coroutine.MultiTaskCallable;
import app.coroutine.ViewClickListener;
import com.belreto.edt.databinding.BottomSheetVideoUploadBinding;
import com.belreto.edt.databinding.SlotItemBinding;
import app.creator.CreatorTemplate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belreto.edt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUploadBottomSheet extends BottomSheetDialogFragment {
    public BottomSheetVideoUploadBinding binding;
    public CreatorTemplate selectedStyle;
    public PickedUrisHandler imagesPickedListener;
    /**
     * Holds one SlotItemBinding per slot in index order, so a slot number from pendingSlot indexes
     * straight into it.
     */
    public final ArrayList slotViews = new ArrayList();
    /**
     * Keyed by slot number, so picking slot 0 twice replaces its Uri, and size counts filled
     * slots, not picks.
     */
    public final LinkedHashMap selectedUris = new LinkedHashMap();
    /**
     * Stays -1 until a slot is tapped; onImagePicked ignores results while it is negative or past
     * the last slot.
     */
    public int pendingSlot = -1;
    public ActivityResultLauncher pickMediaLauncher;
    public ActivityResultLauncher getContentLauncher;
    public ActivityResultLauncher requestPermissionLauncher;
    public MultiTaskCallable onDismissCallback;
    public boolean generateTapped;
    /**
     * True only after the photo picker failed to launch and GetContent was used instead; it is
     * reset to false whenever the photo picker is available.
     */
    public boolean fallbackToGetContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("generate_tapped", false)) {
            generateTapped = true;
        }
        // All three launchers are registered in onCreate, since registerForActivityResult must be
        // called before the fragment is started.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultDispatcher(this, 0));
        getContentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultDispatcher(this, 1));
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultDispatcher(this, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.bottom_sheet_video_upload, container, false);
        // missingId tracks the view being looked up, so the exception below names the first one
        // that is absent.
        int missingId = R.id.btnGenerate;
        LinearLayout btnGenerate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnGenerate);
        if (btnGenerate != null) {
            missingId = R.id.llSlotsContainer;
            LinearLayout slotsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSlotsContainer);
            if (slotsContainer != null) {
                missingId = R.id.tvCost;
                TextView tvCost = (TextView) ViewBindings.findChildViewById(view, R.id.tvCost);
                if (tvCost != null) {
                    missingId = R.id.tvSlotProgress;
                    TextView tvSlotProgress = (TextView) ViewBindings.findChildViewById(view, R.id.tvSlotProgress);
                    if (tvSlotProgress != null) {
                        // The layout's root must be a LinearLayout for this cast.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new BottomSheetVideoUploadBinding(root, btnGenerate, slotsContainer, tvCost, tvSlotProgress);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this, methods that read binding throw from checkNotNull.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onStart can close a restored sheet whose Generate button was already tapped.
        outState.putBoolean("generate_tapped", generateTapped);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A restored sheet whose Generate button was already tapped is closed right away.
        if (generateTapped) {
            dismiss();
            return;
        }

        // The behavior belongs to the view's parent, the dialog's bottom sheet container; with no
        // View parent, nothing is configured.
        ViewParent parent = requireView().getParent();
        View parentView = null;
        if (parent instanceof View) {
            parentView = (View) parent;
        }
        if (parentView != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
            // Skipping the collapsed state means a downward drag from expanded hides the sheet
            // instead of stopping at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setDraggable(true);
            // Peek at half the screen height, then expand.
            int peekHeight = (int) ((double) getResources().getDisplayMetrics().heightPixels * 0.5);
            // For example, a 2401 px tall display
            // gives 1200 after the int cast.
            behavior.setPeekHeight(peekHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        CreatorTemplate style = selectedStyle;
        // Without a style the sheet stays blank: no cost, no slots and no Generate listener.
        if (style == null) {
            return;
        }

        BottomSheetVideoUploadBinding sheetBinding = binding;
        Intrinsics.checkNotNull(sheetBinding);

        // The cost is shown as a deduction, so 8 credits reads "- 8".
        sheetBinding.tvCost.setText("- " + style.getCredits());
        int slotCount = style.getNeedUploadImageCount();

        sheetBinding = binding;
        Intrinsics.checkNotNull(sheetBinding);
        // Both the container and slotViews are emptied first, since slotViews outlives the view
        // and would otherwise keep stale bindings when the view is recreated.
        sheetBinding.slotsContainer.removeAllViews();

        ArrayList slots = slotViews;
        slots.clear();

        for (int index = 0; index < slotCount; index++) {
            LayoutInflater slotInflater = LayoutInflater.from(requireContext());
            sheetBinding = binding;
            Intrinsics.checkNotNull(sheetBinding);

            // Inflated with attachToRoot false so the layout params come from the container, then
            // added explicitly below.
            View slotView = slotInflater.inflate(R.layout.item_upload_slot_compact, sheetBinding.slotsContainer, false);

            int missingId = R.id.clUploadArea;
            FrameLayout uploadArea = (FrameLayout) ViewBindings.findChildViewById(slotView, R.id.clUploadArea);
            if (uploadArea != null) {
                missingId = R.id.ivSelectedImage;
                ImageView selectedImage = (ImageView) ViewBindings.findChildViewById(slotView, R.id.ivSelectedImage);
                if (selectedImage != null) {
                    missingId = R.id.llUploadPlaceholder;
                    if ((LinearLayout) ViewBindings.findChildViewById(slotView, R.id.llUploadPlaceholder) != null) {
                        missingId = R.id.tvSlotTitle;
                        TextView slotTitle = (TextView) ViewBindings.findChildViewById(slotView, R.id.tvSlotTitle);
                        if (slotTitle != null) {
                            LinearLayout slotRoot = (LinearLayout) slotView;
                            SlotItemBinding slotBinding = new SlotItemBinding(slotRoot, uploadArea, selectedImage, slotTitle);
                            // Titles are 1-based: index 0 shows "Image 1".
                            slotTitle.setText("Image " + (index + 1));
                            uploadArea.setOnClickListener(new SlotClickListener(this, index));
                            slots.add(slotBinding);
                            sheetBinding = binding;
                            Intrinsics.checkNotNull(sheetBinding);
                            sheetBinding.slotsContainer.addView(slotRoot);
                            continue;
                        }
                    }
                }
            }

            // Reached only when one of the four slot views is missing; the whole build stops with
            // an exception.
            String resourceName = slotView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Shows the starting count, such as "0 / 3", or a higher count if selectedUris already
        // holds entries.
        updateSlotProgress();
        sheetBinding = binding;
        Intrinsics.checkNotNull(sheetBinding);
        sheetBinding.btnGenerate.setOnClickListener(new ViewClickListener(this, 8, style));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    public final void onImagePicked(Uri uri) {
        int slot = pendingSlot;
        // A null Uri, as from a cancelled pick, or no pending slot leaves everything unchanged.
        if (uri != null && slot >= 0) {
            ArrayList slots = slotViews;
            // Guards against a pendingSlot beyond the slots now built.
            if (slot < slots.size()) {
                selectedUris.put(Integer.valueOf(slot), uri);
                SlotItemBinding slotBinding = (SlotItemBinding) slots.get(slot);
                slotBinding.selectedImage.setVisibility(View.VISIBLE);

                // Glide.with(this) ties the load to this fragment's lifecycle.
                RequestManager requestManager = Glide.with(this);
                requestManager.load(uri).into(slotBinding.selectedImage);

                updateSlotProgress();
            }
        }
    }

    /** launchImagePicker under the name that callers use. */
    public final void pickImage() { launchImagePicker(); }

    public final void launchImagePicker() {
        // Prefer the system photo picker, falling back to a plain content chooser.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            fallbackToGetContent = false;

            try {
                ActivityResultLauncher pickMedia = pickMediaLauncher;
                if (pickMedia != null) {
                    pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("pickMedia");
                throw null;
            } catch (ActivityNotFoundException e) {
                fallbackToGetContent = true;
                ActivityResultLauncher getContent = getContentLauncher;
                if (getContent != null) {
                    getContent.launch("image/*");
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("getContent");
                throw null;
            }
        }

        // With no photo picker, GetContent is launched directly, and fallbackToGetContent keeps
        // its previous value.
        ActivityResultLauncher getContent = getContentLauncher;
        if (getContent != null) {
            getContent.launch("image/*");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("getContent");
            throw null;
        }
    }

    public final void updateSlotProgress() {
        CreatorTemplate style = selectedStyle;
        if (style != null) {
            int slotCount = style.getNeedUploadImageCount();
            BottomSheetVideoUploadBinding sheetBinding = binding;
            Intrinsics.checkNotNull(sheetBinding);
            // Example: two filled slots out of three read "2 / 3".
            sheetBinding.tvSlotProgress.setText(selectedUris.size() + " / " + slotCount);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one onStart triggers for a restored sheet.
        MultiTaskCallable callback = onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
