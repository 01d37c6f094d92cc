package app.ui.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.ui.listeners.d_2
import g.l0_2
import v6.j_2
import z4.i

/**
 * type picks the branch and how target is cast; a target of the wrong class throws
 * ClassCastException on the first frame.
 */
class SwitchingAnimatorListener(
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always builds a type 2 listener.
     */
    constructor(target: i, view: View) : this(2, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> { // drawable alpha fade, also keeps the current fraction
                val d = target as d_2
                val value = animation.animatedValue as Float
                // Drawable alpha runs 0 to 255; for example, 0.5 gives 127.5, which toInt
                // truncates to 127.
                d.j.alpha = (255 * value).toInt()
                d.x = value
            }
            1 -> { // color animation
                val tv = target as TextView
                tv.setTextColor(animation.animatedValue as Int)
            }
            2 -> { // redraws the container's parent on every frame
                val item = target as i
                ((item.j as l0_2).e.parent as View).invalidate()
            }
            else -> { // view alpha fade
                val j = target as j_2
                val value = animation.animatedValue as Float
                j.d.alpha = value
            }
        }
    }
}
