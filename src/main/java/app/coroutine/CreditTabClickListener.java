package app.coroutine;

import android.view.View;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.belreto.edt.databinding.PaymentDialogBinding;
import com.belreto.edt.ui.activity.CreditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for one method of the payment dialog. IntRef and ObjectRef are mutable holders, so
 * changes made through them are seen by everything holding the same holder.
 */
public final class CreditTabClickListener implements View.OnClickListener {
	final public IntRef selected;
	final public int index;
	final public ArrayList itemBindings;
	final public Object options;
	final public ObjectRef bonusAnimator;
	final public IntRef shownBonus;
	final public int credits;
	final public PaymentDialogBinding paymentDialog;

	public CreditTabClickListener(IntRef selected, int index, ArrayList itemBindings, List options, ObjectRef bonusAnimator, IntRef shownBonus, int credits, PaymentDialogBinding paymentDialog) {
		this.selected = selected;
		this.index = index;
		this.itemBindings = itemBindings;
		this.options = options;
		this.bonusAnimator = bonusAnimator;
		this.shownBonus = shownBonus;
		this.credits = credits;
		this.paymentDialog = paymentDialog;
	}

	@Override
	final public void onClick(View view) {
		IntRef state = this.selected;
		int clickedIndex = this.index;
		// Clicking the method that is already current does nothing. Only a change calls
		// selectCreditOption, with true as the last argument.
		if (state.element != clickedIndex) {
			CreditActivity.selectCreditOption(state, this.itemBindings, (List) this.options, this.bonusAnimator, this.shownBonus, this.credits, this.paymentDialog, clickedIndex, true);
		}
	}
}
