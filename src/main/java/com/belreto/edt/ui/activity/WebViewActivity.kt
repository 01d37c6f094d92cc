/*
 * Opens a url in an in-app WebView under a tappable title. open packs the title and url into
 * extras and starts the activity, and inflateWebView builds the views in code. initViews then
 * reads the extras, sets up the WebView and loads the url. Back steps through the page history
 * before closing, and onDestroy frees the WebView.
 */
package com.belreto.edt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/** A plain in-app browser: a title bar with back, and a WebView that loads the given url. */
class WebViewActivity : BaseActivity<WebViewActivity.WebViewBinding>(::inflateWebView) {

    /** The screen's views, built in code (a title row over the WebView). */
    class WebViewBinding(private val root: LinearLayout, val tvTitle: TextView, val webView: WebView) : ViewBinding {
        override fun getRoot() = root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // The title carries a back icon, so tapping it closes the screen.
        binding.tvTitle.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // With a WebViewClient set, links load inside this WebView instead of opening another app.
        binding.webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        // A missing or blank url loads nothing and leaves an empty page.
        if (url.isNotBlank()) binding.webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_URL = "extra_url"

        @JvmStatic
        fun open(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

private fun inflateWebView(inflater: LayoutInflater): WebViewActivity.WebViewBinding {
    val context = inflater.context
    val root = LinearLayout(context)
    root.orientation = LinearLayout.VERTICAL
    val density = context.resources.displayMetrics.density
    val title = TextView(context)
    // This is 16 dp in pixels, truncated; at density 2.75 it gives 44.
    val pad = (16 * density).toInt()
    title.setPadding(pad, pad, pad, pad)
    title.textSize = 17f
    title.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_media_previous, 0, 0, 0)
    root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    val webView = WebView(context)
    // Height 0 with weight 1 lets the WebView take all the height left under the title.
    root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    return WebViewActivity.WebViewBinding(root, title, webView)
}
