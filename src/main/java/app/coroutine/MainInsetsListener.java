package app.coroutine;

import android.net.Uri;
import android.view.View;

import com.belreto.edt.ui.activity.MainActivity;

import databinding.ActivityMainBinding;
import graphics.Insets;
import insets.InsetsListener;
import insets.WindowInsetsData;
import jvm.NullChecks;
import results.ResultCallback;
import viewbinding.ViewBinding;

/**
 * Applies system insets to the main screen and handles picked file URIs. kind only changes
 * onResult.
 */
public final class MainInsetsListener implements InsetsListener, ResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainInsetsListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        int defaultValue = MainActivity.defaultValue;

        NullChecks.checkParameter(view, "v");
        Insets insetValues = insets.impl.getInsets(519);
        NullChecks.checkExpression(insetValues, "getInsets(...)");
        // The view takes the left, top and right insets but no bottom. The bottom inset goes to
        // bottomNav instead.
        view.setPadding(insetValues.left, insetValues.top, insetValues.right, 0);
        MainActivity activity = this.activity;
        // 8 dp converted to pixels and truncated: at density 2.75 this is 22 px.
        int bottomPadding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        ViewBinding u = activity.binding;
        NullChecks.checkNotNull(u);

        View root = ((ActivityMainBinding) u).bottomNav;
        ViewBinding binding = activity.binding;
        NullChecks.checkNotNull(binding);

        // bottomNav keeps its top padding and gets the bottom inset plus 8 dp. For example, a 48
        // px inset at density 2.0 gives 64 px. Its left and right padding become 0.
        root.setPadding(0, ((ActivityMainBinding) binding).bottomNav.getPaddingTop(), 0, insetValues.bottom + bottomPadding);

        // The insets are returned unchanged, so they still reach child views.
        return insets;
    }


    @Override
    public void onResult(Object obj) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        Uri oUri = (Uri) obj;

        switch (kind) {
            case 0:
                // Kind 0 uploads only while flag is not true. Every other kind always uploads.
                if (activity.flag != true) {
                    activity.uploadSelectedFile(oUri);
                }
                return;
            default:
                int defaultValue = MainActivity.defaultValue;
                activity.uploadSelectedFile(oUri);
                return;
        }
    }
}
