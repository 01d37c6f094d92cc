package app.coroutine;

import android.view.View;

import com.belreto.edt.ui.activity.CreditActivity;

/**
 * Mode 0 passes 0 as the last switchTab argument, and every other mode passes 1.
 */
public final class CreditClickListener implements View.OnClickListener {
	final public int mode;
	final public CreditActivity activity;
	final public int tab;
	final public int page;

	public CreditClickListener(CreditActivity activity, int tab, int page, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.tab = tab;
		this.page = page;
	}

	@Override
	final public void onClick(View view) {
		switch (this.mode) {
			case 0:
				CreditActivity.switchTab(this.activity, this.tab, this.page, 0);
				return;
			default:
				CreditActivity.switchTab(this.activity, this.tab, this.page, 1);
				return;
		}
	}
}
