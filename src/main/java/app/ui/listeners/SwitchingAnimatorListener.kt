/*
 * Applies each animation frame to a target chosen by type: 0 fades a Drawable's alpha, 1 sets a
 * TextView's text colour, 2 invalidates a view's parent, and any other value fades a View's alpha.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

class SwitchingAnimatorListener(
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The second view is ignored; this always builds type 2 around target.
     */
    constructor(target: View, view: View) : this(2, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> { // drawable alpha fade
                val drawable = target as Drawable
                val value = animation.animatedValue as Float
                // Maps a 0..1 fraction onto 0..255; for example, 0.5 gives 127 after truncation.
                drawable.alpha = (255 * value).toInt()
            }
            1 -> { // color animation
                val tv = target as TextView
                tv.setTextColor(animation.animatedValue as Int)
            }
            2 -> { // redraws the container's parent on every frame
                val item = target as View
                (item.parent as View).invalidate()
            }
            else -> { // view alpha fade
                val view = target as View
                val value = animation.animatedValue as Float
                view.alpha = value
            }
        }
    }
}
