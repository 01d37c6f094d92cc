package layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback.
interface BoundsCallback {
    fun getChildAt(index: Int): View?

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}

// RecyclerView.LayoutParams with its package-private decor insets.
open class ItemLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height) {
    @JvmField
    val decorInsets = Rect()
}
