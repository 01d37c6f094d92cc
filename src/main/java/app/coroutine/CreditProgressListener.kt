/*
 * Pushes every frame of an integer ValueAnimator into a shared IntRef and the payment dialog's
 * bonus display, keeping both on the same value.
 */
package app.coroutine

import android.animation.ValueAnimator
import com.belreto.edt.databinding.PaymentDialogBinding
import com.belreto.edt.ui.activity.CreditActivity
import kotlin.jvm.internal.Ref.IntRef

class CreditProgressListener(
    val shownBonus: IntRef,
    val dialog: PaymentDialogBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        shownBonus.element = value
        CreditActivity.showBonus(dialog, value)
    }
}
