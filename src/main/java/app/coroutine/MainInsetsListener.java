/*
 * Serves MainActivity in two roles: as a window insets listener that pads a view and the bottom
 * navigation by the reported insets, and as an activity result callback that uploads a picked file
 * Uri. The kind field affects only the result callback.
 */
package app.coroutine;

import android.net.Uri;
import android.view.View;

import com.belreto.edt.ui.activity.MainActivity;

import com.belreto.edt.databinding.ActivityMainBinding;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewbinding.ViewBinding;

public final class MainInsetsListener implements OnApplyWindowInsetsListener, ActivityResultCallback<Uri> {
    public final int kind;
    public final MainActivity activity;

    public MainInsetsListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        Intrinsics.checkNotNullParameter(view, "v");
        // Reads the insets for type mask 519. The view gets their left, top and right values and
        // no bottom padding.
        Insets insetValues = insets.getInsets(519);
        Intrinsics.checkNotNullExpressionValue(insetValues, "getInsets(...)");
        view.setPadding(insetValues.left, insetValues.top, insetValues.right, 0);
        MainActivity activity = this.activity;
        // Converts eight density-independent pixels to device pixels, giving 16 at a density of
        // 2.0. This amount is added below the bottom inset.
        int bottomPadding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        ViewBinding navBinding = activity.binding;
        // binding must already be set when insets arrive, or checkNotNull throws.
        Intrinsics.checkNotNull(navBinding);

        View navView = ((ActivityMainBinding) navBinding).bottomNav;
        ViewBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);

        // The navigation keeps its current top padding and loses its side padding. Its bottom
        // padding becomes the inset plus the extra amount, for example 48 + 16 = 64.
        navView.setPadding(0, ((ActivityMainBinding) binding).bottomNav.getPaddingTop(), 0, insetValues.bottom + bottomPadding);

        return insets;
    }


    @Override
    public void onActivityResult(Uri obj) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        Uri uri = (Uri) obj;

        switch (kind) {
            case 0:
                // Kind 0 uploads only while photoPickerFailed is not true. Every other kind always uploads.
                if (activity.photoPickerFailed != true) {
                    activity.uploadSelectedFile(uri);
                }
                return;
            default:
                activity.uploadSelectedFile(uri);
                return;
        }
    }
}
