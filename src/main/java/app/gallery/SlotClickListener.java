/*
 * Handles a tap on one upload slot by recording its index as the sheet's pendingSlot and then
 * opening the image picker. The picker opens directly on API 33 and above or when storage read
 * permission is held; otherwise READ_EXTERNAL_STORAGE is requested through the sheet's launcher.
 */
package app.gallery;

import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SlotClickListener implements View.OnClickListener {
    public final ImageUploadBottomSheet sheet;
    public final int slotIndex;

    public SlotClickListener(ImageUploadBottomSheet imageUploadBottomSheet, int i) {
        this.sheet = imageUploadBottomSheet;
        this.slotIndex = i;
    }

    @Override
    public final void onClick(View view) {
        int slot = slotIndex;
        ImageUploadBottomSheet bottomSheet = sheet;
        // Set before any launch, because the picked image is stored for whatever slot pendingSlot
        // names when the result returns.
        bottomSheet.pendingSlot = slot;

        if (Build.VERSION.SDK_INT >= 33) {
            bottomSheet.launchImagePicker();
        } else {
            // 0 is PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(bottomSheet.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                bottomSheet.launchImagePicker();
            } else {
                ActivityResultLauncher requestPermission = bottomSheet.requestPermissionLauncher;
                if (requestPermission != null) {
                    requestPermission.launch("android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("requestPermission");
                    throw null;
                }
            }
        }
    }
}
