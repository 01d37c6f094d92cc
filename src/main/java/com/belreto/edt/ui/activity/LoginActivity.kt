/*
 * Runs the sign-in screen. initViews creates the SignInSession, shows or hides the free-credits
 * badge from the sticky config event, and opens the policy pages in WebViewActivity. The Google
 * button hands two callbacks to session.signIn.
 */
package com.belreto.edt.ui.activity

import android.os.Bundle
import android.view.View
import app.background.ActionFunction
import app.base.BaseActivity
import app.config.AppConfig
import app.coroutine.LoginBindingInflater
import app.coroutine.MultiTaskCallable
import app.event.ExtConfigEvent
import org.greenrobot.eventbus.EventBus
import app.signin.SignInSession
import com.belreto.edt.databinding.ActivityLoginBinding

/**
 * Google sign-in screen. Finishes with RESULT_OK once the server login is stored.
 */
@Suppress("UNCHECKED_CAST")
class LoginActivity : BaseActivity<ActivityLoginBinding>(LoginBindingInflater.INSTANCE as (android.view.LayoutInflater) -> ActivityLoginBinding) {

    /**
     * Set first in initViews, before any listener that reads it can fire.
     */
    private lateinit var session: SignInSession

    override fun initViews(savedInstanceState: Bundle?) {
        session = SignInSession(this)

        binding.ivBack.setOnClickListener { finish() }

        // The free-credits badge shows the new-user gift of the last common config.
        val gift = EventBus.getDefault().getStickyEvent(ExtConfigEvent::class.java)?.config?.newUserGiftCredits ?: 0
        // A missing sticky event or config gives 0 and hides the badge; a gift of 50 shows "Get 50
        // Free Credits".
        if (gift > 0) {
            binding.llBonusBadge.visibility = View.VISIBLE
            binding.tvBonusBadge.text = "Get $gift Free Credits"
        } else {
            binding.llBonusBadge.visibility = View.GONE
        }

        // Each link opens the in-app browser with a fixed title and a url read from AppConfig at
        // tap time.
        binding.tvPrivacyPolicy.setOnClickListener {
            WebViewActivity.open(this, "Privacy Policy", AppConfig.getPrivacyPolicyUrl())
        }
        binding.tvTermsOfService.setOnClickListener {
            WebViewActivity.open(this, "User Agreement", AppConfig.getUserAgreementUrl())
        }

        binding.btnGoogleSignIn.setOnClickListener {
            // The button is enabled while not busy; success sets RESULT_OK and finishes.
            session.signIn(ActionFunction(2, this) as (Boolean) -> Unit, MultiTaskCallable(0, this) as () -> Unit)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val defaultValue = 0

        @JvmField
        val REQUEST_CODE = 1001
    }
}
