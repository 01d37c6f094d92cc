/*
 * Click listener that switches MainActivity to a tab chosen by kind: 0 gives image, 1 video, 2
 * gallery, and any other value the profile tab. The clicked view is ignored; only the kind fixed
 * at construction decides the tab.
 */
package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.MainActivity;

public final class MainPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainPickerClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity activity = this.activity;

        switch (kind) {
            case 0:
                activity.switchTab(MainTab.IMAGE);
                break;
            case 1:
                activity.switchTab(MainTab.VIDEO);
                break;
            case 2:
                activity.switchTab(MainTab.GALLERY);
                break;
            default:
                activity.switchTab(MainTab.PROFILE);
                break;
        }
    }
}
