package app.coroutine;

import android.view.View;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.belreto.edt.databinding.PaymentDialogBinding;
import com.belreto.edt.ui.activity.CreditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for one tab of the payment dialog. IntRef and ObjectRef are mutable holders, so
 * changes made through them are seen by everything holding the same holder.
 */
public final class CreditTabClickListener implements View.OnClickListener {
	final public IntRef tabState;
	final public int tab;
	final public ArrayList tabs;
	final public Object items;
	final public ObjectRef sortOrder;
	final public IntRef bonusIndex;
	final public int position;
	final public PaymentDialogBinding callback;

	public CreditTabClickListener(IntRef tabState, int tab, ArrayList tabs, List items, ObjectRef sortOrder, IntRef bonusIndex, int position, PaymentDialogBinding callback) {
		this.tabState = tabState;
		this.tab = tab;
		this.tabs = tabs;
		this.items = items;
		this.sortOrder = sortOrder;
		this.bonusIndex = bonusIndex;
		this.position = position;
		this.callback = callback;
	}

	@Override
	final public void onClick(View view) {
		IntRef state = this.tabState;
		int selectedTab = this.tab;
		// Clicking the tab that is already current does nothing. Only a change calls
		// selectCreditOption, with true as the last argument.
		if (state.element != selectedTab) {
			CreditActivity.selectCreditOption(state, this.tabs, (List) this.items, this.sortOrder, this.bonusIndex, this.position, this.callback, selectedTab, true);
		}
	}
}
