package coordinator

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

// CoordinatorLayout with the last insets and status-bar flag, which the library keeps private.
open class InsetsCoordinatorLayout(context: Context) : CoordinatorLayout(context) {
    @JvmField
    var lastInsets: WindowInsetsCompat? = null

    @JvmField
    var drawStatusBarBackground: Boolean = false
}
