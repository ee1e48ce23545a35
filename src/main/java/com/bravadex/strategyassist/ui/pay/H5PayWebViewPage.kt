/*
 * Hosts a payment web page in a WebView and confirms the outcome with an order-status query before
 * closing. Intent extras supply the URL, the order id and an optional referer. Links with the
 * weixin wap pay prefix are handed to an external app, others are offered to the Alipay PayTask
 * interceptor, and the rest reload in place with a Referer header. Returning from the external app
 * through onResume, or the PayTask callback, both end in checkPayState, which posts an
 * H5_PAY_SUCCEED event on success and then finishes. A 20-second timer started in onCreate closes
 * the page unless a payment path has cancelled it or autoClose was cleared.
 */
package com.bravadex.strategyassist.ui.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.databinding.ActivityPayH5Binding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.pay.h5.PayWebInterface
import com.bravadex.strategyassist.utils.LogDebug
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.toast.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus

class H5PayWebViewPage : StrategyAssistBaseActivity() {

    private var selectedPayType: String? = ""

    /**
     * Default Referer, replaced only by a non-empty intent value, so it is never empty and every
     * load in this class sends the header.
     */
    private var mReferer: String? = "https://pay-gateway.example/"

    /**
     * Order id sent to the status query; when it is empty, checkPayState finishes the page without
     * querying.
     */
    private var nid: String? = ""

    private var payUrl: String? = ""

    /**
     * True between onResume and onStop; the delayed external-app check runs only while it is set.
     */
    private var isItVisible = false

    private var webView: WebView? = null

    private var mDataBinding: ActivityPayH5Binding? = null

    /**
     * Set after the external pay app is launched so that the next onResume triggers one status
     * check; it is cleared there so later resumes don't repeat the check.
     */
    private var mIsOpenedWX = false

    /**
     * Counts repeat queries on the external-app path; at most one repeat follows a result whose
     * code is not "2000".
     */
    private var wechatPayRetryCount = 0

    /**
     * Holds the 20-second auto-close timer; it is disposed once a payment path starts, once a
     * status result arrives, or on destroy.
     */
    private var finishDelay: Disposable? = null

    private var queryViewModel: QueryViewModel? = null

    /**
     * Gates the auto-close timer: it starts true, is cleared when the external pay app launches,
     * and is set back to true if that launch throws.
     */
    private val autoClose = AtomicBoolean(true)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置layout内容
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_h5)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(this.application).create(QueryViewModel::class.java)
        setImmersionBarWhite(this)
        showProgressDialog()
        // initView must run before getPayInfo, because getPayInfo loads through webView and does
        // nothing while webView is null.
        initView()
        setFinishDelayDelay()
        getPayInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getPayInfo()
    }

    /**
     * Reads every extra on each call, so a missing extra overwrites payUrl or nid with null;
     * nothing is loaded when the URL is empty.
     */
    private fun getPayInfo() {
        intent?.let {
            payUrl = it.getStringExtra("keypayurl")
            nid = it.getStringExtra("keypayid")
            if (!TextUtils.isEmpty(it.getStringExtra("keypayurlreferer"))) {
                mReferer = it.getStringExtra("keypayurlreferer")
            }
            selectedPayType = it.getStringExtra("keyselectedpaytype")
        }
        if (!TextUtils.isEmpty(payUrl)) {
            if (!TextUtils.isEmpty(mReferer)) {
                val extraHeaders: MutableMap<String, String> = kotlin.collections.HashMap()
                extraHeaders["Referer"] = mReferer!!
                webView?.loadUrl(payUrl!!, extraHeaders)
            } else {
                webView?.loadUrl(payUrl!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isItVisible = true
        if (mIsOpenedWX) {
            // The flag is cleared before the check, so only the first resume after a launch
            // queries the state.
            mIsOpenedWX = false
            checkWechatPayResult()
        }
    }

    /**
     * Cancels the auto-close timer, then waits 300 ms on the main looper. If the page was stopped
     * again in that time, no query runs and no timer is left, so the page stays open.
     */
    private fun checkWechatPayResult() {
        finishDelayDispose()
        checkWechatPayHandle.postDelayed({
            if (isItVisible) {
                checkPayState(true)
            }
        }, 300)
    }

    override fun onStop() {
        super.onStop()
        isItVisible = false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        webView = WebView(this)
        val settings = webView?.settings
        settings?.textZoom = 100
        settings?.javaScriptEnabled = true
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.builtInZoomControls = true
        settings?.setSupportZoom(true)
        settings?.displayZoomControls = false
        // No cache, so each pay URL is fetched fresh.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        //解决MIXED CONTENT ISSUE
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        //处理混合问题
        settings?.allowFileAccess = false
        settings?.allowUniversalAccessFromFileURLs = false
        settings?.allowFileAccessFromFileURLs = false
        settings?.allowContentAccess = true
        webView?.webChromeClient = webChromeClient
        webView?.webViewClient = webViewClient
        val pwi = PayWebInterface()
        pwi.setWebAppInterfaceCallback(object : PayWebInterface.WebAppInterfaceCallback {
            override fun backWechatH5Title(title: String?) {
                if (!isFinishing) {
                    checkWechatH5Title(title)
                }
            }
        })
        // Page script can call window.androidWebView.backWechatH5Title; the callback is ignored
        // once the activity is finishing.
        webView?.addJavascriptInterface(pwi, "androidWebView")
    }

    /**
     * Bridge calls arrive off the main thread, so the work is posted to the content layout after
     * 300 ms. The title is shown as a toast, and if it contains any of the three listed error
     * phrases, the page closes.
     */
    private fun checkWechatH5Title(title: String?) {
        try {
            if (null != mDataBinding && null != mDataBinding!!.contentLayout) {
                mDataBinding!!.contentLayout?.postDelayed({
                    if (!isFinishing) {
                        if (!TextUtils.isEmpty(title)) {
                            showWechatErrorTitle(title)
                            LogDebug.d("H5PayWebViewPage_title:$title")
                            if (title?.contains("已失效") == true || title?.contains("商家存在未配置的参数") == true
                                || title?.contains("商家参数格式有误") == true
                            ) {
                                closeDialogAndFinish()
                            }
                        }
                    }
                }, 300)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showWechatErrorTitle(title: String?) {
        try {
            if (!TextUtils.isEmpty(title)) {
                ToastUtils.show(title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Injects script after 300 ms that reads the first element with class title and hands its text
     * to the bridge, feeding checkWechatH5Title.
     */
    private fun getPageTitle() {
        try {
            if (!isFinishing) {
                if (null != mDataBinding && null != mDataBinding!!.contentLayout) {
                    mDataBinding!!.contentLayout?.postDelayed({
                        //读取页面中class为title的元素文本，回调给backWechatH5Title
                        webView?.loadUrl("javascript:(function(){var elements = document.getElementsByClassName(\"title\"); if (elements.length > 0) { var value = elements[0].textContent; window.androidWebView.backWechatH5Title(value);  } })()")
                    }, 300)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Main-looper handler for the delayed external-app check; clearView removes its pending
     * callbacks so no query runs after destroy.
     */
    private val checkWechatPayHandle = Handler(Looper.getMainLooper())

    private val webChromeClient : WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (isFinishing) {
                return
            }
            if (!TextUtils.isEmpty(title)) {
                LogDebug.d("H5PayWebViewPage_title:$title")
                // Only this one phrase closes the page here, which is a subset of the phrases
                // checkWechatH5Title checks.
                if (title?.contains("商家参数格式有误") == true) {
                    closeDialogAndFinish()
                }
            }
        }
    }

    private val webViewClient : WebViewClient = object : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogDebug.d("H5PayWebViewPage_onPageStarted")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogDebug.d("H5PayWebViewPage_onPageFinished")
        }

        // Always returns true, so the WebView never navigates on its own; each URL is either
        // handed off or reloaded here so that the Referer header goes with it. The order is the
        // weixin pay prefix first, then the PayTask interceptor, then a plain reload. An empty URL
        // is dropped.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            //url是一个可用的地址的时候进行跳转
            if (!TextUtils.isEmpty(url)) {
                if (url?.startsWith("weixin://wap/pay?") == true) {
                    // The link is consumed even when the launch fails; payWithWX has already
                    // finished the page in that case.
                    payWithWX(url)
                    return true
                }
                // A true result means the SDK has taken the URL, so the WebView does nothing more
                // with it.
                if (payWithAli(url!!)) {
                    return true
                }
                //采用正常的webview加载流程
                if (!TextUtils.isEmpty(mReferer)) {
                    val extraHeaders: MutableMap<String, String> =
                        HashMap()
                    extraHeaders["Referer"] = mReferer!!
                    view?.loadUrl(url, extraHeaders)
                } else {
                    view?.loadUrl(url)
                }
            }
            return true
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            //旧版错误回调不做处理
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The request is not checked, so an error on any resource the page loads also closes
            // the page.
            closeDialogAndFinish()
        }
    }

    /**
     * The isFinishing guard absorbs repeated close requests from the timer, the title checks and
     * the error callbacks.
     */
    private fun closeDialogAndFinish() {
        if (!isFinishing) {
            dismissProgressDialog()
            finish()
        }
    }

    /**
     * A package counts as installed when getPackageInfo doesn't throw; an empty name or any
     * exception gives false.
     */
    private fun isInstalledByAppName(pkgName: String): Boolean {
        try {
            if (!TextUtils.isEmpty(pkgName)) {
                packageManager.getPackageInfo(pkgName, PackageManager.GET_GIDS)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * On a successful launch it marks mIsOpenedWX for onResume, turns off auto-close, cancels the
     * timer and returns true. If startActivity throws, the finally block finishes the page and
     * false is returned. If the package is absent, a toast is shown and the page finishes.
     */
    private fun payWithWX(url: String): Boolean {
        if (isInstalledByAppName("com.tencent.mm")) {
            val ab = AtomicBoolean()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                mIsOpenedWX = true
                autoClose.set(false)
                finishDelayDispose()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                ab.set(true)
                autoClose.set(true)
            } finally {
                if (ab.get() && !isFinishing) {
                    finish()
                }
            }
        } else {
            ToastUtils.show("请先安装微信！")
            finish()
        }
        return false
    }

    /**
     * Does nothing when the timer is null or already disposed, so it can be called repeatedly.
     */
    private fun finishDelayDispose() {
        try {
            if (null != finishDelay && null != finishDelay && !finishDelay!!.isDisposed) {
                finishDelay!!.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback ignores the SDK's result model and queries the server instead, after cancelling
     * the auto-close timer.
     */
    private fun payWithAli(url: String): Boolean {
        val task = PayTask(this)
        return task.payInterceptorWithUrl(
            url,
            true
        ) { model: H5PayResultModel? ->
            finishDelayDispose()
            checkPayState(false)
        }
    }

    /**
     * Posted to the content layout so that the LiveData observer and the dialog calls run on the
     * main thread. On code "2000", it toasts the server message or a default, posts H5_PAY_SUCCEED
     * with the nid and finishes after 500 ms.
     */
    private fun checkPayState(isWechat: Boolean) {
        if (null != mDataBinding && null != mDataBinding!!.contentLayout) {
            mDataBinding!!.contentLayout?.post {
                if (TextUtils.isEmpty(nid)) {
                    finish()
                    return@post
                }
                showProgressDialog()
                val requestParams: HashMap<String, Any?> = HashMap()
                requestParams["token"] = BaseAppApplication.getUserToken()
                requestParams["nid"] = nid
                // observe(this) ties the observer to this activity's lifecycle; the timer is
                // disposed again here because this is the first point where a result exists.
                queryViewModel?.getOrderPayState(requestParams)?.observe(this) { result ->
                    finishDelayDispose()
                    if (!isFinishing) {
                        dismissProgressDialog()
                        if ("2000" == result?.code) {
                            if (!TextUtils.isEmpty(result?.message)) {
                                ToastUtils.show("" + result?.message)
                            } else {
                                ToastUtils.show("支付成功")
                            }
                            val msg = EventBusMsg("H5_PAY_SUCCEED")
                            msg.nid = nid
                            EventBus.getDefault().post(msg)
                            if (null != mDataBinding && null != mDataBinding!!.contentLayout) {
                                mDataBinding!!.contentLayout?.postDelayed({
                                    if (!isFinishing) {
                                        finish()
                                    }
                                }, 500)
                            }
                        } else {
                            //微信支付结果再查询一次
                            if (isWechat && wechatPayRetryCount < 1) {
                                wechatPayRetryCount++
                                checkPayState(true)
                            } else {
                                // This local error code gets a fixed toast instead of the server
                                // message.
                                if ("-000002" == result?.errorCodeLocal) {
                                    ToastUtils.show("服务器开小差了,请稍后再试！")
                                } else {
                                    ToastUtils.show(result?.message)
                                }
                                if (null != mDataBinding && null != mDataBinding!!.contentLayout) {
                                    mDataBinding!!.contentLayout?.postDelayed({
                                        if (!isFinishing) {
                                            finish()
                                        }
                                    }, 500)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishDelayDispose()
        clearView()
    }

    /**
     * Destroys the WebView and drops pending checks; exceptions are swallowed so that teardown
     * completes.
     */
    private fun clearView() {
        try {
            if (null != webView) {
                webView?.destroy()
            }
            if (null != checkWechatPayHandle) {
                checkWechatPayHandle.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The timer runs for 20 s on a new thread and delivers on the main thread; both the success
     * and the error callbacks lead to autoFinishAll, so a timer failure also closes the page.
     */
    private fun setFinishDelayDelay() {
        try {
            if (!isFinishing) {
                finishDelay = Observable.timer(
                        20,
                        TimeUnit.SECONDS
                    )
                    .subscribeOn(
                        Schedulers.newThread()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   autoFinishAll()
                               }, {
                                   autoFinishAll()
                               })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips closing while autoClose is false, which is the state after the external pay app was
     * launched.
     */
    private fun autoFinishAll() {
        if (!isFinishing && autoClose.get()) {
            closeDialogAndFinish()
        }
    }


}
