/*
 * Shows one legal-information article inside a WebView. onCreate binds the layout, creates the
 * view model, configures the WebView and its clients, then reads the article id from the launching
 * intent and requests the details; onNewIntent repeats the last two steps. lawInfoId is the state
 * shared between getWebViewInfo and getWebViewContent, so the id must be read before the request
 * is built. The observed result is rendered through buildHtml into a local HTML page. Links tapped
 * in that page never load in this WebView: each one is routed to a confirmation dialog, an
 * external intent or a separate web activity.
 */
package com.bravadex.strategyassist.ui.lawinformation.detail

import android.content.DialogInterface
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

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.lawinfo.LawInfoDetailsResult
import com.bravadex.strategyassist.databinding.ActivityLawinfoDetailsWebviewBinding
import com.bravadex.strategyassist.ui.lawinformation.data.LawInformationViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

import java.net.URLEncoder

class LawInfoDetailsPage : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityLawinfoDetailsWebviewBinding? = null
    /**
     * Built with AndroidViewModelFactory.create rather than through a ViewModelProvider bound to
     * this activity, so every onCreate gets a new instance that the activity's ViewModelStore does
     * not keep.
     */
    private var lawInformationViewModel: LawInformationViewModel? = null
    /**
     * Starts as "" and is replaced by the KEY_ID extra. It becomes null when the bundle or key is
     * missing, and null or empty stops getWebViewContent before any request.
     */
    private var lawInfoId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_lawinfo_details_webview,
        )
        setImmersionBarWhite(this)
        lawInformationViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(
                LawInformationViewModel::class.java
            )
        // initView runs first so settings and clients are in place before any content arrives;
        // getWebViewInfo must precede getWebViewContent because the latter reads lawInfoId.
        initView()
        getWebViewInfo()
        getWebViewContent()
    }

    private fun getWebViewContent() {

        // With no id, no request is sent, no progress dialog is shown and the WebView keeps
        // whatever it already displays.
        if (TextUtils.isEmpty(lawInfoId)) {
            return
        }
        // The value type accepts null, so a null token or id is put into the map as it is.
        val httpParamsMap: MutableMap<String, String?> = HashMap()
        httpParamsMap["token"] = BaseAppApplication.getUserToken()
        httpParamsMap["id"] = lawInfoId
        showProgressDialog()
        // The activity is the lifecycle owner, and each call, including each one from onNewIntent,
        // registers a new observer on the returned object.
        lawInformationViewModel?.getLawInfoDetailResult(httpParamsMap)?.observe(this) { result ->
            if (!this.isFinishing) {
                if (mDataBinding?.contentLayout != null) {
                    // The dialog is dismissed 300 ms later, posted on contentLayout; the dismissal
                    // happens only through this post.
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                }
                // The constant is compared first, so a null result or code falls through to the
                // else branch without throwing, and its toast then receives a null message.
                if ("2000" == result?.code) {
                    setWebViewContent(result)
                } else if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        }
    }

    private fun setWebViewContent(result: LawInfoDetailsResult?) {

        // A missing info or empty content loads a blank page, which also clears a previously shown
        // article.
        if (result?.info == null || TextUtils.isEmpty(result.info?.content)) {
            mDataBinding?.webView?.loadUrl("about:blank")
            return
        }
        val html = buildHtml(result)
        if (!TextUtils.isEmpty(html)) {
            // A null base URL makes relative links and resources in the content resolve against
            // about:blank.
            mDataBinding?.webView?.loadDataWithBaseURL(
                null,
                buildHtml(result),
                "text/html",
                "utf-8",
                null
            )
        } else {
            mDataBinding?.webView?.loadUrl("about:blank")
        }
    }

    private fun buildHtml(detail: LawInfoDetailsResult?): String {

        // Keeps the first 10 characters when there are at least that many, e.g. "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy-MM-dd"; shorter values are used whole.
        val createdAt = detail?.info?.created_at.orEmpty()
        val date = if (createdAt.length >= 10) createdAt.take(10) else createdAt
        val source = if (detail?.info?.source.isNullOrEmpty()) "" else "来源:" + detail?.info?.source
        val title = if (detail?.info?.title.isNullOrEmpty()) "" else detail?.info?.title
        val content = if (detail?.info?.content.isNullOrEmpty()) "" else detail?.info?.content
        // Blank entries are dropped, so an empty date or source produces no span; with both empty
        // the meta div stays empty.
        val metaItems = listOf(date, source).filter { it.isNotBlank() }
        // Title and content are inserted as raw markup, so tags inside the content render as part
        // of the page; trimIndent then strips the common leading indentation of the template.
        return """
        <!DOCTYPE html>
        <html>
        <head>
            <meta charset="UTF-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <style>
                * { margin: 0; padding: 0; box-sizing: border-box; }
                body { padding: 20px 16px; font-family: -apple-system, sans-serif; background-color: #FFFFFF; -webkit-text-size-adjust: 100%; }
                .title { font-size: 20px; font-weight: normal; color: #111111; line-height: 1.4; word-wrap: break-word; }
                .meta { margin-top: 10px; font-size: 12px; font-weight: normal; color: #999999; }
                .meta .meta-item { margin-right: 20px; }
                .meta .meta-item:last-child { margin-right: 0; }
                .content { margin-top: 12px; line-height: 1.8; word-wrap: break-word; }
                .content img { max-width: 100%; height: auto; }
            </style>
        </head>
        <body>
            <div class="title">$title</div>
            <div class="meta">${
            metaItems.joinToString(
                "",
                transform = { "<span class=\"meta-item\">$it</span>" },
            )
        }</div>
            <div class="content">$content</div>
        </body>
        </html>
        """.trimIndent()
    }

    /**
     * Re-reads the id from the intent and requests the article again, with the same steps and
     * order as onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getWebViewInfo()
        getWebViewContent()
    }

    private fun getWebViewInfo() {

        // Both values come from the "TRANSMIT_BUNDLE_KEY" bundle; a missing bundle or KEY_ID
        // leaves lawInfoId null.
        if (intent != null) {
            val bundle = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
            lawInfoId = bundle?.getString("KEY_ID")
        }
    }

    private fun initView() {

        // The title bar is looked up by id rather than through the binding; the nullable type lets
        // either view be absent without a crash.
        findViewById<AppCompatImageView?>(R.id.titleBackImageView).also {
            it?.setOnClickListener { finish() }
        }
        findViewById<AppCompatTextView?>(R.id.titleCenterTextView).also {
            it?.text = "普法资讯"
        }

        mDataBinding?.webView?.settings?.apply {
            // A text zoom of 100 keeps the system font scale from resizing text, so the pixel
            // sizes in buildHtml apply as written.
            this.textZoom = 100
            this.javaScriptEnabled = true // 是否使用javascript
            this.javaScriptCanOpenWindowsAutomatically = true // javascript 是否可以打开窗口
            this.allowFileAccess = false // false 禁用file协议
            this.mediaPlaybackRequiresUserGesture = false // 播放媒体是否需要用户手势
            this.layoutAlgorithm =
                WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING // 布局算法
            this.setBuiltInZoomControls(true) // 启用内置缩放
            this.setSupportZoom(true) // 设置是否支持缩放
            this.setDisplayZoomControls(false) // 不显示缩放按钮
            this.useWideViewPort = true  // 搭配 loadWithOverviewMode 使页面适应屏幕
            this.loadWithOverviewMode = true
            this.setDatabaseEnabled(true) // 是否开启数据库
            this.setDomStorageEnabled(true) // 是否开启dom存储
            this.setGeolocationEnabled(true) // 是否开启地理位置
            this.setCacheMode(WebSettings.LOAD_NO_CACHE) // 设置缓存模式

            // http https 混合内容兼容
            this.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // Any exception from these setters is swallowed, and the setters after the one that
            // throws are skipped.
            try {
                this.setAllowFileAccess(false)
                this.setAllowUniversalAccessFromFileURLs(false)
                this.setAllowFileAccessFromFileURLs(false)

                // 启用或禁用WebView内容URL访问Android的内容提供程序。默认情况下此访问是启用的。
                this.setAllowContentAccess(false)
            } catch (e: Exception) {
            }
        }

        // Both clients are property initializers, which run at construction before onCreate, so
        // they are non-null here.
        mDataBinding?.webView?.webChromeClient = webChromeClient
        mDataBinding?.webView?.webViewClient = webViewClient
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, titleValue: String?) {
            super.onReceivedTitle(view, titleValue)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress callbacks can arrive while the activity is finishing or before the bar
            // exists, so these cases are ignored.
            if (isFinishing || mDataBinding == null ||
                mDataBinding?.progressBar == null
            ) {
                return
            }
            // Progress 60 shows the bar at 60; anything above 75, such as 80, hides it.
            if (newProgress > 75) {
                mDataBinding?.progressBar?.visibility = View.GONE
            } else {
                mDataBinding?.progressBar?.progress = newProgress
                mDataBinding?.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        // 不管是 scheme 还是 redirect 都会走到这里
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {

            // A null request or URL falls through to the default handling at the end.
            val url = request?.url?.toString()

            if (!TextUtils.isEmpty(url)) {
                // 企业微信链接跳转
                if (request?.url?.toString()?.contains("work.weixin.qq.com/ca/", true) == true) {
                    openWorkWechatCheck(request?.url?.toString())
                    return true
                }

                // 非微信企业微信的其他三方APP跳转
                if (request?.url?.toString()?.startsWith("http") == false) {
                    openOtherViewCheck(request?.url?.toString())
                    return true
                }
                // Every remaining http(s) link opens in a separate activity, and returning true
                // keeps this WebView on the article.
                openWebView(request?.url?.toString())
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        // 开始加载网页
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        // 网页加载结束
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        // SSL 证书错误时取消加载
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // On any certificate error the load is cancelled without asking the user.
            handler?.cancel()
        }
    }

    private fun openWorkWechatCheck(url: String?) {

        // Only the positive button continues to openWorkWechat; the negative button just closes
        // the dialog.
        AlertDialog.Builder(this)
            .setTitle("即将前往")
            .setMessage("确定打开？")
            .setPositiveButton("确定") { _: DialogInterface, _: Int ->
                openWorkWechat(url)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun openWorkWechat(url: String?) {

        if (!TextUtils.isEmpty(url)) {
            try {
                val weixinProfileV2 = "weixin://biz/ww/profile/" + URLEncoder.encode(url, "UTF-8")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(weixinProfileV2))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no installed app handles the scheme, the exception is caught and only
                // printed.
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openWebView(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val bundle = Bundle()
            // The URL and a true flag are passed under these keys to ProtocolWebViewActivity.
            bundle.putString("keywebviewurl", url)
            bundle.putBoolean("keywebviewchangetitle", true)
            NavigationUtil.navigation(
                this,
                bundle,
                ProtocolWebViewActivity::class.java,
                true,
            )
        }
    }

    private fun openOtherViewCheck(url: String?) {

        // Same confirmation as openWorkWechatCheck, but the positive button leads to
        // openOtherView.
        AlertDialog.Builder(this)
            .setTitle("即将前往")
            .setMessage("确定打开？")
            .setPositiveButton("确定") { _: DialogInterface, _: Int ->
                openOtherView(url)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * No empty check is made here because the only caller path has already rejected empty URLs.
     */
    private fun openOtherView(url: String?) {
        try {
            // A URL that no app can open ends in the catch block, where the exception is only
            // printed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
