/*
 * Click handler that switches CreditActivity to tab 0 in mode 0, and to tab 1 in any other mode,
 * passing both stored colours along.
 */
package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.CreditActivity;

public final class CreditClickListener implements View.OnClickListener {
	final public int mode;
	final public CreditActivity activity;
	final public int inactiveColor;
	final public int activeColor;

	public CreditClickListener(CreditActivity activity, int inactiveColor, int activeColor, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.inactiveColor = inactiveColor;
		this.activeColor = activeColor;
	}

	@Override
	final public void onClick(View view) {
		// Only the tab index depends on mode. The colours go through unchanged, so switchTab
		// decides which view gets which colour.
		switch (this.mode) {
			case 0:
				CreditActivity.switchTab(this.activity, this.inactiveColor, this.activeColor, 0);
				return;
			default:
				CreditActivity.switchTab(this.activity, this.inactiveColor, this.activeColor, 1);
				return;
		}
	}
}
