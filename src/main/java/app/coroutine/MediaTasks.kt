/*
 * Runs one of five coroutine bodies chosen by mode: showing a payment method sheet built from a
 * server response, filling the shop's credit and subscription lists, starting looped video
 * playback on a surface texture, reading one preference into a holder, and copying a content uri
 * into a file. Each instance carries a host and two arguments whose types depend on mode. invoke
 * asks create for a fresh instance with the same mode and fields, then runs that copy's
 * invokeSuspend directly. None of the bodies calls a suspending function, so each runs to the end
 * in that one call. The suspend invoke lets mode 4 run inside the caller's coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import android.content.Context
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.Preferences
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import com.belreto.edt.R
import com.belreto.edt.ui.activity.CreditActivity
import com.belreto.edt.databinding.ItemPaymentBinding
import com.belreto.edt.databinding.PaymentDialogBinding
import com.belreto.edt.databinding.ShopBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.creator.CreditPackage
import app.creator.SubscriptionPackage
import app.background.AccountService
import app.signin.BufferingListener
import app.signin.CompletionListener
import app.signin.ErrorListener
import app.signin.PlayerManager
import app.signin.PreparedListener
import app.signin.VideoSizeListener
import app.info.FileCopyStatus
import app.info.ToastUtils

// Several coroutine tasks share this class; mode picks the one to run.
@Suppress("EXPOSED_SUPER_CLASS") // SuspendLambda is internal to the Kotlin library.
class MediaTasks : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    companion object {
        /** The profile sync after a new task, under the name that its callers use. */
        suspend fun refresh() = AccountService.syncProfile()
    }

    /**
     * Picks the body in invokeSuspend: 0 payment sheet, 1 shop lists, 2 playback, 3 preference
     * read, any other value the file copy. create copies it into every new instance, so a task
     * keeps its mode through invoke.
     */
    val mode: Int
    /**
     * For modes 0 and 1 this is the CreditActivity and for modes 2 and 4 the target File. For mode
     * 3 it is the Preferences that create takes from invoke's first argument. It is a var only so
     * that create can set it.
     */
    var host: Any?
    val firstArg: Any?
    val secondArg: Any?

    constructor(host: Any?, firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, mode: Int) : super(2, completion) {
        // Fields are stored unchecked. The casts in create and invokeSuspend check them, so a mode
        // paired with the wrong argument types fails there with ClassCastException.
        this.mode = mode
        this.host = host
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * The url goes into firstArg and the file into host, the reverse of the parameter order.
     * create's mode 2 branch passes them back in this order, so the mapping survives the copy.
     */
    constructor(url: String?, target: File, surfaceTexture: SurfaceTexture, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 2
        firstArg = url
        host = target
        secondArg = surfaceTexture
    }

    /**
     * host stays null here. create sets it to the value passed to invoke before invokeSuspend
     * casts it to Preferences.
     */
    constructor(result: Ref.ObjectRef<Any?>, key: Preferences.Key<*>, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 3
        host = null
        firstArg = result
        secondArg = key
    }

    /** Mode 4, run directly from a coroutine: copies the picked uri into target. */
    constructor(target: File, context: Context, uri: Uri) : this(target, context, uri, null, 4)

    /** Runs this mode 4 body in the caller's coroutine. */
    suspend fun invoke(): FileCopyStatus =
        kotlinx.coroutines.coroutineScope { (this@MediaTasks as suspend (Any?) -> Any?).invoke(this) as FileCopyStatus }

    /**
     * Builds a fresh task through create and runs it at once. Modes 0 to 2 drop the body's result
     * and return Unit. Mode 3 always returns true once the value is stored. Other modes return the
     * FileCopyStatus from the copy.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val task = create(p1, p2) as MediaTasks
        return when (mode) {
            0, 1, 2 -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
            3 -> {
                task.invokeSuspend(Result.success(Unit))
                true
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Only mode 3 uses value; every other branch ignores it and copies this task's fields into a
     * new instance bound to completion. The casts check each mode's argument types before any body
     * runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (mode) {
            0 -> MediaTasks(host as CreditActivity, firstArg as String?, secondArg as CreditPackage, continuation, 0)
            1 -> MediaTasks(host as CreditActivity, firstArg as ArrayList<*>, secondArg as ArrayList<*>, continuation, 1)
            2 -> MediaTasks(firstArg as String?, host as File, secondArg as SurfaceTexture, continuation)
            // Stores the object passed to invoke as host on the copy, leaving this instance's host
            // null.
            3 -> MediaTasks(firstArg as Ref.ObjectRef<Any?>, secondArg as Preferences.Key<*>, continuation).also {
                it.host = value
            }
            else -> MediaTasks(host as File, firstArg as Context, secondArg as Uri, continuation, 4)
        } as Continuation<Unit>
    }

    /**
     * Every branch first calls result.getOrThrow, so a failure handed in by the continuation is
     * rethrown before any view, player or file is touched.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            // Shows the payment method sheet for a credit package from the server response
            0 -> {
                result.getOrThrow()
                val activity = host as CreditActivity
                // The loading indicator is dismissed before any check, so it goes away whether the
                // user then sees a toast or the sheet.
                activity.dismissLoading()
                val response = firstArg as String?
                if (response.isNullOrBlank()) {
                    // Null, empty and whitespace-only responses stop here with a toast and no
                    // dialog.
                    ToastUtils.showToastSafely(0, activity, "Failed to load payment methods")
                    return Unit
                }

                // Failures are handled at two levels. Any error reading the root object, the code
                // or the two containers makes the whole list empty. A single malformed entry is
                // dropped by mapNotNull while the rest are kept. Missing fields fall back to an
                // empty string, false, 0 or 0.0.
                val methods: List<PaymentMethod> = try {
                    val root = JsonParser.parseString(response).asJsonObject
                    // a "music" code of 0 marks a successful response
                    val success = root.get("music")?.asInt == 0
                    // A missing code gives null, and null == 0 is false, so this throws and the
                    // outer catch turns it into an empty list.
                    if (!success) throw IllegalStateException()

                    val data = root.getAsJsonObject("logo") ?: throw IllegalStateException()
                    val arr = data.getAsJsonArray("obtain") ?: throw IllegalStateException()

                    arr.mapNotNull {
                        try {
                            val obj = it.asJsonObject
                            PaymentMethod(
                                obj.get("tome")?.asString ?: "",
                                obj.get("item")?.asString ?: "",
                                obj.get("encoded")?.asString ?: "",
                                obj.get("vibrant")?.asString ?: "",
                                obj.get("upscaled")?.asBoolean ?: false,
                                obj.get("pixelated")?.asInt ?: 0,
                                obj.get("grainy")?.asDouble ?: 0.0,
                                obj.get("opacity")?.asBoolean ?: false
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                } catch (e: Exception) {
                    emptyList()
                }

                // Reached both by a failed parse and by a response whose array held no usable
                // entries.
                if (methods.isEmpty()) {
                    ToastUtils.showToastSafely(0, activity, "No payment methods available")
                    return Unit
                }

                val creditPackage = secondArg as CreditPackage

                // Build Dialog
                val dialog = BottomSheetDialog(activity, 0)
                // Inflated with no parent, so the view stands alone until setContentView attaches
                // it to the dialog.
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_payment_method, null, false)
                // Each required lookup either returns the view or throws through missingView,
                // which names the missing resource. This one and the title lookup only check that
                // the view is present.
                ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.llCreditsSummary)
                    ?: missingView(dialogView, R.id.llCreditsSummary)
                val llMethods = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.llMethods)
                    ?: missingView(dialogView, R.id.llMethods)
                val tvCancel = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvCancel)
                    ?: missingView(dialogView, R.id.tvCancel)
                val tvConfirm = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvConfirm)
                    ?: missingView(dialogView, R.id.tvConfirm)
                val tvCreditsBase = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvCreditsBase)
                    ?: missingView(dialogView, R.id.tvCreditsBase)
                val tvCreditsBonus = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvCreditsBonus)
                    ?: missingView(dialogView, R.id.tvCreditsBonus)
                ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvDialogTitle)
                    ?: missingView(dialogView, R.id.tvDialogTitle)
                // Built by hand from the views found above. The cast assumes the layout's root is
                // a LinearLayout.
                val binding = PaymentDialogBinding(
                    dialogView as LinearLayout,
                    llMethods,
                    tvCancel,
                    tvConfirm,
                    tvCreditsBase,
                    tvCreditsBonus
                )

                dialog.setContentView(binding.root)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                // A package of 1000 credits with a 200 bonus shows "Get 1,200 Credits". The
                // grouping separator comes from the default locale.
                val totalCredits = creditPackage.credits + creditPackage.bonus
                tvCreditsBase.text = String.format("Get %,d Credits", totalCredits)

                val methodBindings = ArrayList<ItemPaymentBinding>()
                val selectedPos = Ref.IntRef()
                // Starts on the first method flagged selected. If methods two and three are both
                // flagged, index 1 wins. If none is flagged, indexOfFirst gives -1, takeIf turns
                // that into null, and index 0 is used.
                selectedPos.element = methods.indexOfFirst { it.selected }.takeIf { it >= 0 } ?: 0
                // These two empty holders are shared by every item's click listener, the first
                // selectCreditOption call and the dismiss listener. A value one of them stores is
                // seen by the others.
                val bonusAnimator = Ref.ObjectRef<Any?>()
                val shownBonus = Ref.IntRef()

                methods.forEachIndexed { i, method ->
                    val item = activity.layoutInflater.inflate(R.layout.item_payment_method, llMethods, false)
                    // The item is inflated against llMethods only for its layout params. With
                    // attachToRoot false it is attached later by addView.
                    val itemRoot = item as FrameLayout
                    val ivIcon = ViewBindings.findChildViewById<ImageView>(item, R.id.ivIcon)
                        ?: missingView(item, R.id.ivIcon)
                    val tvName = ViewBindings.findChildViewById<TextView>(item, R.id.tvName)
                        ?: missingView(item, R.id.tvName)
                    val tvRecommended = ViewBindings.findChildViewById<TextView>(item, R.id.tvRecommended)
                        ?: missingView(item, R.id.tvRecommended)
                    val tvVibrancy = ViewBindings.findChildViewById<TextView>(item, R.id.tvVibrancy)
                        ?: missingView(item, R.id.tvVibrancy)
                    // The same FrameLayout fills both the root slot and the next slot of the
                    // binding.
                    val itemBinding = ItemPaymentBinding(itemRoot, itemRoot, ivIcon, tvName, tvRecommended, tvVibrancy)

                    Glide.with(activity)
                        .load(method.icon)
                        .into(ivIcon)

                    tvName.text = method.name

                    // A positive bonusRatio wins over bonusCredits. A ratio of 0.25 shows "+25%
                    // More Credits", and 0.155 shows "+15%" because toInt truncates. With neither
                    // positive, the label is hidden.
                    when {
                        method.bonusRatio > 0 -> {
                            tvVibrancy.text = "+${(100 * method.bonusRatio).toInt()}% More Credits"
                            tvVibrancy.visibility = View.VISIBLE
                        }
                        method.bonusCredits > 0 -> {
                            tvVibrancy.text = "+${method.bonusCredits} Credits"
                            tvVibrancy.visibility = View.VISIBLE
                        }
                        else -> tvVibrancy.visibility = View.GONE
                    }
                    tvRecommended.visibility = if (method.recommend) View.VISIBLE else View.GONE

                    // Each listener captures its own index i along with the shared holders and
                    // lists. It reads the bindings list when clicked, after the loop has filled
                    // it.
                    itemRoot.setOnClickListener(
                        CreditTabClickListener(
                            selectedPos,
                            i,
                            methodBindings,
                            methods,
                            bonusAnimator,
                            shownBonus,
                            totalCredits,
                            binding
                        )
                    )
                    // Adding the binding in loop order keeps methodBindings[i] matched to
                    // methods[i], which the selection code indexes by position.
                    methodBindings.add(itemBinding)
                    llMethods.addView(itemRoot)
                }

                // Runs after the loop, so methodBindings holds every item when the starting
                // selection is applied. It receives both the holder and its current index.
                CreditActivity.selectCreditOption(
                    selectedPos,
                    methodBindings,
                    methods,
                    bonusAnimator,
                    shownBonus,
                    totalCredits,
                    binding,
                    selectedPos.element,
                    false
                )
                binding.tvCancel.setOnClickListener { dialog.dismiss() }
                // The confirm listener holds the selectedPos holder, not a copy of its value, so
                // it reads whatever selection is current when tapped.
                binding.tvConfirm.setOnClickListener(
                    PaymentConfirmClickListener(methods, selectedPos, dialog, activity, creditPackage)
                )

                // Handed the animator holder, so the dismiss listener can reach whatever the
                // selection code later stores in it.
                dialog.setOnDismissListener(DialogDismissListener(0, bonusAnimator))
                dialog.show()

                // The bottom sheet container is looked up after show. Its width is then set to the
                // screen width minus 16dp on each side. At density 2.75 the margin is 44 px, so a
                // 1080 px screen gives a 992 px wide sheet.
                dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val margin = (16 * activity.resources.displayMetrics.density).toInt()
                    val params = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
                    params.width = activity.resources.displayMetrics.widthPixels - (margin * 2)
                    params.leftMargin = margin
                    params.rightMargin = margin
                    bottomSheet.layoutParams = params
                }
                Unit
            }

            // Fills the credit package and subscription package lists
            1 -> {
                // Mode 1 uses the same activity host. firstArg holds the credit packages and
                // secondArg the subscription packages.
                val subscriptions = secondArg as ArrayList<SubscriptionPackage>
                result.getOrThrow()
                val activity = host as CreditActivity
                val creditPackages = firstArg as ArrayList<CreditPackage>

                (activity.binding!! as ShopBinding).llCreditPackages.removeAllViews()

                // Icons are matched to packages by position. Packages past the fifth fall back to
                // ic_sparkles.
                val icons = listOf(
                    R.drawable.ic_lightning,
                    R.drawable.ic_sparkles,
                    R.drawable.ic_pkg_petals_5,
                    R.drawable.ic_layers,
                    R.drawable.ic_stars
                )

                // The list was cleared just before, so running this body again replaces rows
                // instead of adding more.
                creditPackages.forEachIndexed { i, packageToBuy ->
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_shop_package, (activity.binding!! as ShopBinding).llCreditPackages, false)
                    val btnBuy = ViewBindings.findChildViewById<TextView>(view, R.id.btnBuy)
                        ?: missingView(view, R.id.btnBuy)
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.flIcon)
                        ?: missingView(view, R.id.flIcon)
                    val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
                        ?: missingView(view, R.id.ivIcon)
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.llInfo)
                        ?: missingView(view, R.id.llInfo)
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.llPrice)
                        ?: missingView(view, R.id.llPrice)
                    // The cast assumes the package layout's root is a ConstraintLayout.
                    val itemRoot = view as ConstraintLayout
                    val tvBonus = ViewBindings.findChildViewById<TextView>(view, R.id.tvBonus)
                        ?: missingView(view, R.id.tvBonus)
                    val tvCredits = ViewBindings.findChildViewById<TextView>(view, R.id.tvCredits)
                        ?: missingView(view, R.id.tvCredits)
                    val tvOriginalPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tvOriginalPrice)
                        ?: missingView(view, R.id.tvOriginalPrice)
                    val tvPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice)
                        ?: missingView(view, R.id.tvPrice)

                    // Index 5 and beyond has no entry in icons, so getOrElse supplies the default.
                    ivIcon.setImageResource(icons.getOrElse(i) { R.drawable.ic_sparkles })
                    tvCredits.text = String.format("%,d Credits", packageToBuy.credits)

                    // Credits 1000 with bonus 200 reads "1,000 + 200 BONUS". With no bonus the
                    // label is hidden, and the credit count stays in tvCredits.
                    if (packageToBuy.bonus > 0) {
                        tvBonus.text = String.format("%,d + %,d BONUS", packageToBuy.credits, packageToBuy.bonus)
                    } else {
                        tvBonus.visibility = View.GONE
                    }

                    val originalPrice = packageToBuy.originalPrice
                    if (originalPrice != null) {
                        tvOriginalPrice.text = originalPrice
                        tvOriginalPrice.visibility = View.VISIBLE
                        // The strike-through flag is OR-ed in, so the TextView's other paint flags
                        // are kept.
                        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }

                    tvPrice.text = packageToBuy.price
                    btnBuy.text = "Buy"
                    // The buy button and the whole row get separate listeners for the same
                    // package, told apart by the last argument.
                    btnBuy.setOnClickListener(CreditPackageClickListener(activity, packageToBuy, 0))
                    itemRoot.setOnClickListener(CreditPackageClickListener(activity, packageToBuy, 1))
                    (activity.binding!! as ShopBinding).llCreditPackages.addView(itemRoot)
                }

                (activity.binding!! as ShopBinding).llSubscriptionPackages.removeAllViews()

                // Plan icons use their own order. Plans past the fifth fall back to ic_stars.
                val planIcons = listOf(
                    R.drawable.ic_lightning,
                    R.drawable.ic_stars,
                    R.drawable.ic_sparkles,
                    R.drawable.ic_layers,
                    R.drawable.ic_pkg_petals_5
                )

                // Follows the same inflate, bind and add pattern as the credit rows, into the
                // subscription list cleared just before.
                subscriptions.forEachIndexed { i, subscription ->
                    val view = LayoutInflater.from(activity).inflate(
                        R.layout.item_subscription_package,
                        (activity.binding!! as ShopBinding).llSubscriptionPackages,
                        false
                    )
                    val btnSubscribe = ViewBindings.findChildViewById<TextView>(view, R.id.btnSubscribe)
                        ?: missingView(view, R.id.btnSubscribe)
                    val ivPlanIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPlanIcon)
                        ?: missingView(view, R.id.ivPlanIcon)
                    val itemRoot = view as LinearLayout
                    val tvBillingText = ViewBindings.findChildViewById<TextView>(view, R.id.tvBillingText)
                        ?: missingView(view, R.id.tvBillingText)
                    val tvCredits = ViewBindings.findChildViewById<TextView>(view, R.id.tvCredits)
                        ?: missingView(view, R.id.tvCredits)
                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
                        ?: missingView(view, R.id.tvDescription)
                    val tvOriginalPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tvOriginalPrice)
                        ?: missingView(view, R.id.tvOriginalPrice)
                    val tvPlanName = ViewBindings.findChildViewById<TextView>(view, R.id.tvPlanName)
                        ?: missingView(view, R.id.tvPlanName)
                    val tvPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice)
                        ?: missingView(view, R.id.tvPrice)
                    val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtitle)
                        ?: missingView(view, R.id.tvSubtitle)

                    ivPlanIcon.setImageResource(planIcons.getOrElse(i) { R.drawable.ic_stars })
                    tvPlanName.text = subscription.planName
                    tvSubtitle.text = subscription.subtitle
                    tvDescription.text = subscription.description
                    tvPrice.text = subscription.price

                    val originalPrice = subscription.originalPrice
                    if (originalPrice != null) {
                        tvOriginalPrice.text = originalPrice
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }

                    tvBillingText.text = subscription.billingText
                    // Subscription credits also use default-locale grouping, for example "Includes
                    // 5,000 Credits".
                    tvCredits.text = String.format("Includes %,d Credits", subscription.credits)
                    btnSubscribe.setOnClickListener(SubscriptionClickListener(activity, subscription, 0))
                    itemRoot.setOnClickListener(SubscriptionClickListener(activity, subscription, 1))
                    (activity.binding!! as ShopBinding).llSubscriptionPackages.addView(itemRoot)
                }

                // Hide the subscription section if empty
                // (and while the Credits tab is selected)
                (activity.binding!! as ShopBinding).llSubscriptionSection.visibility =
                    if (subscriptions.isEmpty() || activity.selectedIndex == 0) View.GONE else View.VISIBLE
                Unit
            }

            // Starts looping playback of the file if its url is still the current one
            2 -> {
                result.getOrThrow()
                // Playback starts only if the url this task was created for still equals
                // PlayerManager.url. If another url has replaced it since, the body does nothing
                // and returns Unit.
                if ((firstArg as String?) == PlayerManager.url) {
                    val file = host as File
                    val surfaceTexture = secondArg as SurfaceTexture
                    // The previous player is released before a new Surface is wrapped around the
                    // texture and stored, so the new player takes over the shared surface.
                    PlayerManager.releasePlayer()
                    PlayerManager.surface = Surface(surfaceTexture)
                    // The player loops the file and routes size, prepared, info, completion and
                    // error events to the listener objects. PreparedListener receives this player
                    // itself.
                    val mediaPlayer = MediaPlayer().apply {
                        setSurface(PlayerManager.surface)
                        setDataSource(file.absolutePath)
                        isLooping = true
                        setOnVideoSizeChangedListener(VideoSizeListener())
                        setOnPreparedListener(PreparedListener(this))
                        setOnInfoListener(BufferingListener())
                        setOnCompletionListener(CompletionListener())
                        setOnErrorListener(ErrorListener())
                    }
                    // prepareAsync returns at once. Preparation finishes later through the
                    // prepared listener.
                    mediaPlayer.prepareAsync()
                    // Stored before preparation completes, so code reading PlayerManager.player
                    // may find a player not yet prepared.
                    PlayerManager.player = mediaPlayer
                }
                Unit
            }

            // Reads the preference value for the key into the result holder
            3 -> {
                result.getOrThrow()
                // Mode 3's host is the Preferences that create copied from invoke's argument.
                val preferences = host as Preferences
                val resultRef = firstArg as Ref.ObjectRef<Any?>
                val key = secondArg as Preferences.Key<Any>

                // If the key is absent, the lookup gives null and the holder is set to null.
                resultRef.element = preferences[key]

                // This value is not the one invoke returns for mode 3; invoke returns its own
                // true.
                true
            }

            // Copies the content at the uri into the file
            else -> {
                result.getOrThrow()
                val file = host as File
                // A file with no parent path is reported as status 3 before anything is created.
                val parent = file.parentFile ?: return FileCopyStatus(null, 3)
                // The mkdirs result is not checked. If the directories cannot be made,
                // FileOutputStream fails below and the IOException branch returns status 2.
                parent.mkdirs()

                val context = firstArg as Context
                val uri = secondArg as Uri

                try {
                    // use closes both streams even when copyTo throws. FileOutputStream replaces
                    // any earlier content of the file.
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output)
                        }
                    } ?: return FileCopyStatus(null, 3)

                    // Status 0 with the file is returned only after both streams are closed.
                    FileCopyStatus(file, 0)
                } catch (e: IOException) {
                    // Open and copy errors that are IOExceptions, including FileNotFoundException,
                    // give status 2.
                    FileCopyStatus(null, 2)
                } catch (e: Exception) {
                    // Any other exception, such as a SecurityException from the resolver, gives
                    // status 3, the same status as a null stream or a missing parent.
                    FileCopyStatus(null, 3)
                }
            }
        }
    }

    /**
     * Declared as Nothing so it can sit on the right of every elvis lookup and keep each found
     * view non-null. The message holds the full resource name of the missing id.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
