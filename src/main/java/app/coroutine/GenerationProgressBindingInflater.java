/*
 * Inflates the generation progress layout and checks its required children in a fixed order before
 * building ActivityGenerationProgressBinding. missingId is updated before every lookup, so if one
 * comes back null, the exception names the view that was missing. Some children are only checked
 * for presence and are not stored in the binding.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.belreto.edt.R;
import com.belreto.edt.databinding.ActivityGenerationProgressBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

/**
 * Function-reference object for ActivityGenerationProgressBinding.inflate, exposed as a Function1
 * from LayoutInflater to binding.
 */
public final class GenerationProgressBindingInflater extends FunctionReferenceImpl implements Function1 {
	/**
	 * The shared instance. Arity 1 means one argument, and the signature string names the target
	 * method.
	 */
	final public static GenerationProgressBindingInflater INSTANCE = new GenerationProgressBindingInflater(1, ActivityGenerationProgressBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityGenerationProgressBinding;", 0);

	public GenerationProgressBindingInflater(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	final public Object invoke(Object inflaterObject) {
		LayoutInflater layoutInflater = (LayoutInflater) inflaterObject;
		// Inflated without a parent, and not attached, so the caller decides where the root goes.
		View rootView = layoutInflater.inflate(R.layout.activity_generation_progress, null, false);
		// id of the first required child that is missing
		int missingId = R.id.btnBackground;
		// The first lookup. If btnBackground is absent, missingId already holds its id and control
		// falls through to the throw.
		TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnBackground);
		if (textView != null) {
			missingId = R.id.cardImage;
			// cardImage must be present but is left out of the binding. The same applies to
			// llStageRow, tvCurrentStageLabel and tvTitle below.
			if (((MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardImage)) != null) {
				missingId = R.id.dot1;
				View dot1 = ViewBindings.findChildViewById(rootView, R.id.dot1);
				if (dot1 != null) {
					missingId = R.id.dot2;
					View dot2 = ViewBindings.findChildViewById(rootView, R.id.dot2);
					if (dot2 != null) {
						missingId = R.id.dot3;
						View dot3 = ViewBindings.findChildViewById(rootView, R.id.dot3);
						if (dot3 != null) {
							missingId = R.id.ivBackground;
							ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBackground);
							if (imageView != null) {
								missingId = R.id.ivClose;
								ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
								if (imageView2 != null) {
									missingId = R.id.llStageRow;
									// Checked only for presence, like cardImage.
									if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llStageRow)) != null) {
										missingId = R.id.pbProgress;
										ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbProgress);
										if (progressBar != null) {
											missingId = R.id.tvCurrentStageLabel;
											// Checked only for presence. A missing label still
											// fails the whole inflate.
											if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentStageLabel)) != null) {
												missingId = R.id.tvProgressPercent;
												TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvProgressPercent);
												if (textView2 != null) {
													missingId = R.id.tvStageName;
													TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStageName);
													if (textView3 != null) {
														missingId = R.id.tvTitle;
														// tvTitle is the last check. Passing it means all
														// thirteen lookups succeeded.
														if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle)) != null) {
															// Only the ten stored views go to the binding, and
															// the root must be a ConstraintLayout or the cast
															// throws.
															return new ActivityGenerationProgressBinding((ConstraintLayout) rootView, textView, dot1, dot2, dot3, imageView, imageView2, progressBar, textView2, textView3);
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
				}
			}
		}
		// Reached only after a failed lookup. The full resource name is built from the tracked id.
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
