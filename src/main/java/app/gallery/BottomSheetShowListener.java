/*
 * When the dialog shows, finds the Material bottom sheet container and clears its background to
 * fully transparent so that the sheet content's own background shows; if the container is not
 * found, nothing changes.
 */
package app.gallery;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        View bottomSheet = this.dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0x00000000);
        }
    }
}
