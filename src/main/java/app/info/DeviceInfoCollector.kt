/*
 * Builds a snapshot of the device and its environment from system services, Build fields, JVM
 * system properties and the default locale and time zone, returned as a DeviceAttr.
 * collectDeviceInfo does most of its reading on the caller's context and moves only the root check
 * onto Dispatchers.IO. That move goes through the file-private withContext overload, which adapts
 * a plain Function2 block into a coroutine block. loadSystemInfo also runs its work on IO, and
 * collectLocaleInfo pairs that result with an app type in an AppMeta. getInstance lazily creates
 * one BillingManager and shares it through BillingManager.instance.
 */
package app.info

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import app.coroutine.ActivityActionContinuation
import app.gallery.RootCheckCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import java.util.Locale
import java.util.TimeZone

object DeviceInfoCollector {
    /**
     * Passes seventeen values to DeviceAttr by position, so reordering any local or the
     * constructor's parameters silently swaps fields of the same type, such as the Boolean flags.
     */
    suspend fun collectDeviceInfo(context: Context): DeviceAttr {
        val tm = context.getSystemService("phone") as TelephonyManager
        val telephonyManager = tm
        val connectivityService = context.getSystemService("connectivity") as ConnectivityManager
        val connectivityManager = connectivityService
        val windowService = context.getSystemService("window") as WindowManager
        val windowManager = windowService
        val brand = Build.BRAND
        var carrier = telephonyManager.getNetworkOperatorName()
        if (carrier.length == 0) carrier = ""
        // FLAG_DEBUGGABLE of this application
        val flags = try {
            val packageManager = context.getPackageManager()
            val manager = packageManager
            val packageName = context.getPackageName()
            val applicationInfo = manager.getApplicationInfo(packageName, 0)
            // Any failure here, such as a package lookup that throws, gives false instead of
            // propagating out of the suspend call.
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (exception: Exception) {
            false
        }
        val debuggable = flags
        val fingerprint = Build.FINGERPRINT
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val brandName = Build.BRAND
        val device = Build.DEVICE
        val product = Build.PRODUCT
        val hardware = Build.HARDWARE
        // Build values typical of emulators
        val emulator = if (fingerprint.startsWith("generic")) {
            true
        } else if (fingerprint.startsWith("unknown")) {
            true
        } else if (fingerprint.contains("test-keys")) {
            true
        } else if (model.contains("google_sdk")) {
            true
        } else if (model.contains("Emulator")) {
            true
        } else if (model.contains("Android SDK built for x86")) {
            true
        } else if (model.contains("sdk_gphone")) {
            true
        } else if (manufacturer.contains("Genymotion")) {
            true
        } else if (brandName.startsWith("generic")) {
            true
        } else if (device.startsWith("generic")) {
            true
        } else if (product.contains("sdk_gphone")) {
            true
        } else if (product.contains("google_sdk")) {
            true
        } else if (product.startsWith("sdk")) {
            true
        } else if (hardware.contains("goldfish")) {
            true
        } else {
            // The chain stops at the first matching test; ranchu decides the result only when
            // every earlier test fails, e.g. a fingerprint starting with generic returns true
            // before hardware is read.
            hardware.contains("ranchu")
        }
        // Only ClassNotFoundException is caught, so other loading errors propagate; true means the
        // class is visible to this app's class loader.
        val xposed = try {
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        // The root check runs on Dispatchers.IO, and a result that is not a Boolean throws
        // ClassCastException here.
        val rooted = withContext(Dispatchers.IO, RootCheckCoroutine(2, null, 3)) as Boolean
        val isFrida = false
        val language = Locale.getDefault().toLanguageTag()
        val deviceModel = Build.MODEL
        val network = connectivityManager.getActiveNetwork()
        val networkCaps = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
        // Without an active network or networkCaps, the value is an empty string. WiFi is tested
        // first, so a network with several transports reports the earliest match.
        val networkType = if (networkCaps != null) {
            if (networkCaps.hasTransport(1)) {
                "WiFi"
            } else if (networkCaps.hasTransport(0)) {
                "Mobile"
            } else if (networkCaps.hasTransport(3)) {
                "Ethernet"
            } else {
                ""
            }
        } else {
            ""
        }
        val release = Build.VERSION.RELEASE
        val httpProxyHost = System.getProperty("http.proxyHost")
        val proxyHost = httpProxyHost
        val httpProxyPort = System.getProperty("http.proxyPort")
        val proxyPort = httpProxyPort
        // True only when both properties are set and non-empty; a host with a null or empty port
        // gives false.
        val proxy = if (proxyHost != null && proxyHost.length != 0) {
            if (proxyPort != null && proxyPort.length != 0) {
                true
            } else {
                false
            }
        } else {
            false
        }
        val sdk = Build.VERSION.SDK_INT
        // On API 30 and above the size comes from the current window bounds, while older releases
        // read the display's real metrics, giving width before height in both cases, e.g.
        // 1080x2400.
        val resolution = if (sdk >= 30) {
            val metrics = windowManager.getCurrentWindowMetrics()
            val windowMetrics = metrics
            val bounds = windowMetrics.getBounds()
            val windowRectangle = bounds
            "${windowRectangle.width()}x${windowRectangle.height()}"
        } else {
            val displayMetrics = DisplayMetrics()
            val display = windowManager.getDefaultDisplay()
            display.getRealMetrics(displayMetrics)
            val realMetrics = displayMetrics
            "${realMetrics.widthPixels}x${realMetrics.heightPixels}"
        }
        // getActiveModemCount is used on API 30 and above and getPhoneCount before it.
        val simCount = if (sdk >= 30) telephonyManager.getActiveModemCount() else telephonyManager.getPhoneCount()
        val isoRegion = telephonyManager.getSimCountryIso()
        // Uppercasing uses the default locale, turning a SIM ISO such as us into US.
        val countryCode = isoRegion.uppercase()
        val zoneId = TimeZone.getDefault().getID()
        // The active network is queried a second time, so with no active network or no
        // capabilities the VPN flag is false.
        val vpnNetwork = connectivityManager.getActiveNetwork()
        val vpnNetworkCaps = if (vpnNetwork != null) connectivityManager.getNetworkCapabilities(vpnNetwork) else null
        // transport 4 is VPN
        val hasVpnTransport = vpnNetworkCaps?.hasTransport(4) ?: false
        return DeviceAttr(brand, carrier, debuggable, emulator, xposed, isFrida, rooted, language, deviceModel, networkType, release, proxy, resolution, simCount, countryCode, zoneId, hasVpnTransport)
    }

    suspend fun collectLocaleInfo(context: Context, appType: String): AppMeta {
        // A result that is not a String throws ClassCastException instead of reaching AppMeta.
        val id = loadSystemInfo(context) as String
        return AppMeta(id, appType)
    }

    suspend fun loadSystemInfo(context: Context): Any {
        return withContext(Dispatchers.IO, ActivityActionContinuation(context, null, 5))
    }

    /**
     * The first read skips the lock once an instance exists; the second read inside the lock keeps
     * two threads that both saw null from each creating a BillingManager.
     */
    fun getInstance(application: Application): BillingManager {
        val instance = BillingManager.instance
        if (instance != null) return instance
        synchronized(DeviceInfoCollector) {
            var created = BillingManager.instance
            if (created == null) {
                created = BillingManager(application)
                BillingManager.instance = created
            }
            return created
        }
    }
}

/** withContext for a Java SuspendLambda given as the block. */
@Suppress("UNCHECKED_CAST")
private suspend fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any =
    withContext(context, block as suspend CoroutineScope.() -> Any)
