/*
 * Sends an activity result back to the owning VideoUploadFragment, and option decides how to read
 * the result. Options 0 and 1 treat it as a picked video Uri and upload it. Any other value treats
 * it as a permission-grant flag.
 */
package app.gallery;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.info.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final int option;
    public final VideoUploadFragment owner;

    public GalleryResultCallback(VideoUploadFragment videoUploadFragment, int optionIndex) {
        this.option = optionIndex;
        this.owner = videoUploadFragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (this.option) {
            case 0:
                Uri uri = (Uri) activityResult;
                // Option 0 uploads only when the fragment's useGetContentFallback flag is clear,
                // while option 1 uploads unconditionally.
                if (!this.owner.useGetContentFallback) {
                    this.owner.uploadVideo(uri);
                }
                break;
            case 1:
                this.owner.uploadVideo((Uri) activityResult);
                break;
            default:
                Boolean isGranted = (Boolean) activityResult;
                Intrinsics.checkNotNullParameter(isGranted, "isGranted");
                // A grant opens the video picker. A denial shows a toast instead.
                if (isGranted.booleanValue()) {
                    this.owner.pickVideo();
                } else {
                    ToastUtils.showToastSafely(0, this.owner.requireContext(), "Permission denied to access gallery");
                }
                break;
        }
    }
}
