/*
 * Sets a layout's visibility after ending any animator stored for that view in the shared map.
 * hide sets the view to GONE, which is 8.
 */
package app.info;

import android.animation.Animator;
import android.widget.LinearLayout;

import java.util.HashMap;

public abstract class ViewUtils {

	public static final HashMap animators = new HashMap();

	public static final void setVisibilityAnimated(LinearLayout view, int visibility) {
		Object existingAnimator = animators.get(view);
		Animator animator = (Animator) existingAnimator;

		if (animator != null) {
			animator.end();
		}

		// When the visibility is already the requested value, nothing changes beyond ending the
		// animator.
		if (view.getVisibility() == visibility) {
			return;
		}

		view.setVisibility(visibility);
	}

	public static void hide(LinearLayout view) {
		setVisibilityAnimated(view, 8);
	}
}
