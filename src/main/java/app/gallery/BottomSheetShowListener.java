package app.gallery;

import android.content.DialogInterface;
import android.view.View;

import com.belreto.edt.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final a6.r_2 dialog;

    public BottomSheetShowListener(a6.r_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Once the dialog shows, the sheet container gets a fully transparent background. Nothing
        // happens if the view is not found.
        View bottomSheet = this.dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0x00000000);
        }
    }
}
