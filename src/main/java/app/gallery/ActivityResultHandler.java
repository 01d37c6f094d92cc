/*
 * Receives activity results for the image generation home screen and routes them by callbackType:
 * 0 passes the picked Uri to onImageSelected, 1 turns a permission answer into a pick or a
 * "Permission denied" toast, and any other type forwards the Uri only while the fragment's
 * fallbackToGetContent is false.
 */
package app.gallery;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.info.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int callbackType;
    public final ImageGenerationHomeFragment fragment;

    public ActivityResultHandler(ImageGenerationHomeFragment fragment, int resultType) {
        this.callbackType = resultType;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (callbackType) {
            case 0:

                // The Uri is passed on as received, including null when the pick is cancelled.
                fragment.onImageSelected((Uri)activityResult);
                break;

            case 1:
                Boolean grantedResult = (Boolean)activityResult;
                // A null result throws here before it is unboxed.
                Intrinsics.checkNotNullParameter(grantedResult, "granted");
                boolean granted = grantedResult.booleanValue();
                ImageGenerationHomeFragment homeFragment = fragment;
                if (granted) {
                    homeFragment.pickImage();
                } else {
                    ToastUtils.showToastSafely(0, homeFragment.requireContext(), "Permission denied");

                }
                break;

            default:
                Uri uri = (Uri)activityResult;
                ImageGenerationHomeFragment homeFragment2 = fragment;
                if (!homeFragment2.fallbackToGetContent) {
                    homeFragment2.onImageSelected(uri);
                }
                break;
        }
    }
}
