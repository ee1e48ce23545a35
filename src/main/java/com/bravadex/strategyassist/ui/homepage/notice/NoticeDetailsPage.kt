/*
 * Shows a notice as a locally built HTML page inside a WebView and routes every link the page
 * tries to open. onCreate sets up the WebView settings and clients, reads title, timestamp and
 * body from the intent bundle into fields, and then loads HTML built from those fields.
 * onNewIntent repeats the read-and-load steps. Link taps never navigate this WebView itself:
 * shouldOverrideUrlLoading sends each non-empty URL either to a confirm dialog that launches an
 * external app, or to ProtocolWebViewActivity.
 */
package com.bravadex.strategyassist.ui.homepage.notice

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
import com.bravadex.strategyassist.databinding.ActivityNoticeDetailsWebviewBinding
import com.bravadex.strategyassist.ui.lawinformation.data.LawInformationViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.utils.LogDebug
import com.bravadex.strategyassist.utils.navigation.NavigationUtil

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通告 - H5 详情页面
 */
class NoticeDetailsPage : StrategyAssistBaseActivity() {
    /**
     * Nullable binding; every use goes through ?. so WebView and progress-bar calls do nothing if
     * it is absent.
     */
    private var mDataBinding: ActivityNoticeDetailsWebviewBinding? = null

    private lateinit var lawInformationViewModel: LawInformationViewModel

    /**
     * These three fields keep the last non-empty extras read by getWebViewInfo. An empty or
     * missing extra leaves the previous value in place.
     */
    private var titleValue: String? = ""
    /**
     * Holds a seconds-since-epoch timestamp as text, which getDateFormatValue turns into a date
     * string.
     */
    private var dateValue: String? = ""
    private var contentValue: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because initView reads the WebView settings from
        // it.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_details_webview)
        this.setImmersionBarWhite(this)
        lawInformationViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LawInformationViewModel::class.java)

        // The order matters: the WebView is configured and its clients are attached before any
        // content loads, and the fields are filled before buildHtml reads them.
        initView()
        getWebViewInfo()
        setWebViewContent()
    }

    private fun setWebViewContent() {
        if (!TextUtils.isEmpty(buildHtml())) {
            // A null base URL loads the markup as data, so relative links inside the content have
            // no page address to resolve against.
            this@NoticeDetailsPage.mDataBinding?.webView?.loadDataWithBaseURL(null, buildHtml(), "text/html", "utf-8", null)
        } else {
            this@NoticeDetailsPage.mDataBinding?.webView?.loadUrl("about:blank")
        }
    }

    /**
     * Reads the text as seconds, multiplies by 1000 for milliseconds, and formats the result as
     * yyyy-MM-dd in the device's default time zone. For example, "86400" gives 86400000 ms, which
     * is 1970-01-02 in UTC. Null, empty or non-numeric input (NumberFormatException) returns "".
     */
    private fun getDateFormatValue(inputText:String?):String {
        try {
            if (!TextUtils.isEmpty(inputText)) {
                val locale = Locale.getDefault()
                val dt = SimpleDateFormat("yyyy-MM-dd", locale)
                val unixTimestamp = inputText!!.toLong()
                val timestampInMilliseconds = unixTimestamp * 1000
                val date = Date(timestampInMilliseconds)
                return dt.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    
    private fun buildHtml():String {
        LogDebug.d("getDateFormatValue(dateValue):${getDateFormatValue(dateValue)}")
        // Both branches yield the same string; getDateFormatValue is simply evaluated up to three
        // times in this method.
        val newDate = if (TextUtils.isEmpty(getDateFormatValue(dateValue))){ "" }  else getDateFormatValue(dateValue)
        // A yyyy-MM-dd result is exactly 10 characters, so take(10) leaves it unchanged.
        val shortTimestamp = if (!TextUtils.isEmpty(newDate) && newDate.length >= 10) newDate.take(10) else newDate

        // The title is HTML-encoded so characters like < and & show as text. The content below is
        // inserted as raw markup and renders as HTML.
        val displayTitle = if (TextUtils.isEmpty(titleValue)) ( "" ) else TextUtils.htmlEncode(titleValue ?: "")
        val displayContent = if (TextUtils.isEmpty(contentValue)) ( "" ) else contentValue
        // The meta row holds only the date; a blank date leaves the meta div empty.
        val displayMetaItems = listOf(shortTimestamp).filter { it.isNotBlank() }

        // trimIndent removes the shared leading indentation, so the returned document starts at
        // <!DOCTYPE html>.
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
            <div class="title">$displayTitle</div>
            <div class="meta">${displayMetaItems.joinToString("") { "<span class=\"meta-item\">$it</span>" }}</div>
            <div class="content">$displayContent</div>
        </body>
        </html>
        """.trimIndent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs the same read-then-load sequence as onCreate, without reconfiguring the WebView.
        getWebViewInfo()
        setWebViewContent()
    }

    //获得页面的数据...
    private fun getWebViewInfo() {
        // Each key is fetched from the bundle twice, and only a non-empty value is assigned. For
        // example, with KEY_TITLE missing, titleValue keeps its prior value, initially "".
        if (intent != null) {
            val transmitData: String? = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            if (!TextUtils.isEmpty(transmitData)) {
                titleValue = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            }
            // KEY_DATA carries the timestamp text that getDateFormatValue parses.
            val transmitDataDate: String? = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_DATA")
            if (!TextUtils.isEmpty(transmitDataDate)) {
                dateValue = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_DATA")
            }
            val transmitDataContent: String? = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_CONTENT")
            if (!TextUtils.isEmpty(transmitDataContent)) {
                contentValue = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_CONTENT")
            }
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        //返回
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener { finish() }
        //标题
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "详情"

        // If the binding or WebView is null, settings is null and every setter below is skipped.
        val settings = mDataBinding?.webView?.settings
        // Pins text scaling at 100 percent, so the pixel font sizes in the template render as
        // written.
        settings?.textZoom = 100
        settings?.javaScriptEnabled = true

        // 允许 JavaScript 自动打开窗口
        settings?.javaScriptCanOpenWindowsAutomatically = true
        // 设置允许访问文件数据
        settings?.allowFileAccess = true
        // 设置 WebView 是否需要手势才能播放 媒体
        settings?.mediaPlaybackRequiresUserGesture = false

        //支持缩放功能...
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings?.builtInZoomControls = true
        settings?.setSupportZoom(true)
        settings?.displayZoomControls = false

        // 支持 viewport 元标签
        settings?.useWideViewPort = true
        // 缩放至屏幕大小
        settings?.loadWithOverviewMode = true

        // 开启数据库存储 API
        settings?.databaseEnabled = true
        // 开启 DOM storage API 功能 true
        settings?.domStorageEnabled = true

        settings?.setGeolocationEnabled(true)

        // Resources are never served from cache; each load goes to the network.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // https http混合打开
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Any exception from these setters is swallowed and the remaining setup continues.
        try {
            settings?.allowFileAccess = true
            settings?.allowUniversalAccessFromFileURLs = true
            settings?.allowFileAccessFromFileURLs = true
            settings?.allowContentAccess = true
        } catch (_: Exception) {
        }

        // Both clients are property initializers, so they are created with the object and are
        // ready before onCreate calls initView.
        mDataBinding?.webView?.webChromeClient = webChromeClient
        mDataBinding?.webView?.webViewClient = webViewClient
    }

    /**
     * Only drives the progress bar; the title callback adds nothing to the default behavior.
     */
    private val webChromeClient = object: WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Skips UI updates once the activity is finishing or the bar is missing.
            if (!this@NoticeDetailsPage.isFinishing && this@NoticeDetailsPage.mDataBinding != null && this@NoticeDetailsPage.mDataBinding?.progressBar != null) {
                // Above 75 the bar is hidden, e.g. 80 gives GONE, while 50 sets the value and
                // shows the bar. A later load reporting a low value shows it again.
                if (newProgress > 75) {
                    this@NoticeDetailsPage.mDataBinding?.progressBar?.visibility = View.GONE
                } else {
                    this@NoticeDetailsPage.mDataBinding?.progressBar?.setProgress(newProgress)
                    this@NoticeDetailsPage.mDataBinding?.progressBar?.visibility = View.VISIBLE
                }
            }
        }
    }

    private val webViewClient = object: WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Every SSL error cancels the load with no prompt to the user.
            if (handler != null) {
                //证书校验失败时中止加载
                handler.cancel()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        // Checks run in a fixed order: work.weixin.qq.com/ca/ links first, then non-http schemes,
        // then everything else goes to ProtocolWebViewActivity. Returning true keeps this WebView
        // on the notice page. Only an empty URL reaches the default handling.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()

            if (!TextUtils.isEmpty(url)) {
                //微信客服消息
                if (request?.url?.toString()?.contains("work.weixin.qq.com/ca/",true) == true) {
                    openWorkWechatCheck(request?.url?.toString())
                    return true
                }

                //非 http 链接交给其它 APP 打开
                if (request?.url?.toString()?.startsWith("http") == false) {
                    openOtherViewCheck(request?.url?.toString())
                    return true
                }

                openWebView(request?.url?.toString())
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 提示↓
     */
    private fun openWorkWechatCheck(url:String?) {
        // Only the confirm button proceeds; cancel just dismisses the dialog.
        AlertDialog.Builder(this@NoticeDetailsPage)
            .setTitle("即将前往").setMessage("确定打开？")
            .setPositiveButton("确定") { _, _ -> openWorkWechat(url) }
            .setNegativeButton("取消", null).show()
    }

    /**
     * 打开微信客服
     * @param urlString url
     */
    private fun openWorkWechat(urlString: String?) {
        if (!urlString.isNullOrEmpty()) {
            try {
                // The whole URL is percent-encoded, e.g. ":" becomes %3A and "/" becomes %2F, so
                // it fits as one path segment of the weixin scheme.
                val encodedUrl = URLEncoder.encode(urlString, "UTF-8")

                val scheme = "weixin://biz/ww/profile/$encodedUrl"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // If no app handles the scheme, the exception is caught and printed, and the user
                // stays on this page.
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开 WebView
     * @param url url
     */
    private fun openWebView(url:String?) {
        if (!url.isNullOrEmpty()) {
           val bundle = Bundle()
            // These bundle keys are what ProtocolWebViewActivity receives for the URL and the
            // title flag.
            bundle.putString("keywebviewurl",url)
            bundle.putBoolean("keywebviewchangetitle",true)
            NavigationUtil.navigation(this@NoticeDetailsPage, bundle, ProtocolWebViewActivity::class.java,true)
        }
    }

    /**
     * 提示↓
     */
    private fun openOtherViewCheck(url: String?) {
        // Same confirm pattern as openWorkWechatCheck, leading to openOtherView.
        AlertDialog.Builder(this).setTitle("即将前往")
            .setMessage("确定打开？")
            .setPositiveButton("确定") { _: DialogInterface?, _: Int -> openOtherView(url) }
            .setNegativeButton("取消", null).show()
    }

    /**
     * 打开其它 APP
     * @param url url
     */
    private fun openOtherView(url: String?) {
        try {
            // Any failure, such as no app for the scheme, lands in the catch and is only printed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
