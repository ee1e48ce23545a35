/*
 * Shows a report web page in a WebView under FLAG_SECURE, with a title bar whose text, colors and
 * back button this activity manages. onCreate binds the layout, initView configures the
 * WebSettings, attaches the chrome and view clients and exposes a WebViewInterface bridge, and
 * then getWebViewInfo reads the URL, title and change-title flag from the launching intent and
 * loads the page. Script calls from the page come back through the bridge callbacks. Each callback
 * checks isFinishing and then runs an action: opening another web page, dialing, closing,
 * recoloring the toolbar or launching an external viewer. Navigation inside the page is filtered
 * by shouldOverrideUrlLoading, which keeps only links on the report URL's host in this WebView.
 */
package com.bravadex.strategyassist.ui.query.details

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistApplication
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.databinding.ActivityQueryDetailsWebBinding
import com.bravadex.strategyassist.ui.webview.CommonWebViewActivity
import com.bravadex.strategyassist.ui.webview.WebViewInterface
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils

import java.net.URLEncoder

/**
 * 报表H5页面
 */
class QueryDetailsWebActivity : StrategyAssistBaseActivity() {

    //标题栏布局
    private var toolBarLayout: ConstraintLayout? = null

    /**
     * Center title view. getWebViewInfo fills it with the intent title plus the 报告 suffix, and
     * onReceivedTitle replaces it with the page title only when changeTitle is true.
     */
    private var webViewTitle: AppCompatTextView? = null

    //url
    private var webViewUrl: String? = ""

    //标题内容
    private var webViewTitleValue: String? = ""

    //是否改变标题
    private var changeTitle: Boolean? = false

    /**
     * Assigned in onCreate before initView runs, so every earlier access would see null; all uses
     * go through safe calls.
     */
    private var mDataBinding: ActivityQueryDetailsWebBinding? = null

    /**
     * 打开H5防误触
     */
    private var keyTimeOpenWebViewH5: Long = 0

    /**
     * 打开H5并关闭当前页防误触
     */
    private var keyTimeOpenWebViewH5Over: Long = 0

    /**
     * 拨打电话防误触
     */
    private var keyTimeCallPhone: Long = 0

    /**
     * 关闭当前页面防误触
     */
    private var keyTimeCloseWebViewPage: Long = 0

    /**
     * 打开浏览器防误触
     */
    private var keyTimeOpenBrowserUrl = 0L

    /**
     * The order matters. The binding must exist before initView looks up views and settings, and
     * initView must attach the clients and the bridge before getWebViewInfo starts the first load,
     * or early callbacks and script calls would be missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays; a failure
            // to set it is silently ignored.
            this.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
        }
        mDataBinding =
            DataBindingUtil.setContentView(this@QueryDetailsWebActivity, R.layout.activity_query_details_web)
        StatusBarHelperUtils.setStatusBarLightMode(this)
        setImmersionBarWhite(this@QueryDetailsWebActivity)
        initView()
        getWebViewInfo()
    }

    /**
     * Re-runs getWebViewInfo so a relaunch of this activity reloads the title and URL into the
     * same WebView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getWebViewInfo()
    }

    /**
     * 获取网页参数
     */
    private fun getWebViewInfo() {
        // All three values come from the Bundle stored under TRANSMIT_BUNDLE_KEY. A missing Bundle
        // makes each value null, and changeTitle then becomes null, which onReceivedTitle treats
        // the same as false.
        if (intent != null) {
            webViewUrl = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewurl")
            webViewTitleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewtitle")
            changeTitle = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getBoolean("keywebviewchangetitle", false)
        }
        // An empty title leaves whatever text the view already has. A title "销售" is shown as
        // "销售报告".
        if (!TextUtils.isEmpty(webViewTitleValue)) {
            webViewTitle?.text = "${webViewTitleValue}报告"
        }
        // With no URL, about:blank is loaded so the WebView never keeps showing an earlier page
        // from a previous intent.
        if (!TextUtils.isEmpty(webViewUrl)) {
            mDataBinding?.webView?.loadUrl(webViewUrl!!)
        } else {
            mDataBinding?.webView?.loadUrl("about:blank")
        }
    }

    /**
     * Called once from onCreate. It wires the back button to finish, stores the title views that
     * the recoloring and title code later use, and configures the WebView.
     */
    private fun initView() {
        toolBarLayout = findViewById(R.id.tittleBarRootLayout)
        findViewById<AppCompatImageView?>(R.id.titleBackImageView)?.setOnClickListener {
            this@QueryDetailsWebActivity.finish()
        }
        webViewTitle = findViewById(R.id.titleCenterTextView)
        val settings: WebSettings? = mDataBinding?.webView?.settings
        // textZoom 100 keeps page text at its designed size even when the system font scale is
        // larger.
        settings?.textZoom = 100//避免系统字体放大
        // 1、启用JavaScript
        settings?.javaScriptEnabled = true
        // 2、启用自动打开新窗口
        settings?.javaScriptCanOpenWindowsAutomatically = true
        // 3、设置允许访问文件
        settings?.allowFileAccess = true
        // Lets page media start without a tap.
        settings?.mediaPlaybackRequiresUserGesture = false
        // 4、设置布局算法
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // 5、让WebView能够缩放,多指触屏
        settings?.builtInZoomControls = true
        settings?.setSupportZoom(true)
        settings?.displayZoomControls = false
        // 6、设置是否支持viewport属性
        settings?.useWideViewPort = true
        // 7、设置是否使用概述模式加载页面
        settings?.loadWithOverviewMode = true
        //8、设置是否可以使用DatabaseStorage API
        settings?.databaseEnabled = true
        settings?.domStorageEnabled = true
        settings?.setGeolocationEnabled(true)
        // LOAD_NO_CACHE makes every load fetch from the network, so reports always show current
        // data.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // 设置是否支持混合加载
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        try {
            // 设置是否启用文件访问
            settings?.allowFileAccess = true
            // 设置是否允许通过file域URL读取来自其他URL的内容
            settings?.allowUniversalAccessFromFileURLs = false
            // 设置是否允许通过file域URL访问其他file域URL
            settings?.allowFileAccessFromFileURLs = false
            // 设置是否启用内容访问
            settings?.allowContentAccess = true
        } catch (e: Exception) {
        }
        // The two client objects are property initializers, which run during construction, so they
        // already exist when onCreate reaches this point.
        mDataBinding?.webView?.webChromeClient = webChromeClient
        mDataBinding?.webView?.webViewClient = webViewClient
        // Bridge methods are invoked on a WebView background thread rather than the main thread.
        // That is why the actions below post their UI work with runOnUiThread.
        val wvi = WebViewInterface(this@QueryDetailsWebActivity)
        // Every callback first checks isFinishing, so script calls that arrive while the activity
        // is closing are dropped.
        wvi.setWebViewInterfaceCallBack(object : WebViewInterface.WebViewInterfaceCallBack {
            /**
             * 启动一个H5的WebView，urlString为完整的Url路径，title即为要设置的导航标题
             */
            override fun openWebViewH5(urlString: String?, title: String?) {
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    checkOpenWebViewH5(urlString, title)
                }
            }

            /**
             * 启动一个H5的WebView，urlString为完整的Url路径，title即为要设置的导航标题
             */
            override fun openWebViewH5(urlString: String?, title: String?, closeCurrentActivity: String?) {
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    checkOpenWebViewH5(urlString, title, closeCurrentActivity)
                }
            }

            /**
             * 拨打电话，phoneNumber即电话号码
             */
            override fun callPhone(phoneNumber: String?) {
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    callPhoneNumber(phoneNumber)
                }
            }

            /**
             * 关闭当前页面
             */
            override fun closeWebViewPage() {
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    closeWebViewPageAction()
                }
            }

            /**
             * 动态设置标题栏颜色，colorStr即十六进制色值，如#123456
             */
            override fun setToolBarColor(colorStr: String?) {
                // Empty color strings are dropped here, before any parsing.
                if (!(this@QueryDetailsWebActivity).isFinishing && !TextUtils.isEmpty(colorStr)) {
                    setToolBarColorAction(colorStr)
                }
            }

            /**
             * 用本地浏览器打开URL地址
             */
            override fun openBrowser(urlString: String?) {
                if (!(this@QueryDetailsWebActivity).isFinishing && !TextUtils.isEmpty(urlString)) {
                    openBrowserUrl(urlString)
                }
            }
        })
        // Exposes the bridge to page script as the global object Android, for every page loaded in
        // this WebView.
        mDataBinding?.webView?.addJavascriptInterface(wvi, "Android")
    }

    /**
     * 用本地浏览器打开URL地址
     */
    private fun openBrowserUrl(urlString: String?) {
        // Debounce of 300 ms. Calls at 0 ms and 250 ms open only once, and because a rejected call
        // does not update the timestamp, a third call at 350 ms opens again.
        try {
            if (System.currentTimeMillis() - keyTimeOpenBrowserUrl < 300L) {
                return
            }
            keyTimeOpenBrowserUrl = System.currentTimeMillis()
            runOnUiThread {
                if (!TextUtils.isEmpty(urlString)) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task. When no app
                    // handles the URI, startActivity throws and the error is only printed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 动态设置标题栏颜色，colorStr即十六进制色值
     */
    private fun setToolBarColorAction(colorStr: String?) {
        // The outer try only covers posting the block; errors thrown inside the block are handled
        // by its own inner try blocks.
        try {
            runOnUiThread {
                // parseColor accepts forms like #RRGGBB or #AARRGGBB. An unparsable string returns
                // from the block, so nothing is recolored.
                val color = try {
                    Color.parseColor(colorStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@runOnUiThread
                }
                // For "#123456" the channels passed are 18, 52 and 86. The result picks white
                // foregrounds when true and the dark 333333 color when false.
                val isTrue = WebViewInterface.isDark(
                    Color.red(color).toDouble(),
                    Color.green(color).toDouble(),
                    Color.blue(color).toDouble()
                )
                if (isTrue) {
                    // When isDark is true, the status bar icons are made light so they stay
                    // visible on the dark toolbar color.
                    changeFontColor(false)//反着的
                    // Only direct children of the toolbar layout are tinted; views nested deeper
                    // keep their colors.
                    val childCount = toolBarLayout?.childCount ?: 0
                    for (i in 0 until childCount) {
                        val childAt = toolBarLayout?.getChildAt(i)
                        if (childAt is TextView) {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.whiteColour
                                )
                            )
                        }
                        if (childAt is AppCompatTextView) {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.whiteColour
                                )
                            )
                        } else if (childAt is ImageView) {
                            childAt.setColorFilter(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.whiteColour
                                )
                            )
                        } else if (childAt is AppCompatImageView) {
                            childAt.setColorFilter(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.whiteColour
                                )
                            )
                        }
                    }
                } else {
                    val childCount = toolBarLayout?.childCount ?: 0
                    for (i in 0 until childCount) {
                        val childAt = toolBarLayout?.getChildAt(i)
                        if (childAt is TextView) {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.blackColor333333
                                )
                            )
                        }
                        if (childAt is AppCompatTextView) {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.blackColor333333
                                )
                            )
                        } else if (childAt is ImageView) {
                            childAt.setColorFilter(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.blackColor333333
                                )
                            )
                        } else if (childAt is AppCompatImageView) {
                            childAt.setColorFilter(
                                ContextCompat.getColor(
                                    StrategyAssistApplication.getInstance(),
                                    R.color.blackColor333333
                                )
                            )
                        }
                    }
                    // The dark-foreground branch asks for dark status bar icons to match the light
                    // toolbar color.
                    changeFontColor(true)
                }
                // The toolbar and the status bar get the same parsed color, so the two read as one
                // band.
                toolBarLayout?.setBackgroundColor(color)
                try {
                    this?.window?.statusBarColor = color
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * trueBlack false white
     */
    private fun changeFontColor(isDark: Boolean) {
        try {
            // On API 30+ the mask passed as the second argument limits the change to the
            // light-status-bar flag, so other appearance flags stay as they are. Older versions go
            // through the compat controller of the content view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val lightBar: Int
                lightBar = if (isDark) {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                } else {
                    0
                }
                this?.window?.insetsController?.setSystemBarsAppearance(
                    lightBar,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))?.isAppearanceLightStatusBars =
                    isDark
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭当前页面
     */
    private fun closeWebViewPageAction() {
        // Debounced at 400 ms. finish is posted to the main thread and skipped if the activity is
        // already finishing.
        try {
            if (System.currentTimeMillis() - keyTimeCloseWebViewPage < 400L) {
                return
            }
            keyTimeCloseWebViewPage = System.currentTimeMillis()
            runOnUiThread {
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    this@QueryDetailsWebActivity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 拨打电话，phoneNumber即电话号码
     */
    private fun callPhoneNumber(phoneNumber: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed. The 400 ms debounce matches the other actions.
        try {
            if (System.currentTimeMillis() - keyTimeCallPhone < 400L) {
                return
            }
            keyTimeCallPhone = System.currentTimeMillis()
            val uri = Uri.parse("tel:$phoneNumber")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用内部的WebView打开一个页面
     */
    private fun checkOpenWebViewH5(urlString: String?, title: String?) {
        // Passes the URL and optional title under the same Bundle keys that getWebViewInfo reads.
        // Nothing is opened when the URL is empty, but the debounce timestamp is still updated.
        try {
            if (System.currentTimeMillis() - keyTimeOpenWebViewH5 < 400L) {
                return
            }
            keyTimeOpenWebViewH5 = System.currentTimeMillis()
            runOnUiThread {
                if (!TextUtils.isEmpty(urlString)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", urlString)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    NavigationUtil.navigation(
                        this@QueryDetailsWebActivity,
                        bundle,
                        CommonWebViewActivity::class.java,
                        false
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 用内部的WebView打开一个页面
     */
    private fun checkOpenWebViewH5(urlString: String?, title: String?, closeCurrentActivity: String?) {
        // Uses its own timestamp, so this variant and the two-argument one do not block each
        // other.
        try {
            if (System.currentTimeMillis() - keyTimeOpenWebViewH5Over < 400L) {
                return
            }
            keyTimeOpenWebViewH5Over = System.currentTimeMillis()
            runOnUiThread {
                if (!TextUtils.isEmpty(urlString)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", urlString)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    NavigationUtil.navigation(
                        this@QueryDetailsWebActivity,
                        bundle,
                        CommonWebViewActivity::class.java,
                        false
                    )
                }
                //如果关闭当前页面
                if (!(this@QueryDetailsWebActivity).isFinishing) {
                    // Only the exact string "1" closes this page; "true" or null keep it open. The
                    // close happens even when the URL was empty and nothing was opened.
                    if ("1" == closeCurrentActivity) {
                        this@QueryDetailsWebActivity.finish()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the progress bar once loading passes 75 and replaces the title when the intent allowed
     * it.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if ((this@QueryDetailsWebActivity).isFinishing) {
                return
            }
            if (webViewTitle != null && changeTitle == true && !TextUtils.isEmpty(title)) {
                webViewTitle?.text = title
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if ((this@QueryDetailsWebActivity).isFinishing) {
                return
            }
            if (mDataBinding == null) {
                return
            }
            if (mDataBinding?.progressBar == null) {
                return
            }
            // Progress 60 shows the bar at 60, and progress 80 hides it. A later load that reports
            // low progress shows the bar again.
            if (newProgress > 75) {
                mDataBinding?.progressBar?.visibility = View.GONE
            } else {
                mDataBinding?.progressBar?.progress = newProgress
                mDataBinding?.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles certificate errors by cancelling the load, and routes link clicks to this WebView or
     * to external apps.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书校验失败时不继续加载
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        // The checks run in order: contact links go to a confirmation dialog, non-http schemes go
        // to an external app, links to other hosts go to an external app, and everything else
        // loads here. The "http" prefix also matches https.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (!TextUtils.isEmpty(request?.url?.toString())) {
                //打开企业微信
                if (request?.url?.toString()
                        ?.contains("work.weixin.qq.com/ca/", ignoreCase = true) == true
                ) {
                    openWorkWechatCheck(request.url?.toString())
                    //true表示此事件在此处被处理，不需要再广播
                    return true
                }
                if (request?.url?.toString()?.startsWith("http") == false) {
                    openOtherView(request.url?.toString())
                    //true表示此事件在此处被处理，不需要再广播
                    return true
                }
                // The Android bridge stays with the report's own host: a link to another site
                // opens outside the app.
                if (request?.url?.host != Uri.parse(webViewUrl ?: "").host) {
                    openOtherView(request?.url?.toString())
                    return true
                }
                //true表示此事件在此处被处理，不需要再广播
                view?.loadUrl(request?.url?.toString()!!)
                // Same-host links are loaded into this WebView explicitly, which keeps them under
                // this client and the bridge.
                return true
            }
            // An empty request URL falls back to the default handling.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 打开提示
     */
    private fun openWorkWechatCheck(url: String?) {
        // Asks the user before leaving the app; only the positive button calls openWorkWechat, and
        // cancel does nothing.
        AlertDialog.Builder(this)
            .setTitle("即将前往")
            .setMessage("确定打开？")
            .setPositiveButton(
                "确定"
            ) { dialogInterface: DialogInterface?, i: Int -> openWorkWechat(url) }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 通过微信打开企业微信联系人页面，urlString会被URL编码后拼接
     */
    private fun openWorkWechat(urlString: String?) {
        // The whole original URL is percent-encoded into a single path segment after the profile
        // path. If no app handles the weixin scheme, startActivity throws and the error is only
        // printed.
        if (!TextUtils.isEmpty(urlString)) {
            try {
                val uri =
                    Uri.parse("weixin://biz/ww/profile/" + URLEncoder.encode(urlString, "UTF-8"))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开其他界面
     */
    private fun openOtherView(urlString: String?) {
        // Hands the URI to whichever app handles its scheme, in a new task. When no handler
        // exists, the exception is caught and printed, and the user sees nothing.
        try {
            val uri = Uri.parse(urlString)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
