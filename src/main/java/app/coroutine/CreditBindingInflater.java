/*
 * Inflates the credit screen layout into a ShopBinding, using the same fail-fast lookup chain as
 * the other inflaters. Each required child is looked up in turn, with missingId tracking the one
 * being checked, and the first absent child ends the chain with an exception. The static INFLATER
 * is the shared function object for this step.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belreto.edt.R;
import com.belreto.edt.databinding.ShopBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

/**
 * Function reference to ShopBinding.inflate(LayoutInflater). It returns the binding, or
 * throws if a required child view is absent.
 */
public final class CreditBindingInflater extends FunctionReferenceImpl implements Function1 {
	/**
	 * Arity 1 is the LayoutInflater parameter. The remaining arguments only describe the
	 * referenced method.
	 */
	final public static CreditBindingInflater INFLATER = new CreditBindingInflater(1, ShopBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityCreditBinding;", 0);

	public CreditBindingInflater(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	final public Object invoke(Object inflaterObject) {
		LayoutInflater layoutInflater = (LayoutInflater) inflaterObject;
		// The layout root is detached: no parent, and not attached.
		View view = layoutInflater.inflate(R.layout.activity_credit, null, false);
		// id of the first required child that is missing
		int missingId = R.id.heroSection;
		// heroSection has to exist, but it is not kept in the binding. If it is absent, missingId
		// still names it and the chain stops at once.
		if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.heroSection) != null) {
			missingId = R.id.ivBack;
			ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
			if (ivBack != null) {
				missingId = R.id.llPackageContainer;
				LinearLayout llPackageContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPackageContainer);
				if (llPackageContainer != null) {
					missingId = R.id.llSubscriptionContainer;
					LinearLayout llSubscriptionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSubscriptionContainer);
					if (llSubscriptionContainer != null) {
						missingId = R.id.tabCredits;
						TextView tabCredits = (TextView) ViewBindings.findChildViewById(view, R.id.tabCredits);
						if (tabCredits != null) {
							missingId = R.id.tabIndicator;
							// tabIndicator is kept as a plain View because the binding needs no
							// narrower type for it.
							View tabIndicator = ViewBindings.findChildViewById(view, R.id.tabIndicator);
							if (tabIndicator != null) {
								missingId = R.id.tabSegment;
								FrameLayout tabSegment = (FrameLayout) ViewBindings.findChildViewById(view, R.id.tabSegment);
								if (tabSegment != null) {
									missingId = R.id.tabSubscription;
									TextView tabSubscription = (TextView) ViewBindings.findChildViewById(view, R.id.tabSubscription);
									if (tabSubscription != null) {
										missingId = R.id.tvHeaderCredits;
										TextView tvHeaderCredits = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeaderCredits);
										if (tvHeaderCredits != null) {
											missingId = R.id.tvHeroTitle;
											TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeroTitle);
											if (tvHeroTitle != null) {
												// The tvHeroTitle lookup is the last one. Only when
												// all ten checks pass is the root cast to
												// ConstraintLayout and the binding built.
												return new ShopBinding((ConstraintLayout) view, ivBack, llPackageContainer, llSubscriptionContainer, tabCredits, tabIndicator, tabSegment, tabSubscription, tvHeaderCredits, tvHeroTitle);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// missingId holds the id of the lookup that failed. For example, if tabSegment is absent
		// the message names tabSegment.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
