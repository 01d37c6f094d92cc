/*
 * Passes an activity result to the owning image upload sheet, and the type given at construction
 * decides how it is read: 0 as a photo-picker Uri, 1 as a content-chooser Uri, and any other value
 * as a permission grant.
 */
package app.gallery;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.info.ToastUtils;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int type;
    public final ImageUploadBottomSheet owner;

    public ActivityResultDispatcher(ImageUploadBottomSheet bottomSheet, int type) {
        this.type = type;
        this.owner = bottomSheet;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (type) {
            case 0: {
                Uri uri = (Uri) activityResult;
                ImageUploadBottomSheet imageUploadBottomSheet = owner;
                // A photo-picker result is dropped once the sheet has switched to the content
                // chooser, so only the chooser's result, which arrives through type 1, reaches
                // onImagePicked.
                if (!imageUploadBottomSheet.fallbackToGetContent) {
                    imageUploadBottomSheet.onImagePicked(uri);
                }
                return;
            }
            case 1:
                owner.onImagePicked((Uri) activityResult);
                return;
            default: {
                Boolean granted = (Boolean) activityResult;
                boolean isGranted = granted;
                ImageUploadBottomSheet imageUploadBottomSheet = owner;
                // A granted permission goes straight on to picking, while a denial only shows a
                // toast.
                if (isGranted) {
                    imageUploadBottomSheet.pickImage();
                } else {
                    ToastUtils.show(0, imageUploadBottomSheet.requireContext(), "Permission denied");
                }
                return;
            }
        }
    }
}
