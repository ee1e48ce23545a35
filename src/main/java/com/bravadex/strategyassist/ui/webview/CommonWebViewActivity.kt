/*
 * Hosts a WebView page whose URL, header title and title-follow flag arrive in a bundle stored
 * under TRANSMIT_BUNDLE_KEY. onCreate configures the view and its clients once in initView, then
 * getWebViewInfo reads the extras and loads the page; onNewIntent repeats only that read-and-load
 * step. The chrome client copies page titles into the header when the flag is true and drives the
 * progress bar. The view client keeps URLs starting with http inside this WebView and passes every
 * other scheme to the system as an ACTION_VIEW intent.
 */
package com.bravadex.strategyassist.ui.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.databinding.ActivityWebviewCommonBinding
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils

class CommonWebViewActivity :StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityWebviewCommonBinding? = null

    private var webViewTitle: AppCompatTextView? = null

    private var webViewUrl: String? = ""

    private var webViewTitleValue: String? = ""

    /**
     * Nullable; only an explicit true lets page titles replace the header text.
     */
    private var changeTitle: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview_common)
        StatusBarHelperUtils.setStatusBarLightMode(this)
        setImmersionBarWhite(this)
        // initView must run first because it finds the title view and installs the clients that
        // the title set and the first load below rely on.
        initView()
        getWebViewInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getWebViewInfo reads the activity's intent property; the intent parameter is not read
        // directly here.
        getWebViewInfo()
    }

    private fun getWebViewInfo(){
        if (intent != null){
            // A missing bundle makes all three values null, which leaves the title unchanged,
            // loads about:blank and keeps title-follow off.
            webViewUrl = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewurl")
            webViewTitleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewtitle")
            changeTitle = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getBoolean("keywebviewchangetitle",false)
        }
        if (!TextUtils.isEmpty(webViewTitleValue)){
            webViewTitle?.text = webViewTitleValue
        }
        if (!TextUtils.isEmpty(webViewUrl)) {
            // With no URL about:blank is loaded, which also clears an earlier page when a new
            // intent carries no URL.
            mDataBinding?.webView?.loadUrl(webViewUrl!!)
        } else {
            mDataBinding?.webView?.loadUrl("about:blank")
        }
    }

    private fun initView() {
        val titleBack = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        titleBack?.setOnClickListener {
            finish()
        }
        webViewTitle = findViewById(R.id.titleCenterTextView)

        val settings: WebSettings? = mDataBinding?.webView?.settings
        // Fixes text scaling at 100 percent.
        settings?.textZoom = 100

        settings?.javaScriptEnabled = true

        settings?.javaScriptCanOpenWindowsAutomatically = true

        settings?.allowFileAccess = true

        settings?.mediaPlaybackRequiresUserGesture = false

        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        settings?.builtInZoomControls = true

        settings?.setSupportZoom(true)

        settings?.displayZoomControls = false

        // Together with loadWithOverviewMode, pages honour their viewport width and open zoomed
        // out to fit the screen.
        settings?.useWideViewPort = true

        settings?.loadWithOverviewMode = true

        settings?.databaseEnabled = true

        settings?.domStorageEnabled = true

        settings?.setGeolocationEnabled(true)

        // Resources are fetched from the network on every load instead of the HTTP cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // Lets an https page load some http content, following browser-style compatibility rules.
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        try {
            settings?.allowFileAccess = true
            settings?.allowUniversalAccessFromFileURLs = false
            settings?.allowFileAccessFromFileURLs = false
            settings?.allowContentAccess = true
        } catch (e: Exception) {
        }

        mDataBinding?.webView?.webChromeClient = webChromeClient

        mDataBinding?.webView?.webViewClient = webViewClient
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, titleValue: String?) {
            super.onReceivedTitle(view, titleValue)
            if (!isFinishing) {
                // Page titles override the header only when the caller passed
                // keywebviewchangetitle true; empty titles are skipped so an existing header is
                // not blanked.
                if (webViewTitle != null && changeTitle == true) {
                    if (!TextUtils.isEmpty(titleValue)) {
                        webViewTitle?.text = titleValue
                    }
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (!this@CommonWebViewActivity.isFinishing && mDataBinding != null) {
                if (mDataBinding?.progressBar != null) {
                    // The bar hides once progress passes 75: 80 hides it, while 40 shows it at 40.
                    // A later load that reports 75 or less makes it visible again.
                    if (newProgress > 75) {
                        mDataBinding?.progressBar?.visibility = View.GONE
                    } else {
                        mDataBinding?.progressBar?.progress = newProgress
                        mDataBinding?.progressBar?.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Pages with certificate errors are not loaded
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            if (!TextUtils.isEmpty(url)) {
                if (request?.url?.toString()?.startsWith("http") == false){
                    openOtherView(request?.url?.toString())
                }else{
                    view?.loadUrl(request?.url?.toString()!!)
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun openOtherView(url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK opens the handling app in its own task. If no activity can handle the URI,
            // startActivity throws, and the catch only prints the stack trace.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
