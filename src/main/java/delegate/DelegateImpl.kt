package delegate

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

// Stand-in for appcompat's package-private AppCompatDelegateImpl, with what its menu callback uses.
abstract class DelegateImpl(@JvmField val window: Window) {
    abstract fun closePanel(menu: MenuBuilder?)
}
