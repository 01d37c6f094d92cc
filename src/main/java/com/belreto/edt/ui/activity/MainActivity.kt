/*
 * Hosts the app's four main tabs and the start-up flow around them. On a fresh launch it covers
 * the screen with a splash overlay and requests the server config; onCommonInfo later removes the
 * overlay, stores the server flags, picks the default tab and may open the sign-in prompt or the
 * template popup. Tab fragments are added once and then only hidden or shown by switchTab, which
 * keeps currentTab, the tab colours and the visible fragment in step. A new-user login sets
 * pendingTryDialog, and the next config event consumes it. A template click stores
 * pendingUploadItem before the picker opens, and the picker result hands it to uploadSelectedFile.
 */
package com.belreto.edt.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import api.ReferrerApi
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belreto.edt.R
import com.belreto.edt.app.AppApplication
import com.belreto.edt.databinding.ActivityMainBinding
import app.event.ExtConfigEvent
import app.event.DisableCaptureEvent
import app.event.LoginStateEvent
import app.event.SwitchToShopEvent
import app.gallery.GalleryFragment
import app.gallery.ImageGenerationHomeFragment
import app.gallery.ProfileFragment
import app.gallery.VideoUploadFragment
import app.coroutine.MainTab
import app.coroutine.MainActivityTopUpContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.signin.PlayerManager
import app.signin.SignInSession
import app.creator.TryTemplateItem
import app.info.readString
import app.signin.DialogHelper

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    companion object {
        const val DEFAULT_TAB = 0
        const val defaultValue = DEFAULT_TAB

        /** sendReferrerAttribution for Java callers that pass the continuation by hand. */
        @JvmStatic
        fun sendReferrerAttribution(activity: MainActivity, continuation: Continuation<Unit>): Any? =
            suspend { activity.sendReferrerAttribution() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * Filled by initViews, either as new instances or by tag lookup after recreation. A tag lookup
     * can return null, so every use is null-safe.
     */
    private var imageFragment: Fragment? = null
    private var videoFragment: Fragment? = null
    private var galleryFragment: Fragment? = null
    private var profileFragment: Fragment? = null
    /**
     * Starts as IMAGE because the image fragment is the only one left unhidden on a first launch.
     */
    private var currentTab = MainTab.IMAGE

    /**
     * Set by a template click just before the picker opens. uploadSelectedFile reads it and clears
     * it whether or not a file was picked.
     */
    var pendingUploadItem: TryTemplateItem? = null
    /**
     * Created on the first upload and then shown again for later uploads, not rebuilt.
     */
    var loadingDialog: Dialog? = null

    // Set when the photo picker could not open and the content picker was used instead
    @JvmField var photoPickerFailed: Boolean = false
    var isGoogleLogin = false
    /**
     * Guard for onStartupFailed so that its toast-and-close path runs at most once per activity
     * instance.
     */
    private var startupFailed = false

    private var dialogHelper: DialogHelper? = null
    /**
     * Limits the sign-in prompt to one showing per activity instance, even though several config
     * events may arrive.
     */
    private var loginPromptShown = false

    // EventBus: isVd flag of the last CommonInfo, null until it is received
    private var commonInfoReceived: Boolean? = null
    /**
     * Set by onLoginState and read only by onCommonInfo, so the popup needs a config event that
     * arrives after the login.
     */
    private var pendingTryDialog = false  // show try dialog after new user login

    // Try Template popup — shown after new user login
    private var tryTemplateDialog: AlertDialog? = null

    /**
     * Shared by initViews, which tags the overlay, and onCommonInfo, which finds it by this tag to
     * remove it.
     */
    private val loadingTag = "GLOBAL_LOADING"

    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires.
     * Every picker result, including a cancel with a null uri, goes to uploadSelectedFile.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> uploadSelectedFile(uri) }

    override fun initViews(savedInstanceState: Bundle?) {
        // Edge-to-edge with dark system bars
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(android.graphics.Color.BLACK)
        )
        // Pad the root view for the status bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top inset becomes padding, so content begins below the transparent status
            // bar.
            view.updatePadding(top = statusBarInsets.top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // The overlay and the config request happen only on a fresh start. A recreated activity
        // skips both and keeps the restored tab.
        if (savedInstanceState == null && commonInfoReceived == null) {
            // First launch: show splash + loading spinner until CommonInfo arrives
            val splashImage = android.widget.ImageView(this).apply {
                layoutParams = android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT
                )
                setImageResource(R.mipmap.pic_splash)
                scaleType = android.widget.ImageView.ScaleType.FIT_XY
            }
            // White indeterminate spinner near the bottom
            val progressBar = android.widget.ProgressBar(this).apply {
                // Converts dp to pixels. For example, 48 dp at a density of 2.0 gives 96 px, and
                // the 80 dp margin below gives 160 px.
                val size = (48 * resources.displayMetrics.density).toInt()
                layoutParams = android.widget.FrameLayout.LayoutParams(size, size).apply {
                    gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.BOTTOM
                    bottomMargin = (80 * resources.displayMetrics.density).toInt()
                }
                isIndeterminate = true
                indeterminateTintList = android.content.res.ColorStateList.valueOf(
                    android.graphics.Color.WHITE
                )
            }
            val overlay = android.widget.FrameLayout(this).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(splashImage)
                addView(progressBar)
                tag = loadingTag
                // Swallow touches while loading
                setOnClickListener { }
            }
            // Added to the decor view so it also covers the bottom tab bar. Its empty click
            // listener keeps touches from reaching the views underneath.
            window.decorView.let { (it as android.view.ViewGroup).addView(overlay) }

            lifecycleScope.launch {
                // The overlay stays until onCommonInfo receives an ExtConfigEvent and removes it
                // by tag.
                MainRequests.requestCommonInfo(this@MainActivity, dialogTag = null)
            }
        }

        // Init Google Sign-In helper
        dialogHelper = DialogHelper(this, SignInSession(this))

        val fm = supportFragmentManager
        if (savedInstanceState == null) {
            imageFragment = ImageGenerationHomeFragment()
            videoFragment = VideoUploadFragment()
            galleryFragment = GalleryFragment()
            profileFragment = ProfileFragment()
            // All four fragments are added in one transaction and three of them are hidden. Tab
            // switches then only toggle visibility, so each fragment keeps its state.
            fm.beginTransaction()
                .add(R.id.homeFragmentContainer, imageFragment!!, "IMAGE")
                .add(R.id.homeFragmentContainer, videoFragment!!, "VIDEO")
                .hide(videoFragment!!)
                .add(R.id.homeFragmentContainer, galleryFragment!!, "GALLERY")
                .hide(galleryFragment!!)
                .add(R.id.homeFragmentContainer, profileFragment!!, "PROFILE")
                .hide(profileFragment!!)
                .commit()
        } else {
            // After recreation the FragmentManager has already restored the fragments. Adding new
            // ones here would duplicate them, so they are looked up by tag instead.
            imageFragment = fm.findFragmentByTag("IMAGE")
            videoFragment = fm.findFragmentByTag("VIDEO")
            galleryFragment = fm.findFragmentByTag("GALLERY")
            profileFragment = fm.findFragmentByTag("PROFILE")
            // The restored tab is the one whose fragment is shown; the tags are the tab names.
            currentTab = MainTab.values().firstOrNull { fm.findFragmentByTag(it.name)?.isHidden == false } ?: currentTab
        }

        binding.layoutImageMode.setOnClickListener { switchTab(MainTab.IMAGE) }
        binding.layoutTryTemplate.setOnClickListener { switchTab(MainTab.VIDEO) }
        binding.layoutGallery.setOnClickListener { switchTab(MainTab.GALLERY) }
        binding.layoutProfile.setOnClickListener { switchTab(MainTab.PROFILE) }

        // Needed here because switchTab, which normally recolours the bar, is not called during
        // setup.
        updateTabColors(currentTab)

        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on every initViews, including after a recreation.
            reportReferrers()
        }
    }

    /** Reports the stored referrer values to the server. */
    private suspend fun reportReferrers() {
        // A value that was never stored reads as an empty string and is still reported.
        val adRef = readString(AppApplication.appInstance, "ref_ad", "")
        val fbRef = readString(AppApplication.appInstance, "ref_fb", "")
        val ggRef = readString(AppApplication.appInstance, "ref_gg", "")
        // The three stored values are sent one after another, each with the same version, channel
        // and ANDROID_ID. A null ANDROID_ID becomes an empty string.
        ReferrerApi.report(
            AppApplication.appVersion,
            AppApplication.appChannel,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            ggRef,
            "gg"
        )
        ReferrerApi.report(
            AppApplication.appVersion,
            AppApplication.appChannel,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            fbRef,
            "gg"
        )
        ReferrerApi.report(
            AppApplication.appVersion,
            AppApplication.appChannel,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            adRef,
            "android_adjust"
        )
    }

    /**
     * Relies on only the current tab's fragment being visible, so it hides just that one. For
     * example, going from IMAGE to GALLERY hides the image fragment and shows the gallery
     * fragment.
     */
    fun switchTab(tab: MainTab) {
        // Selecting the tab that is already open changes nothing and starts no refresh.
        if (tab == currentTab) return

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()

        when (currentTab) {
            MainTab.IMAGE -> imageFragment?.let { transaction.hide(it) }
            MainTab.VIDEO -> videoFragment?.let { transaction.hide(it) }
            MainTab.GALLERY -> galleryFragment?.let { transaction.hide(it) }
            MainTab.PROFILE -> profileFragment?.let { transaction.hide(it) }
        }

        val targetFragment = when (tab) {
            MainTab.IMAGE -> imageFragment
            MainTab.VIDEO -> videoFragment
            MainTab.GALLERY -> galleryFragment
            MainTab.PROFILE -> profileFragment
        }

        targetFragment?.let { transaction.show(it) }
        // commit() schedules the transaction rather than running it right away. currentTab is
        // updated at once, though, so later calls already see the new tab.
        transaction.commit()

        currentTab = tab
        updateTabColors(tab)

        lifecycleScope.launch(Dispatchers.IO) {
            // Every real tab change starts a refresh on the IO dispatcher.
            MainRequests.refresh(this@MainActivity)
        }
    }

    /**
     * The selected tab gets the active colour on both its icon tint and its label. The other three
     * tabs get the secondary colour.
     */
    private fun updateTabColors(tab: MainTab) {
        val activeColor = getColor(R.color.purple_main)
        val inactiveColor = getColor(R.color.text_secondary)

        binding.imgImageMode.setColorFilter(
            if (tab == MainTab.IMAGE) activeColor else inactiveColor)
        binding.tvImageMode.setTextColor(
            if (tab == MainTab.IMAGE) activeColor else inactiveColor)

        binding.imgTryTemplate.setColorFilter(
            if (tab == MainTab.VIDEO) activeColor else inactiveColor)
        binding.tvTryTemplate.setTextColor(
            if (tab == MainTab.VIDEO) activeColor else inactiveColor)

        binding.imgGallery.setColorFilter(
            if (tab == MainTab.GALLERY) activeColor else inactiveColor)
        binding.tvGallery.setTextColor(
            if (tab == MainTab.GALLERY) activeColor else inactiveColor)

        binding.imgProfile.setColorFilter(
            if (tab == MainTab.PROFILE) activeColor else inactiveColor)
        binding.tvProfile.setTextColor(
            if (tab == MainTab.PROFILE) activeColor else inactiveColor)
    }

    /**
     * EventBus: CommonInfo received — unlock UI, dismiss loading, switch to default tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonInfo(event: ExtConfigEvent) {
        val info = event.info
        // Once this event is handled, the field is non-null and holds the latest isVd value.
        commonInfoReceived = info.isVd

        // Show/hide VIDEO tab based on isVd flag
        val isVd = info.isVd
        // With isVd false, the VIDEO tab button is removed from the bar, and its fragment can no
        // longer be reached by a tap.
        binding.layoutTryTemplate.visibility = if (isVd) View.VISIBLE else View.GONE

        // If VIDEO was selected but isVd is false, switch to IMAGE
        if (!isVd && currentTab == MainTab.VIDEO) {
            // Moves away from a tab that has just been hidden, so the user is not left on a
            // removed tab.
            switchTab(MainTab.IMAGE)
        }

        // Keep the server flags on the application instance
        AppApplication.appInstance.disableScreenshot = info.isDisableScreenshot
        AppApplication.appInstance.thirdPayment = info.isThirdPayment
        AppApplication.appInstance.rechargeNeedLogin = info.isRechargeNeedLogin
        AppApplication.appInstance.createTaskNeedLogin = info.isCreateTaskNeedLogin

        // Passes the screenshot flag to any other subscribers through the event bus.
        EventBus.getDefault().post(DisableCaptureEvent(info.isDisableScreenshot))

        // Dismiss loading overlay
        val root = window.decorView as android.view.ViewGroup
        val overlay = root.findViewWithTag<android.view.View>(loadingTag)
        // The overlay exists only on the first event after a fresh launch, so the default tab is
        // forced only once. For example, with isVd true and IMAGE showing, this switches to VIDEO;
        // with isVd false and IMAGE already showing, switchTab returns early.
        if (overlay != null) {
            root.removeView(overlay)
            // Now show the default tab
            if (isVd) {
                switchTab(MainTab.VIDEO)
            } else {
                switchTab(MainTab.IMAGE)
            }
        }

        // Login prompt — controlled by the server, skipped for Google accounts
        if (!loginPromptShown && info.isShowLoginDialog) {
            // If no login type is stored, it defaults to "device". Any stored value except
            // "google" still gets the prompt.
            val signInType = readString(AppApplication.appInstance, "login_type", "device")
            if (signInType != "google") {
                // The flag is set only when the prompt is actually shown. A Google user is checked
                // again on each later event.
                loginPromptShown = true
                showEnhancedLoginDialog(info.newUserGiftCredits)
            }
        }

        // Try Template popup after a new user logged in
        if (pendingTryDialog) {
            // Cleared before the checks below, so a popup that fails them is not retried on a
            // later event.
            pendingTryDialog = false
            val tryTemplate = info.tryTemplate
            val templates = tryTemplate?.list ?: emptyList()
            if (info.isVd && tryTemplate != null && tryTemplate.isShow && templates.isNotEmpty()) {
                // At most four templates are shown. With six in the list, only the first four are
                // bound.
                val allItems = templates.take(4)
                showTryTemplateDialog(allItems)
            }
        }
    }

    /** Google Sign-In dialog offering free credits */
    private fun showEnhancedLoginDialog(newUserGiftCredits: Int) {
        // With no helper, or with its dialog already on screen, no second dialog is opened.
        val helper = dialogHelper ?: return
        val old = helper.dialog
        if (old != null && old.isShowing) return

        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_free_credits_login, null)
        dialogView.findViewById<TextView>(R.id.tvFreeCreditsTitle).text =
            if (newUserGiftCredits > 0) "Get $newUserGiftCredits Free Credits" else "Sign In for More Benefits"

        val googleButton = dialogView.findViewById<LinearLayout>(R.id.btnGoogleSignIn)
        googleButton.setOnClickListener { helper.startGoogleSignIn(googleButton) }

        dialogView.findViewById<TextView>(R.id.btnSkipForNow).setOnClickListener {
            helper.dialog?.dismiss()
        }

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        // The dialog cannot be cancelled with back or an outside tap. Only Skip, or a login that
        // triggers onLoginState, closes it.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Clearing helper.dialog on dismiss lets the guard at the top allow a new prompt later.
        dialog.setOnDismissListener { helper.dialog = null }
        helper.dialog = dialog
        dialog.show()
        // The width is set after show(), at 85% of the screen. For example, 1080 px gives 918 px.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Show try template popup — after a new user logged in */
    private fun showTryTemplateDialog(allItems: List<TryTemplateItem>) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_try_template, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.create()
        // Kept in a field so that uploadSelectedFile can close the popup once a file has been
        // picked.
        tryTemplateDialog = dialog
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        bindTemplateDialogViews(dialogView, allItems, dialog)
        dialog.setOnDismissListener { tryTemplateDialog = null }
        dialog.show()
        // The popup is 88% of the screen width. For example, 1080 px gives 950 px.
        val width = (resources.displayMetrics.widthPixels * 0.88).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Binds up to four template items; unused slots stay invisible */
    private fun bindTemplateDialogViews(
        dv: View, items: List<TryTemplateItem>, dialog: AlertDialog
    ) {
        val llRow2 = dv.findViewById<LinearLayout>(R.id.llRow2)
        val itemViews = listOf(
            dv.findViewById<View>(R.id.templateItem1),
            dv.findViewById<View>(R.id.templateItem2),
            dv.findViewById<View>(R.id.templateItem3),
            dv.findViewById<View>(R.id.templateItem4)
        )
        // 12 dp at a density of 3.0 gives a 36 px corner radius.
        val radius = (12 * resources.displayMetrics.density).toInt()

        // Slots without an item become INVISIBLE rather than GONE, so a lone item in a row keeps
        // its half width. For example, with three items the fourth slot is invisible.
        for (i in 0 until 4) {
            if (i < items.size) {
                itemViews[i].visibility = View.VISIBLE
                val iv = itemViews[i].findViewById<ImageView>(R.id.ivTemplateImg)
                val tv = itemViews[i].findViewById<TextView>(R.id.tvTemplateTitle)
                val btn = itemViews[i].findViewById<TextView>(R.id.btnTry)
                tv.text = items[i].title
                // Rounded corners: CenterCrop + RoundedCorners(12dp)
                Glide.with(this).load(items[i].img)
                    .transform(CenterCrop(), RoundedCorners(radius))
                    .into(iv)
                val item = items[i]
                // The same listener is set on both the image and the Try button. It records the
                // item first, because the picker result only brings back a uri.
                val useClickListener = View.OnClickListener {
                    pendingUploadItem = item
                    pickImageLauncher.launch("image/*")
                }
                iv.setOnClickListener(useClickListener)
                btn.setOnClickListener(useClickListener)
            } else {
                itemViews[i].visibility = View.INVISIBLE
            }
        }
        // With one or two items the second row is removed completely, so the popup shrinks.
        if (items.size <= 2) {
            llRow2.visibility = View.GONE
        }

        dv.findViewById<TextView>(R.id.btnSkipForNow).setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on every resume, including the first one after creation.
            MainRequests.sync()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause video playback when leaving with the video tab open
        if (currentTab == MainTab.VIDEO) PlayerManager.pause()
    }

    /**
     * EventBus: user logged in — close the login prompt, queue the try dialog for new users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginState(event: LoginStateEvent) {
        // Only login events are handled; an event with isLoggedIn false does nothing here.
        if (event.isLoggedIn) {
            // Dismissing the prompt also runs its dismiss listener, which clears helper.dialog.
            dialogHelper?.dialog?.dismiss()
            if (event.isNewUser) {
                // The popup itself waits for the next config event, handled in onCommonInfo.
                pendingTryDialog = true
            }
        }
    }

    /**
     * EventBus: open the credit shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchToShop(event: SwitchToShopEvent) {
        startActivity(Intent(this, CreditActivity::class.java))
    }

    /** A verified purchase: the top-up toast (MainActivityTopUpContinuation mode 0). */
    fun onPurchaseVerified() {
        // Mode 0 of MainActivityTopUpContinuation, launched on the main dispatcher within the
        // activity's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Main, block = MainActivityTopUpContinuation(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /** The start-up failed: a toast, then the app closes (MainActivityTopUpContinuation mode 1). Runs once. */
    fun onStartupFailed() {
        if (startupFailed) return
        // Set before launching, so a second call returns even if the first launch has not run yet.
        startupFailed = true
        lifecycleScope.launch(Dispatchers.Main, block = MainActivityTopUpContinuation(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /** After a registration or login: the stored referrers go to the server. */
    suspend fun sendReferrerAttribution() {
        // The caller suspends until all three reports have finished on the IO dispatcher.
        withContext(Dispatchers.IO) { reportReferrers() }
    }

    /** Uploads the picked file for the pending template item */
    fun uploadSelectedFile(uri: Uri?) {
        val item = pendingUploadItem
        // A cancelled pick gives a null uri. That case, or a missing item, only clears the pending
        // item.
        if (uri != null && item != null) {
            // Cleared before uploading, so a later picker result cannot reuse this item.
            pendingUploadItem = null
            // The popup is closed first so that the loading dialog is not stacked on top of it.
            tryTemplateDialog?.dismiss()
            if (loadingDialog == null) {
                // The loading dialog cannot be cancelled, and nothing in this method dismisses it.
                loadingDialog = Dialog(this).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_loading)
                    setCancelable(false)
                    window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                    window?.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    show()
                }
            } else {
                loadingDialog!!.show()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                // The upload runs on the IO dispatcher with the uri and the item captured above.
                MainRequests.upload(this@MainActivity, uri, item)
            }
        } else {
            pendingUploadItem = null
        }
    }
}
