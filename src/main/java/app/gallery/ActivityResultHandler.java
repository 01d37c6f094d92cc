package app.gallery;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.info.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * callbackType picks the result kind. 0 is a picked Uri, 1 is a permission result, and any other
 * value is a Uri that is ignored while fallbackToGetContent is set.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int callbackType;
    public final ImageGenerationHomeFragment fragment;

    public ActivityResultHandler(ImageGenerationHomeFragment fragment, int i ) {
        this.callbackType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (callbackType) {
            case 0:

                fragment.onImageSelected((Uri)o);
                break;

            case 1:
                Boolean bool = (Boolean)o;
                Intrinsics.checkNotNullParameter(bool, "granted");
                boolean granted = bool.booleanValue();
                ImageGenerationHomeFragment homeFragment = fragment;
                if (granted) {
                    homeFragment.pickImage();
                } else {
                    ToastUtils.showToastSafely(0, homeFragment.requireContext(), "Permission denied");

                }
                break;

            default:
                Uri uri = (Uri)o;
                ImageGenerationHomeFragment homeFragment2 = fragment;
                // Results are dropped while the fragment has switched to its GetContent fallback.
                if (!homeFragment2.fallbackToGetContent) {
                    homeFragment2.onImageSelected(uri);
                }
                break;
        }
    }
}
