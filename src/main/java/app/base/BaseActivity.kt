package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.gson.JsonParser
import app.background.AccountService
import app.config.AppConfig
import app.event.DisableCaptureEvent
import app.signin.PendingOrderStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.concurrent.withLock
import kotlin.math.min

/**
 * Base screen for activities built on a ViewBinding: the subclass passes a factory that inflates
 * its binding, and onCreate wires up window flags, edge-to-edge layout, insets, the subclass hooks
 * and EventBus registration, in that order.
 */
abstract class BaseActivity<T : ViewBinding>(
    private val viewFactory: (LayoutInflater) -> T,
) : AppCompatActivity() {

    lateinit var binding: T

    final override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed straight to the superclass with no configuration changes.
        if (newBase == null) { super.attachBaseContext(null); return }
        val config = newBase.resources.configuration
        // From API 34 up, the font scale is forced to 1.0, so the system font-size setting does
        // not enlarge text in the context built below.
        if (Build.VERSION.SDK_INT >= 34) config.fontScale = 1.0f
        try {
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } catch (_: Exception) {
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation and uiMode from the new configuration are copied into the current resources
        // before AutoSize recomputes the global density.
        resources.configuration.orientation = newConfig.orientation
        resources.configuration.uiMode = newConfig.uiMode

        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        var screenWidth = metrics.widthPixels
        var screenHeight = metrics.heightPixels
        try {
            val point = Point()
            // getRealSize is called by reflection to get the full display size, system bars
            // included; if the call throws, the values from getMetrics are kept.
            Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, point)
            screenWidth = point.x
            screenHeight = point.y
        } catch (_: Exception) {}
        // The shorter edge is used, so the base width stays the same in both orientations, e.g.
        // 1080x2400 gives 1080 in portrait and in landscape.
        val widthInPixels = min(screenWidth, screenHeight)
        AutoSizeConfig.getInstance().setScreenWidth(widthInPixels)
        AutoSizeConfig.getInstance().setBaseOnWidth(true)
        AutoSizeConfig.getInstance().setDesignWidthInDp(390) // Lock design reference to 390dp
        AutoSize.autoConvertDensityOfGlobal(this)
    }

    /**
     * Runs on the main thread and only while registered, from the end of onCreate until onDestroy;
     * it turns FLAG_SECURE on or off at runtime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disableCaptureScreen(event: DisableCaptureEvent) {
        if (event.isDisableCapture) window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppConfig.skuConfig.isPreventScreenshot) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Both bars use the light style; the status bar is transparent and the navigation bar
        // white.
        enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.WHITE, Color.WHITE)
        )

        // binding is lateinit, so reading it before this assignment throws; subclasses can first
        // use it in initViews.
        binding = viewFactory(layoutInflater)
        setContentView(binding.root)

        // Pad the content so it stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned rather than consumed, so child views still receive them.
            insets
        }

        // initViews always runs before onContentReady, and both run before EventBus registration,
        // so no event reaches a screen whose views are not set up yet.
        initViews(savedInstanceState)
        onContentReady()

        // The isRegistered check keeps EventBus from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    abstract fun initViews(savedInstanceState: Bundle?)

    open fun onContentReady() {}

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a sync on the IO dispatcher in lifecycleScope, so the sync is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { syncPendingOrders() }
    }

    // Checks the state of every pending order: finished ones are dropped from the store,
    // successful ones also apply their SKU.
    suspend fun syncPendingOrders() {
        // The order list is read while holding the store lock; the network calls below run without
        // holding it.
        val orders = PendingOrderStore.lock.withLock { PendingOrderStore.pendingOrders() }
        if (orders.isEmpty()) return

        for (pending in orders) {
            try {
                // A null response skips this order and leaves it in the store, to be checked again
                // on the next resume.
                val response = AccountService.queryOrderState(
                    AppConfig.appId(),
                    AppConfig.token(),
                    pending.getOrderId(),
                ) ?: continue
                // The state is read from logo.charter; if that field is missing, the order stays
                // pending.
                val charter = JsonParser.parseString(response).asJsonObject["logo"]?.asJsonObject?.get("charter")?.asString ?: continue
                // Any state other than the three listed leaves the order in the store.
                when (charter) {
                    "SUCCESS" -> {
                        // The follow-up steps run only if this call actually removed the order, so
                        // a concurrent sync that removed it first does not apply the SKU again;
                        // recreate then reloads the screen with the new SKU.
                        PendingOrderStore.remove(pending.getOrderId())?.let { consumed ->
                            withContext(Dispatchers.IO) { AccountService.syncProfile() }
                            AppConfig.setSkuId(consumed.getSkuId())
                            withContext(Dispatchers.Main) { recreate() }
                        }
                    }
                    "FAILED", "CANCELED" -> PendingOrderStore.remove(pending.getOrderId())
                }
            } catch (_: Exception) {
            }
        }
    }
}
