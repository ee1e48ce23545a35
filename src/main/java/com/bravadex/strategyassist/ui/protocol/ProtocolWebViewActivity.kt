/*
 * Loads a web page given in the launching intent into a configured WebView that has its own title
 * bar and progress bar. In onCreate, initView wires the back button, the title view, the settings
 * and both clients. getWebViewInfo then reads a url, a title and a change-title flag from the
 * TRANSMIT_BUNDLE_KEY bundle and starts loading, so the clients are in place before the first
 * request. The chrome client can replace the passed title with the page's own title and drives the
 * progress bar. The view client hands non-http links to other apps and loads http links in the
 * same WebView.
 */
package com.bravadex.strategyassist.ui.protocol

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
import com.bravadex.strategyassist.databinding.ActivityWebviewProtocolBinding

/**
 * 显示网页协议内容，或者显示网页提示信息内容
 * */
class ProtocolWebViewActivity : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityWebviewProtocolBinding? = null

    // 标题
    private var webViewTitle: AppCompatTextView? = null

    private var webViewUrl: String? = ""

    private var webViewTitleValue: String? = ""

    /**
     * This flag is nullable, and onReceivedTitle compares it with true, so null acts as false.
     */
    private var changeTitle: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this@ProtocolWebViewActivity, R.layout.activity_webview_protocol)

        setImmersionBarWhite(this)
        // initView must come first because it fills webViewTitle and attaches the clients. If the
        // order were reversed, the null-safe call would drop the passed title and the first load
        // would run without the clients.
        initView()
        getWebViewInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getWebViewInfo()
    }

    private fun getWebViewInfo(){
        if (intent != null){
            webViewUrl = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewurl")
            webViewTitleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewtitle")
            changeTitle = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getBoolean("keywebviewchangetitle",false)
        }

        // Only a non-empty title overwrites the title bar; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(webViewTitleValue)){
            webViewTitle?.text = webViewTitleValue
        }

        // With no url the view loads about:blank, which shows an empty page instead of leaving the
        // earlier content.
        if (!TextUtils.isEmpty(webViewUrl)){
            // 传递的url地址不为空
            mDataBinding?.webView?.loadUrl(webViewUrl!!)
        }else{
            // 传递的url地址为空
            mDataBinding?.webView?.loadUrl("about:blank")
        }
    }


    private fun initView(){
        val backImageView = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        backImageView?.setOnClickListener {
            finish()
        }

        webViewTitle = findViewById<AppCompatTextView>(R.id.titleCenterTextView)

        val webSettings: WebSettings? = mDataBinding?.webView?.settings
        // A text zoom of 100 keeps page text at its authored size. The LOAD_NO_CACHE setting
        // further down makes each load fetch from the network rather than from the cache.
        webSettings?.textZoom = 100
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.allowFileAccess = true
        webSettings?.mediaPlaybackRequiresUserGesture = false
        webSettings?.layoutAlgorithm =  WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webSettings?.builtInZoomControls = true
        webSettings?.setSupportZoom(true)
        webSettings?.displayZoomControls = false
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.setGeolocationEnabled(true)
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        try {
            webSettings?.allowFileAccess = true
            webSettings?.allowUniversalAccessFromFileURLs = false
            webSettings?.allowFileAccessFromFileURLs = false
            webSettings?.allowContentAccess = true
        }catch (e:Exception){
        }

        mDataBinding?.webView?.webChromeClient = webChromeClient
        mDataBinding?.webView?.webViewClient = webViewClient
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, titleValue: String?) {
            super.onReceivedTitle(view, titleValue)
            // A page title is applied only when the intent asked for it, the activity is not
            // finishing, and the title is non-empty. An empty page title keeps the previous text.
            if (!isFinishing && webViewTitle != null && changeTitle == true){
                if (!TextUtils.isEmpty(titleValue)){
                    webViewTitle?.text = titleValue
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (isFinishing){
                return
            }
            if (mDataBinding?.progressBar != null){
                // The bar is hidden once progress passes 75. For example, progress 60 shows the
                // bar at 60, 80 hides it, and a lower value during a later load shows it again.
                if (newProgress > 75){
                    mDataBinding?.progressBar?.visibility = View.GONE
                }else{
                    mDataBinding?.progressBar?.progress = newProgress
                    mDataBinding?.progressBar?.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * 监听webview点击事件
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load, so that page is not shown.
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }


        // A url starting with "http", which also covers https, is loaded in this same WebView, and
        // returning true keeps the default handling from loading it as well. Any other scheme, for
        // example "tel:123", goes to openOtherView. Only a null or empty url falls back to the
        // default behaviour.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val semicolon = request?.url?.toString()
            if (!TextUtils.isEmpty(semicolon)){
                if (request?.url?.toString()?.startsWith("http") != true){
                    // 处理链接跳转功能，例如“tel：”、“mailto：”等等，都需要跳转对应的应用，再弹出是否页面
                    openOtherView(request?.url?.toString())
                    return true
                }

                view?.loadUrl(request?.url?.toString()!!)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }


    /**
     * If no app can handle the url, startActivity throws, and the exception is only printed, so
     * the current page stays as it is.
     */
    private fun openOtherView(url: String?){
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }
}
