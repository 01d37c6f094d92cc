package app.coroutine;

import android.app.Activity;
import android.content.DialogInterface;

import com.belreto.edt.ui.activity.GenerationProgressActivity;

/**
 * In mode 0, cancelling the dialog finishes the GenerationProgressActivity target. Any other mode
 * forwards the cancel to a DialogInterface target.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
	final public Object target;

	final public int mode;

	public CancelListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	final public void onCancel(DialogInterface dialogInterface) {
		switch (this.mode) {
			case 0: {
				Activity activity = (GenerationProgressActivity) this.target;
				activity.finish();
				return;
			}
			default: {
				DialogInterface cancelableDialog = (DialogInterface) this.target;
				cancelableDialog.cancel();
				return;
			}
		}
	}
}
