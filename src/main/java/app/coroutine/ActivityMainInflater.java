/*
 * Inflates the main activity layout and binds it into an ActivityMainBinding, checking each
 * required child before building the binding. The children are looked up in a fixed order.
 * missingId is advanced before each lookup, so when a lookup fails it names the first absent view,
 * and invoke throws instead of returning a partial binding. The static INSTANCE is the function
 * object callers pass wherever a Function1 from LayoutInflater to binding is expected.
 */
package app.coroutine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

import com.belreto.edt.R;
import com.belreto.edt.databinding.ActivityMainBinding;

/**
 * A Kotlin function-reference object for ActivityMainBinding.inflate, so the inflate step can be
 * passed around as a Function1.
 */
public final class ActivityMainInflater extends FunctionReferenceImpl implements Function1 {
	/**
	 * Arity 1 is the single LayoutInflater argument. The name and the JVM signature string
	 * identify the referenced method for reflection and toString.
	 */
	final public static ActivityMainInflater INSTANCE = new ActivityMainInflater(1, ActivityMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/belreto/edt/databinding/ActivityMainBinding;", 0);

	public ActivityMainInflater(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	final public Object invoke(Object inflaterObject) {
		LayoutInflater inflater = (LayoutInflater) inflaterObject;
		// With a null parent and attachToRoot false, the layout root comes back detached, ready to
		// become the activity content.
		View view = inflater.inflate(R.layout.activity_main, null, false);
		// id of the first required child that is missing
		int missingId = R.id.homeFragmentContainer;
		// The container is only checked here and is not passed to the binding. Example: if it is
		// present but ivTabGallery is missing, missingId is ivTabGallery when the chain stops, and
		// that name is reported.
		if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.homeFragmentContainer) != null) {
			missingId = R.id.ivTabGallery;
			ImageView ivTabGallery = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTabGallery);
			if (ivTabGallery != null) {
				missingId = R.id.ivTabImage;
				ImageView ivTabImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTabImage);
				if (ivTabImage != null) {
					missingId = R.id.ivTabProfile;
					ImageView ivTabProfile = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTabProfile);
					if (ivTabProfile != null) {
						missingId = R.id.ivTabVideo;
						ImageView ivTabVideo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTabVideo);
						if (ivTabVideo != null) {
							missingId = R.id.llBottomBar;
							LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottomBar);
							if (llBottomBar != null) {
								missingId = R.id.tabGallery;
								LinearLayout tabGallery = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tabGallery);
								if (tabGallery != null) {
									missingId = R.id.tabImage;
									LinearLayout tabImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tabImage);
									if (tabImage != null) {
										missingId = R.id.tabProfile;
										LinearLayout tabProfile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tabProfile);
										if (tabProfile != null) {
											missingId = R.id.tabVideo;
											LinearLayout tabVideo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tabVideo);
											if (tabVideo != null) {
												missingId = R.id.tvTabGallery;
												TextView tvTabGallery = (TextView) ViewBindings.findChildViewById(view, R.id.tvTabGallery);
												if (tvTabGallery != null) {
													missingId = R.id.tvTabImage;
													TextView tvTabImage = (TextView) ViewBindings.findChildViewById(view, R.id.tvTabImage);
													if (tvTabImage != null) {
														missingId = R.id.tvTabProfile;
														TextView tvTabProfile = (TextView) ViewBindings.findChildViewById(view, R.id.tvTabProfile);
														if (tvTabProfile != null) {
															missingId = R.id.tvTabVideo;
															TextView tvTabVideo = (TextView) ViewBindings.findChildViewById(view, R.id.tvTabVideo);
															if (tvTabVideo != null) {
																// The root view is cast to ConstraintLayout, so a
																// layout with a different root type fails here with
																// ClassCastException.
																return new ActivityMainBinding((ConstraintLayout) view, ivTabGallery, ivTabImage, ivTabProfile, ivTabVideo, llBottomBar, tabGallery, tabImage, tabProfile, tabVideo, tvTabGallery, tvTabImage, tvTabProfile, tvTabVideo);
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
		}
		// Reached only when a lookup returned null. getResourceName turns the id into its full
		// resource name for the message.
		String resourceName = view.getResources().getResourceName(missingId);
		// A missing view is reported as NullPointerException, not as a null return, so callers
		// never get a binding with null fields.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
