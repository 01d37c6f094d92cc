package material

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

// Stand-ins for BottomSheetDialog's private edge-to-edge state, as ForwardingWrapper kind 1 uses it.
class SheetDialog(@JvmField val bottomSheet: View?, @JvmField val window: Window?) {
    @JvmField
    var edgeCallback: EdgeToEdgeCallback? = null

    @JvmField
    val behavior = Behavior()

    // BottomSheetBehavior's private callback list.
    class Behavior {
        @JvmField
        val callbacks = ArrayList<EdgeToEdgeCallback?>()
    }
}

class EdgeToEdgeCallback(val bottomSheet: View?, val insets: WindowInsetsCompat?) {
    var window: Window? = null
        private set

    fun setWindow(window: Window?) {
        this.window = window
    }
}
