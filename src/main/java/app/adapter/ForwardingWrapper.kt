// SafeCollector is internal to kotlinx-coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package app.adapter

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult as ActivityOutcome
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPresenter
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as Insets
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import androidx.fragment.app.LaunchedFragmentInfo
import androidx.fragment.app.n0_2
import androidx.fragment.app.x_2
import androidx.recyclerview.widget.ChildDetach
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager as ListLayoutManager
import access.NodeProviderApi26
import access.NodeProviderLegacy
import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.executor.GlideExecutor as TaskExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.FacebookSdk
import com.facebook.FacebookSdk as SdkContext
import com.facebook.appevents.InternalAppEventsLogger as EventsLogger
import com.google.android.datatransport.runtime.backends.CreationContext
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.time.UptimeClock
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.android.gms.common.internal.TelemetryData as ParcelPayload
import coordinator.InsetsCoordinatorLayout
import delegate.DelegateImpl
import engine.EngineJob
import engine.EngineJobListener
import events.ParamBundle
import image.EndOfFileException
import image.HeaderReader
import kotlinx.coroutines.flow.internal.SafeCollector
import layout.BoundsCallback
import layout.ItemLayoutParams
import material.ApiHelper
import material.EdgeToEdgeCallback
import material.SheetDialog
import parceling.ParcelCodec
import remote.ServiceClient
import remote.ServiceProxy
import viewcompat.ContentBuilder
import viewcompat.ViewSupport
import widget.PageListener
import widget.EngineJobFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import kotlin.coroutines.coroutineContext


/** The library types under the names this class uses, with their type arguments fixed. */
private typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
private typealias Pool = androidx.core.util.Pools.Pool<*>
private typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
private typealias Provider = javax.inject.Provider<Any?>
private typealias RemoteCall = com.google.android.gms.common.api.internal.RemoteCall<Any?, Any?>
private typealias MenuCallback = MenuPresenter.Callback
private typealias Flow = kotlinx.coroutines.flow.Flow<Any?>
private typealias LoaderFactory = ModelLoaderFactory<Any, Any>
private typealias Encoder = com.bumptech.glide.load.Encoder<Any?>
private typealias UriFetcherFactory = UriLoader.LocalUriFetcherFactory<InputStream>
private typealias Factory = FactoryPools.Factory<Any>
private typealias TaskCompletion = com.google.android.gms.tasks.TaskCompletionSource<Any?>
private typealias ModelCache = com.bumptech.glide.load.model.ModelCache<GlideUrl, GlideUrl>
private typealias ModelLoader = com.bumptech.glide.load.model.ModelLoader<Any, Any>

/**
 * Implements many unrelated callback, loader and reader interfaces at once. Each instance serves
 * only the ones that fit its target, because almost every method casts target to the type it
 * expects and fails with an exception if target holds something else. Only the constructors,
 * onApplyWindowInsets and build(MultiLoaderFactory) read kind; every other method relies on target
 * alone.
 */
class ForwardingWrapper : InsetsListener, ResultCallback, Provider, RemoteCall, MenuCallback, Flow,
    LoaderFactory, Encoder, UriFetcherFactory, BoundsCallback, PageListener, Factory, HeaderReader,
    ContentBuilder {
    // Selects which of the combined behaviours this instance provides.
    @JvmField
    val kind: Int
    // The object that the methods cast and delegate to. It is a var, so it can be reassigned after
    // construction, and the (kind, flag) constructor leaves it null.
    @JvmField
    var target: Any? = null

    // Stores target as given, with no check that it fits kind.
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Builds a default target from kind. Kind 15 gets a GlideUrl ModelCache of size 7, which
    // build(factory) later hands to HttpGlideUrlLoader. Kind 16 gets an empty HashMap and kind 28
    // a node provider. Every other kind, including unlisted values, gets the SDK's shared
    // preferences.
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            15 -> ModelCache(7)
            16 -> HashMap<Any?, Any?>()
            // API 26 and newer get NodeProviderApi26 and older levels get NodeProviderLegacy; both
            // are given this instance.
            28 -> if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderLegacy(this)
            }
            else -> SdkContext.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
        }
    }

    // Kind 13 passes context and 1 to o_2; any other kind creates an events logger with a null
    // application id.
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            13 -> androidx.emoji2.text.o_2(context, 1)
            else -> EventsLogger(context, null)
        }
    }

    /**
     * The values are copied into a new HashMap before being wrapped, so later changes to paramBundle.values
     * do not show through the unmodifiable view.
     */
    constructor(paramBundle: ParamBundle) : this(
        7,
        Collections.unmodifiableMap(HashMap(paramBundle.values))
    )

    // Sets kind to 5 whatever the caller passes, and pairs an events logger with the given
    // application id.
    constructor(context: Context?, applicationId: String?) {
        this.kind = 5
        this.target = EventsLogger(context, applicationId)
    }

    // Only kind is set and target starts null, so any method that casts target needs it assigned
    // first.
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // The suspend block becomes target with kind 14, and collect() runs it once for each
    // collector.
    constructor(block: suspend FlowCollector.() -> Unit) : this(
        14,
        block
    )

    // The kind argument goes to ApiHelper.newContentBuilder and is not stored. The instance kind
    // is fixed at 26, and build(), setExtras, setLinkUri and setFlags then act on the resulting
    // ContentInfo.Builder.
    constructor(data: ClipData?, kind: Int) {
        this.kind = 26
        this.target = ApiHelper.newContentBuilder(data, kind)
    }

    // The event is logged only while automatic app event logging is enabled; otherwise it is
    // dropped without notice. target must be an events logger, such as the one the (Context,
    // String) constructor creates.
    fun processMessage(
        eventName: String?,
        extraInfo: Bundle?,
    ) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            (target as EventsLogger).logEvent(eventName, extraInfo)
        }
    }

    fun dispatchPendingActions() {
        (target as x_2).fragments.execPendingActions()
    }

    fun invalidate(i: Int, previousVisibleChildIndex: Int, arguments: Bundle?): Boolean {
        return false
    }

    // dispatchChildDetached runs first, while the view is still a child of the RecyclerView, and
    // only then are the animation cleared and the view removed. If there is no child at index, the
    // dispatch is skipped but removeViewAt is still called.
    fun detachChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        val v = recyclerView.getChildAt(index)
        if (v != null) {
            ChildDetach.dispatchChildDetached(recyclerView, v)
            v.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    // The panel is closed the same way whatever the value of allMenusAreClosing.
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (target as DelegateImpl).closePanel(menu)
    }

    // Sends target's payload to the remote service as a one-way Binder transaction with code 1. It
    // then completes the task with null without waiting for a reply. client, completion and the
    // service must be non-null, or the !! checks throw.
    override fun accept(client: Any, completion: Any) {
        val serviceClient = client as ServiceClient?
        val taskCompletion = completion as TaskCompletion?
        val service = serviceClient!!.getService() as ServiceProxy?
        val payload = target as ParcelPayload?
        val parcel = Parcel.obtain()
        // The interface token must come first so the receiving side can check the descriptor
        // before it reads anything else.
        parcel.writeInterfaceToken(service!!.descriptor)
        val marker = ParcelCodec.marker
        // A leading int marks whether a payload follows: 0 for null, or 1 followed by the
        // payload's own parcel form.
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if transact throws. In that case the exception escapes and
        // the task is never completed here.
        try {
            // One-way transaction, no reply parcel.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskCompletion!!.setResult(null)
    }

    override fun onScrollStateChanged(state: Int) {}

    // Builds the platform ContentInfo from target and wraps it in the compat type.
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    // Loops because a single InputStream.read may return fewer bytes than asked. At the end of the
    // stream it returns the partial total, and only an end with nothing read throws. For example,
    // count 4 with 3 bytes left returns 3, and the next call throws EndOfFileException. A count of
    // 0 returns 0 without reading.
    @Throws(IOException::class)
    override fun read(buffer: ByteArray, count: Int): Int {
        var total = 0
        var read = 0
        while (total < count) {
            read = (target as InputStream).read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw EndOfFileException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        when (kind) {
            // Kind 1 replaces the sheet dialog's edge-to-edge callback with one built from the new
            // insets. The old callback is removed first so that repeated inset passes do not pile
            // callbacks onto the behavior. The insets are returned unconsumed.
            1 -> {
                val dialog = target as SheetDialog
                val previous = dialog.edgeCallback
                if (previous != null) {
                    dialog.behavior.callbacks.remove(previous)
                }
                val callback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
                dialog.edgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val current = dialog.edgeCallback
                val callbacks = behavior.callbacks
                // Prevents the same callback from being registered twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                return insets
            }
            else -> {
                // Every kind other than 1 expects an InsetsCoordinatorLayout as target.
                var impl = insets
                val layout = target as InsetsCoordinatorLayout
                // Insets equal to the last ones seen are returned unchanged, with no redraw flags
                // set and no relayout.
                if (!Objects.equals(layout.lastInsets, insets)) {
                    layout.lastInsets = insets
                    val topInset = insets.systemWindowInsetTop
                    var index = 0
                    val hasTopInset = topInset > 0
                    // The status bar background is drawn only when the top inset is positive.
                    // Drawing also stays enabled while a background exists, since
                    // setWillNotDraw(true) would skip onDraw.
                    layout.drawStatusBarBackground = hasTopInset
                    layout.setWillNotDraw(!(hasTopInset || layout.background != null))
                    // Insets that are already consumed are not offered to children, but the layout
                    // is still requested below.
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        while (index < childCount) {
                            val child = layout.getChildAt(index)
                            val viewMap = ViewSupport.viewMap
                            val behavior = (child.layoutParams as ChildLayoutParams).behavior
                            // A child behavior that fits system windows gets the insets first;
                            // once they are consumed, the rest are skipped.
                            if (child.fitsSystemWindows && behavior != null) {
                                impl = behavior.onApplyWindowInsets(layout, child, impl)
                                if (impl.isConsumed()) break
                            }
                            index++
                        }
                    }
                    // Runs whenever the insets changed, even if no child behavior used them.
                    layout.requestLayout()
                }
                // Returns what the last consulted behavior returned, or the incoming insets if no
                // behavior handled them.
                return impl
            }
        }
    }

    // Matches results to requests in first-in, first-out order: pollFirst removes the oldest
    // launched request, so results must arrive in the order the senders were started.
    override fun onActivityResult(result: Any?) {
        val outcome = result as ActivityOutcome?
        val manager = target as n0_2
        val request = manager.launchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = request.who
        val requestCode = request.requestCode
        // The fragment is looked up by its who string. If none is found, the result is dropped,
        // but the request has already been removed from the queue.
        val fragment = manager.fragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        // The result must be non-null here, or !! throws after the request has been consumed.
        fragment.onActivityResult(requestCode, outcome!!.resultCode, outcome.data)
    }

    // Creates a new CreationContext on every call from the factory's context, a wall-time clock
    // and an uptime clock; nothing is cached.
    override fun get(): Any? {
        val context = (target as InstanceFactory<*>).get() as Context?
        val firstClock = WallTimeClock()
        val secondClock = UptimeClock()
        return CreationContext.create(context, firstClock, secondClock, 23.toString())
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (target as suspend FlowCollector.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    // The right limit for children is the layout width minus the right padding.
    override fun getParentEnd(): Int {
        val manager = target as ListLayoutManager
        return manager.width - manager.getPaddingRight()
    }

    // Each call creates a new fetcher for uri that reads through target's ContentResolver.
    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(target as ContentResolver?, uri)
    }

    // Builds a fresh EngineJob on every call from the executors, listeners and pool held by
    // target.
    override fun create(): Any {
        val holder = target as EngineJobFactory
        return EngineJob(
            holder.diskCacheExecutor as TaskExecutor?, holder.sourceExecutor as TaskExecutor?, holder.sourceUnlimitedExecutor as TaskExecutor?,
            holder.animationExecutor as TaskExecutor?, holder.engineJobListener as EngineJobListener?, holder.resourceListener as EngineJobListener?,
            holder.pool as Pool?
        )
    }

    // Measures from the outer edge of the decoration and margin, as left minus the decor inset
    // minus the left margin. For example, left 40, inset 8 and margin 4 give 28.
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian, with the first byte as the high byte: bytes 0x12 then 0x34 give 0x1234,
        // which is 4660. Kotlin evaluates the left operand first, and the byte order relies on
        // that. An end of stream at either byte throws.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    // Kind 15 loads GlideUrls with the cache from the (kind) constructor, and 17 loads resources
    // through the unit loader. Every other kind gets a UriLoader that opens fetchers through this
    // instance's build(Uri).
    override fun build(factory: MultiLoaderFactory): ModelLoader {
        return when (kind) {
            15 -> HttpGlideUrlLoader(target as ModelCache?) as ModelLoader
            17 -> ResourceLoader(target as Resources?, UnitModelLoader.getInstance<Uri>()) as ModelLoader
            else -> UriLoader(this) as ModelLoader
        }
    }

    override fun teardown() {}

    // Returns true even when the window has no callback to notify.
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback = (target as DelegateImpl).window.callback
        if (callback != null) {
            // 108: support action bar feature id
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float) {}

    override fun getChildAt(index: Int): View? {
        return (target as ListLayoutManager).getChildAt(index)
    }

    // setExtras, setLinkUri and setFlags all pass through ApiHelper to the builder created by the
    // ClipData constructor.
    override fun setExtras(bundle: Bundle?) {
        ApiHelper.setExtras(target as ContentInfo.Builder?, bundle)
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val stream = target as InputStream?
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream!!.skip(remaining)
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    // Children may start at the left padding.
    override fun getParentStart(): Int {
        return (target as ListLayoutManager).getPaddingLeft()
    }

    override fun setLinkUri(uri: Uri?) {
        ApiHelper.setLinkUri(target as ContentInfo.Builder?, uri)
    }

    // Mirrors getChildStart: right plus the decor inset plus the right margin.
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.right + (view.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    // Copies all of data into file through a 65536-byte array borrowed from the ArrayPool. It
    // returns true only if the copy and the first close succeed. Any IOException, including a file
    // that cannot be opened, is logged at debug level and yields false. The input stream is not
    // closed here.
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream?
        val pool = target as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var out: OutputStream? = null
        try {
            out = FileOutputStream(file)
            while (true) {
                // A read of 0 writes nothing and loops again; only -1 ends the copy.
                val read = stream!!.read(buffer)
                if (read == -1) {
                    break
                }
                out.write(buffer, 0, read)
            }
            out.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // A second close of a FileOutputStream has no further effect. The buffer goes back to
            // the pool on every path, so it must not be used after this.
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    override fun setFlags(flags: Int) {
        ApiHelper.setFlags(target as ContentInfo.Builder?, flags)
    }

    fun findAlternate(c: Int): NodeInfo? {
        return null
    }

    fun findPreset(i: Int): NodeInfo? {
        return null
    }
}
