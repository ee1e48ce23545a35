/*
 * Runs the launch screen: until a consent flag is stored it waits 1.5 s and shows a consent panel,
 * and once the user agrees it starts the analytics and install SDKs (not the ad SDK) and jumps
 * straight to the main tab page. When the flag is already stored, it also starts the ad SDK, fires
 * two server requests whose answers are persisted through MMKVHelper, and after 650 ms reads the
 * stored ad flag to either load a splash ad or go straight on. Ad callbacks and lifecycle
 * callbacks share the fields adStatus, isLeftActivity, mForceGoMain and isClicked, which decide
 * when openMainTabPage runs. A 10-second timer is the fallback. openMainTabPage finishes the
 * activity, and its isFinishing check makes every later navigation attempt a no-op.
 */
package com.bravadex.strategyassist.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.fm.openinstall.OpenInstall
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistApplication
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.advertising.AdvertisingInfoResult
import com.bravadex.strategyassist.databinding.ActivitySplashBinding
import com.bravadex.strategyassist.databinding.LayoutPolicyTipBinding
import com.bravadex.strategyassist.ui.common.data.CommonViewModel
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.splash.dialog.DialogPrivacyPolicyExit
import com.bravadex.strategyassist.utils.ConstantValue
import com.bravadex.strategyassist.utils.MarketTools
import com.bravadex.strategyassist.utils.YFAdsUtil
import com.bravadex.strategyassist.utils.advertising.YFAdAppUtils
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.tracker.TrackerManager
import com.yfanads.android.YFAdsConfig
import com.yfanads.android.YFAdsManager
import com.yfanads.android.core.splash.YFAdSplashAds
import com.yfanads.android.core.splash.YFSplashListener
import com.yfanads.android.libs.net.UrlConst
import com.yfanads.android.model.YFAdError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SplashPage : StrategyAssistBaseActivity() {

    /**
     * Binding for activity_splash, set in onCreate; later code reaches layoutContent, the logo and
     * the three ad containers through it, and loadYFAdsSplash force-unwraps it.
     */
    private var mDataBinding: ActivitySplashBinding? = null
    /**
     * Used only to fetch protocol page URLs in openProtocolPage.
     */
    private var loginViewModel: LoginViewModel? = null
    /**
     * Supplies the LiveData for the ad-slot request and the version check request.
     */
    private var commonViewModel: CommonViewModel? = null
    /**
     * Set in onStop and cleared in onResume, so in onResume it is true only when the activity was
     * fully hidden since the last resume.
     */
    private var mForceGoMain = false
    /**
     * Set in onPause and cleared in onResume; while true, showYFAds and
     * checkStartMainActivityByYFAdClosed do nothing, and onResume picks up what they skipped.
     */
    private var isLeftActivity = false
    /**
     * Handle to the 650 ms timer that decides whether a splash ad is loaded; disposed in onDestroy
     * and also bound to the lifecycle through AutoDispose.
     */
    private var awaitInfoDelay: Disposable? = null
    /**
     * Created on the first tap of "disagree" and reused for later taps.
     */
    private var dialogPrivacyPolicyExit: DialogPrivacyPolicyExit? = null
    /**
     * Splash ad object created in loadYFAdsSplash; showYFAds needs it to be non-null, and
     * clearYFAdSplash destroys it in onDestroy.
     */
    private var fcAdSplash: YFAdSplashAds? = null
    /**
     * Progress of the splash ad, moved only through updateStatue; onResume treats CLOSE and FAIL
     * as "leave now" and showYFAds acts only on SUCCESS.
     */
    private var adStatus = AdStatus.DEFAULT
    /**
     * Handle to the 10-second fallback timer; unlike awaitInfoDelay it has no lifecycle binding,
     * so the dispose in onDestroy is what stops it from firing afterwards.
     */
    private var mThirdADDelay: Disposable? = null

    /**
     * Set when the shown ad is tapped; together with isLeftActivity and mForceGoMain it lets
     * onResume send the user on after returning from the ad's target.
     */
    private var isClicked = false
    /**
     * Sets up the binding and view models, then hands control to checkPrivacyProtocol, which picks
     * either the consent path or the normal start path.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        StatusBarHelperUtils.setStatusBarLightMode(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Calling create on the factory directly builds a new view model each time onCreate runs,
        // rather than getting one from the activity's ViewModelStore.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)
        commonViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(CommonViewModel::class.java)
        initViews()
        // Must run after the binding is set, because both branches use mDataBinding (the delayed
        // post and the logo animation).
        checkPrivacyProtocol()
    }

    private fun initViews() {

    }

    /**
     * The stored boolean is the only thing that separates a first launch from a later one; it is
     * written only when "agree" is tapped in showPrivacyProtocol.
     */
    private fun checkPrivacyProtocol() {
        // Makes the window white before either branch runs, so the screen is white while the panel
        // or ad is pending.
        setWindowBackgroundWhite()
        if (!MMKVHelper.getBoolean("ReadPrivacyProtocolKey")) {
            //如果没有同意隐私协议
            delayedShowPrivacyProtocol()
        } else {
            continueInit(false)
        }
    }

    /**
     * Posting on layoutContent runs the lambda on the main thread after 1500 ms; the isFinishing
     * check skips the panel if the activity was closed during the wait.
     */
    private fun delayedShowPrivacyProtocol() {
        try {
            // If the binding or layoutContent is null, the safe call skips the post and the panel
            // never appears.
            mDataBinding?.layoutContent?.postDelayed({
                if (!isFinishing) {
                    showPrivacyProtocol()
                }
            }, 1500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isFirst is true only for the call from the agree button. Example: a first launch with
     * "agree" tapped runs both requests and the analytics and install SDKs, then opens the main
     * page at once. A later launch also starts the ad SDK and waits 650 ms before deciding about
     * an ad.
     */
    private fun continueInit(isFirst: Boolean) {
        // The two requests fire without waiting; their results reach only MMKV, so nothing here
        // blocks on them.
        getAdvertisingInfo()
        setVersionCheckInfo()
        if (!isFirst) {
            initYFAdsSDK()
        }
        initUMConfigure()
        // Each init method catches its own exceptions, so a failing SDK does not stop the later
        // steps.
        initOpenInstall();
        setLoadingAnimation(mDataBinding?.splashLogoImageView)
        if (isFirst) {
            openMainTabPage()
        } else {
            startAdvertisingInfoDelay()
        }
    }

    //----------------------------------广告位汇总接口-----------------------------------
    private fun getAdvertisingInfo() {
        // The token is sent only when one exists; location is always "loading", so this request
        // concerns the launch slot.
        val param = HashMap<String, String>()
        if (!TextUtils.isEmpty(BaseAppApplication.getUserToken())) {
            param["token"] = BaseAppApplication.getUserToken()
        }
        param["location"] = "loading"
        // observe(this) ties delivery to this activity's lifecycle, so a response that arrives
        // after the activity is destroyed is dropped.
        commonViewModel?.getAdvertisingInfoResult(param)?.observe(this) {
            setAdvertisingInfo(it)
        }
    }

    /**
     * 设置广告位信息
     *
     * @param advertisingInfoResult result
     */
    private fun setAdvertisingInfo(advertisingInfoResult: AdvertisingInfoResult?) {
        // Only the first entry of info is checked. Example: info = [{status:"1"}, …] stores "1";
        // an empty list, a null result or a first status of "0" stores "".
        if (advertisingInfoResult?.getInfo()?.isNotEmpty() == true) {
            val status = advertisingInfoResult.info?.get(0)?.status
            if (TextUtils.equals("1", status)) {
                MMKVHelper.putString("KEYLOADINGVALUE", "1")
                return
            }
        }
        // Clearing the key matters because it persists across launches; without this, one earlier
        // "1" would keep ads on.
        MMKVHelper.putString("KEYLOADINGVALUE", "")
    }

    //---延迟显示广告位信息
    private fun startAdvertisingInfoDelay() {
        // checkAdvertisingInfo reads whatever value is stored when this fires after 650 ms, which
        // may still come from an earlier launch if the current request has not answered yet.
        awaitInfoDelay = Observable.timer(650, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ checkAdvertisingInfo() }) { throwable: Throwable ->
                    checkAdvertisingInfo()
                    // The error branch still calls checkAdvertisingInfo, so a timer error cannot
                    // leave the user stuck on the splash screen.
                    throwable.printStackTrace()
                }
    }

    //---显示广告位状态
    private fun checkAdvertisingInfo() {
        // "1" means load a splash ad; any other value, including the empty string written by
        // setAdvertisingInfo or a key never written, goes straight to the main page.
        val loadingStatus = MMKVHelper.getSting("KEYLOADINGVALUE")
        if (TextUtils.equals("1", loadingStatus)) {
            loadYFAdsSplash()
        } else {
            openMainTabPage()
        }
    }
    //------------------------------------------------------------------------------------

    override fun onResume() {
        // onResume also runs right after onCreate; then adStatus is DEFAULT and isClicked is
        // false, so only the flag reset and the showYFAds attempt happen.
        super.onResume()
        // Because && binds tighter than ||, this reads (clicked and paused and stopped) or CLOSE
        // or FAIL. Example: the user taps the ad, its target opens over this activity (pause then
        // stop), and on return all three flags are true, so the main page opens.
        if (isClicked && isLeftActivity && mForceGoMain || adStatus == AdStatus.CLOSE || adStatus == AdStatus.FAIL) {
            openMainTabPage()
            return
        }
        // Both flags are cleared only after the navigation check has read them, so a pause and
        // stop that happened before this resume still count once.
        isLeftActivity = false
        mForceGoMain = false
        if (StrategyAssistApplication.getStrategyAssistApplication().isYFAdsSDKInitialized) {
            // Retries a show that was skipped while paused: if onAdSuccess came in the background,
            // showYFAds returned early, and this call shows the ad now.
            showYFAds()
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the activity as not visible for showYFAds and checkStartMainActivityByYFAdClosed.
        isLeftActivity = true
    }

    override fun onStop() {
        super.onStop()
        // Only a full stop, not just a pause, counts as leaving for the click-return rule in
        // onResume.
        mForceGoMain = true
    }

    /**
     * Needs the activity to be in the foreground, status SUCCESS, an ad object, and a visible
     * adsOtherLayout. Setting SHOW right away makes later calls (from onResume) return early, so
     * the ad is shown only once.
     */
    private fun showYFAds() {
        try {
            if (isLeftActivity) {
                return
            }
            if (adStatus != AdStatus.SUCCESS) {
                return
            }
            if (fcAdSplash != null && mDataBinding?.adsOtherLayout != null && mDataBinding?.adsOtherLayout?.visibility == View.VISIBLE) {
                // post defers the show to the next main-thread pass of the layout, after any
                // pending layout work.
                mDataBinding?.adsOtherLayout?.post {
                    fcAdSplash?.showAds(this,
                            mDataBinding?.adsOtherContentLayout)
                }
                updateStatue(AdStatus.SHOW)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //开屏广告关闭后进入主页
    private fun checkStartMainActivityByYFAdClosed() {
        // While paused, navigation is skipped; adStatus is already CLOSE, so onResume opens the
        // main page when the activity returns.
        if (isLeftActivity) {
            return
        }
        openMainTabPage()
    }

    /**
     * Called only from the ad click callback; it records the tap without navigating.
     */
    fun onShowAdClick() {
        // 显示广告后点击的事件
        isClicked = true
    }

    /**
     * A null argument leaves the status unchanged; every call in this class passes a value.
     */
    private fun updateStatue(adStatused: AdStatus?) {
        if (adStatused != null) {
            adStatus = adStatused
        }
    }

    //------------------------------------------------广告接入-----------------------------------
    private fun loadYFAdsSplash() {
        //开启10秒第三方广告加载延迟
        setThirdADDelay()
        setDefaultBackgroundWhite()
        // Set only in the catch block; the finally block then opens the main page, so an exception
        // while building or loading the ad still moves the user on.
        val failed = AtomicBoolean()
        try {
            updateStatue(AdStatus.LOADING)
            if (mDataBinding?.adsOtherLayout != null) {
                // showYFAds checks that this layout is visible, so an ad cannot be shown before
                // this line has run.
                mDataBinding?.adsOtherLayout?.visibility = View.VISIBLE
            }
            // Every callback checks isFinishing, so callbacks that arrive after openMainTabPage
            // has called finish() are ignored.
            fcAdSplash = YFAdSplashAds(this, object : YFSplashListener {
                override fun onAdSuccess() {
                    if (!isFinishing) {
                        updateStatue(AdStatus.SUCCESS)
                        // Shows at once if the activity is in front; otherwise onResume shows it
                        // later.
                        showYFAds()
                    }
                }

                override fun onAdExposure() {
                    if (!isFinishing) {
                        // Exposure also sets SHOW, which keeps a later onResume from calling
                        // showAds again.
                        updateStatue(AdStatus.SHOW)
                    }
                }

                override fun onAdClicked() {
                    if (!isFinishing) {
                        onShowAdClick()
                    }
                }

                override fun onAdClosed() {
                    if (!isFinishing) {
                        updateStatue(AdStatus.CLOSE)
                        // Closing the ad opens the main page now, or at the next onResume if the
                        // activity is paused.
                        checkStartMainActivityByYFAdClosed()
                    }
                }

                override fun onAdFailed(yfAdError: YFAdError?) {
                    if (!isFinishing) {
                        updateStatue(AdStatus.FAIL)
                        // Load and render failures both go to the main page at once; FAIL also
                        // makes a later onResume navigate.
                        openMainTabPage()
                    }
                }

                override fun onAdRenderFailed() {
                    if (!isFinishing) {
                        updateStatue(AdStatus.FAIL)
                        openMainTabPage()
                    }
                }
            })
            // Screen height is converted from px to dp and then 82 is subtracted. Example: a 2400
            // px tall screen at density 3.0 is 800 dp, which gives a height of 718.
            val adHeight = YFAdAppUtils.px2dip(this, YFAdAppUtils.getScreenHeightF(this)) - 82
            fcAdSplash?.setHeight(adHeight)
            fcAdSplash?.setBottomView(mDataBinding!!.adsOtherBottomLayout)
            // loadOnly only loads; the ad is shown later through onAdSuccess and showYFAds.
            fcAdSplash?.loadOnly("2220001")
        } catch (e: Exception) {
            e.printStackTrace()
            failed.set(true)
        } finally {
            if (failed.get()) {
                openMainTabPage()
            }
        }
    }

    /**
     * Colors the content frame, while setWindowBackgroundWhite colors the window behind it; the
     * isFinishing check skips the change when the activity is closing.
     */
    private fun setDefaultBackgroundWhite() {
        try {
            if (!isFinishing) {
                val contentLayout = findViewById<FrameLayout>(android.R.id.content)
                contentLayout.setBackgroundColor(Color.WHITE)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the SDK init at most once per process through the application flag; the finally block
     * always rewrites that flag. Already initialized gives true again, and an exception gives
     * false, so the next launch tries again.
     */
    private fun initYFAdsSDK() {
        val failed = AtomicBoolean()
        try {
            if (!StrategyAssistApplication.getStrategyAssistApplication().isYFAdsSDKInitialized) {
                // When the id is empty or could not be read, the second branch builds the config
                // without the user-define value.
                val idValue = getUMIDValue()
                var config: YFAdsConfig
                if (!TextUtils.isEmpty(idValue)) {
                    config = YFAdsConfig.YFAdsConfigBuilder("2220")
                            .setUserDefine(YFAdsUtil.getYFAdsUserValue(idValue))
                            .setCanUseAndroidId(customCanUseAndroidId)
                            .builder()
                } else {
                    config = YFAdsConfig.YFAdsConfigBuilder("2220")
                            .setCanUseAndroidId(customCanUseAndroidId).builder()
                }
                YFAdsManager.getInstance().init(application, config)
                // Runs only in the same try block as the SDK init, so it is skipped whenever the
                // init above throws.
                UrlConst.init("", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            failed.set(true)
        } finally {
            StrategyAssistApplication.getStrategyAssistApplication().isYFAdsSDKInitialized = !failed.get()
        }
    }

    /**
     * Always returns a string: an exception from TrackerManager or an empty id gives "", which
     * initYFAdsSDK uses to choose the config.
     */
    private fun getUMIDValue(): String {
        var idValue = ""
        try {
            idValue = TrackerManager.getUMID(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(idValue)) {
            return idValue
        }
        return ""
    }

    /**
     * Read each time it is used: false when MarketTools reports either of those two markets, true
     * otherwise. The value goes to setCanUseAndroidId in both SDK configs.
     */
    private val customCanUseAndroidId: Boolean
        get() = if (MarketTools.isViVoMarket() || MarketTools.isOppoMarket()) {
            false
        } else true


    //初始化open-install
    private fun initOpenInstall(){
        // Same once-per-process pattern as initYFAdsSDK, with its own application flag that is set
        // false only on an exception.
        val failed = AtomicBoolean()
        try {
            if (!StrategyAssistApplication.getStrategyAssistApplication().isOpenInstallInitialized) {
                // Clipboard reading is turned off before init, so the setting is in place when
                // init runs.
                OpenInstall.clipBoardEnabled(false)
                OpenInstall.init(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            failed.set(true)
        } finally {
            StrategyAssistApplication.getStrategyAssistApplication().isOpenInstallInitialized = !failed.get()
        }
    }

    //----------------------------------版本检测-----------------------------------
    private fun setVersionCheckInfo() {
        // Like getAdvertisingInfo, this request runs without waiting; its only effect is the
        // persisted KeyIsReadMode value.
        val param = HashMap<String, String>()
        if (!TextUtils.isEmpty(BaseAppApplication.getUserToken())) {
            param["token"] = BaseAppApplication.getUserToken()
        }
        commonViewModel?.getCheckVersionInfoResult(param)?.observe(this) { info ->
            if ("1" == info?.info?.version_publish) {
                MMKVHelper.putString("KeyIsReadMode", "1")
            } else {
                MMKVHelper.putString("KeyIsReadMode", "")
            }
        }
    }
    //---------------------------------------------------------------------------------

    /**
     * 初始化友盟SDK
     */
    private fun initUMConfigure() {
        try {
            // The policy grant is submitted before the isInit check, so it happens on every call,
            // even when the SDK was already started.
            submitPolicyResult()
            if (!UMConfigure.isInit) {
                // 配置友盟key和渠道名称
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getMarketChannelName(), 1, "")
                UMConfigure.setLogEnabled(ConstantValue.IS_OPEN_LOG)
                // 微信的key和密钥
                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                // 微信的fileprovider
                PlatformConfig.setWXFileProvider("com.bravadex.strategyassist.fileprovider.UmengFileProvider")
                // Crash capture and automatic page collection are turned on only during this first
                // init, together with the keys above.
                MobclickAgent.setCatchUncaughtExceptions(true);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 提交友盟接入协议结果,true,同意
     */
    private fun submitPolicyResult() {
        try {
            // Always submits true; this runs only after consent, because continueInit is reached
            // only from an agree tap or a stored consent flag.
            UMConfigure.submitPolicyGrantResult(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMarketChannelName(): String {
        // Falls back to a fixed literal when the application reports no channel name, so the
        // non-null assertion below cannot fail.
        var marketValue: String? = StrategyAssistApplication.getInstance().marketChannelNameByApplicationInfoBase
        if (TextUtils.isEmpty(marketValue)) {
            marketValue = "oppoMarket"
        }
        return marketValue!!
    }

    /**
     * 设置启动图标的透明度动画
     *
     * @param loadingImageView  ImageView
     */
    private fun setLoadingAnimation(loadingImageView: AppCompatImageView?) {
        // Only plays the animation; the activity does not wait for it to end, and the listener
        // callbacks are empty.
        try {
            if (isFinishing) {
                return
            }
            if (loadingImageView == null) {
                return
            }
            // Fades from 80% to full opacity over 2.5 s; since fillAfter is not set, the view's
            // own alpha applies again once the animation ends.
            val alphaAnimation = AlphaAnimation(0.8f, 1.0f)
            alphaAnimation.duration = 2500
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?){

                }

                override fun onAnimationEnd(animation: Animation?){

                }

                override fun onAnimationRepeat(animation: Animation?){

                }
            })

            loadingImageView.startAnimation(alphaAnimation)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置启动页的背景色
     */
    private fun setWindowBackgroundWhite() {
        try {
            // Reading window into a nullable local lets the safe call skip the change if no window
            // is attached.
            val window: Window? = window
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The single exit of the splash screen. Several triggers can reach it (the fallback timer, ad
     * close or failure, onResume, the agree tap), and since finish() makes isFinishing true, only
     * the first one navigates.
     */
    private fun openMainTabPage() {
        if (isFinishing) {
            return
        }
        val params = Bundle()
        // Forwards the PUSH_DATA_INFO extra to the main page only when it is non-empty.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("PUSH_DATA_INFO"))) {
            //保存透传数据
            params.putString("PUSH_DATA_INFO", intent.getStringExtra("PUSH_DATA_INFO"))
        }
        NavigationUtil.navigation(this, params, MainPageActivity::class.java, false)
        finish()
    }

    //-----------------------------------用户协议------------------------------------
    /**
     * protocolType	协议类型 2用户协议 9隐私协议
     */
    private fun openUserAgreement() {
        // Called from the clickable span over 《用户协议》 in getPolicyContent.
        openProtocolPage("2", "用户协议")
    }

    private fun openPrivacyPolicy() {
        // Called from the 《隐私协议》 spans in both the consent panel and the exit dialog.
        openProtocolPage("9", "隐私协议")
    }

    /**
     * Shows a progress dialog and waits for the URL request; the progress dialog is dismissed on
     * every answer, and a page opens only on code "2000" with a non-empty URL.
     */
    private fun openProtocolPage(protocolType: String, protocolName: String?) {
        if (TextUtils.isEmpty(protocolType)) {
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(protocolType)?.observe(this) { result ->
            dismissProgressDialog()
            // Code "2000" with an empty info does nothing beyond dismissing the progress dialog.
            if ("2000" == result?.code) {
                if (!TextUtils.isEmpty(result?.info)) {
                    val params = Bundle()
                    params.putString("keywebviewurl", result?.info)
                    if (!TextUtils.isEmpty(protocolName)) {
                        params.putString("keywebviewtitle", protocolName)
                    }
                    // The title argument is added only when a name is given; the change-title flag
                    // is always true.
                    params.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(this, params, ProtocolWebViewActivity::class.java, true)
                }
            } else if ("-000002" == result?.getErrorCodeLocal()) {
                // A local error code of "-000002" gets a fixed retry-later toast; any other
                // failure shows the server message.
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    private fun showPrivacyProtocol() {
        // The tip layout is inflated and attached to layoutContent, so it covers the splash
        // content until "agree" hides it.
        val layoutContent = findViewById<ConstraintLayout>(R.id.layoutContent)
        val layoutPolicyTipBinding = DataBindingUtil.inflate<LayoutPolicyTipBinding>(LayoutInflater.from(this), R.layout.layout_policy_tip, layoutContent, true)
        layoutPolicyTipBinding?.policyContentTextView?.setText(getPolicyContent())
        // Without LinkMovementMethod the ClickableSpans in the text would not get touch events.
        layoutPolicyTipBinding?.policyContentTextView?.setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight keeps a tapped link from being painted with a selection color.
        layoutPolicyTipBinding?.policyContentTextView?.setHighlightColor(ContextCompat.getColor(this, R.color.transparentColour))
        layoutPolicyTipBinding?.disagreeTextView?.setOnClickListener(View.OnClickListener { showPolicyExitDialog() })
        layoutPolicyTipBinding?.agreeTextView?.setOnClickListener(View.OnClickListener {
            // continueInit(true) calls openMainTabPage and finish(), but finish() does not stop
            // this handler, so hiding the panel and saving the consent flag below still run.
            continueInit(true)
            layoutPolicyTipBinding?.layoutPrivacyPolicy?.setVisibility(View.GONE)
            // Saving the flag sends the next launch down the continueInit(false) path in
            // checkPrivacyProtocol.
            MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        })
    }

    /**
     * Builds the consent text by appending the parts in order, then adds a color span and a
     * clickable span to each link-like range using fixed character offsets. These offsets count
     * UTF-16 chars from the start of the whole string, so any edit to an earlier append shifts
     * every later range.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val readPolicyString = SpannableStringBuilder()
        readPolicyString.append("欢迎您使用质策，请您阅读并同意")
                .append("《隐私协议》").append("和").append("《用户协议》")
                .append("，如您拒绝将无法正常使用质策，说明如下：\n\n")
                .append("1.为保障您的账户安全，识别账户异常状态、保障交易安全，我们将收集您所使用的设备相关信息；\n\n2.我们会采取符合国际标准的安全措施保护您的信息安全；\n\n3.您可以在系统中撤回授权，或进入APP内设置，删除、修改个人信息，我们也会提供删除账户的方式；\n\n")
                .append("我们的产品集成友盟umengSDK\n开发者名称：友盟同欣（北京）科技有限公司\n收集数据类型：设备信息（SerialNumber-设备序列号、GAID/IMEI/Mac/Android ID/IDFA/OPENUDID/GUID/SIM卡IMSI/IP/地理位置信息）、应用列表。\n（1）SDK名称：友盟统计分析SDK\n使用目的：进行APP运营统计与分析\n（2）SDK名称：友盟应用性能监控平台U-APM\n使用目的：用于唯一标识设备，以便提供设备应用性能监控服务；通过采集位置信息提供反作弊服务，剔除作弊设备，排查应用性能崩溃原因。\n（3）SDK名称：友盟分享SDK\n使用目的：支持用户在主流应用上分享APP内容\n隐私协议: ")
                .append("https://www.umeng.com/page/policy\n\n")
                .append("微信开放平台sdk(微信Open SDK for Android)\n开发者名称：深圳市腾讯计算机系统有限公司\n使用目的: 微信分享\n官网链接: ")
                .append("https://open.weixin.qq.com\n\n")
                .append("七牛云sdk(com.qiniu)\n开发者名称：上海七牛信息技术有限公司\n使用目的：上传文件（应用图片上传）\n官网链接：")
                .append("https://www.qiniu.com/products/kodo\n\n")
                .append("Alipay（支付宝）\n开发者名称：支付宝(杭州)信息技术有限公司\n使用目的：帮助用户在应用内使用支付宝,收集数据用于风险控制、实现网络链路的选择和优化\n收集数据类型：IMEI、IMSI、Android ID、MAC地址、硬件序列号、ICCID、SSID、BSSID、传感器信息、网络类型、运营商信息、WIFI状态/参数/列表、系统设置、系统属性、设备品牌\n官网链接：")
                .append("https://docs.open.alipay.com/54\n\n")
                .append("SDK名称：Open-App移动统计SDK\nSDK提供方（第三方）：福建分和秒网络科技有限公司\n收集的个人信息：设备品牌、设备型号、操作系统版本、网络信息；可选项包括粘贴板（剪切板）、开放匿名设备标识符（OAID）、Android ID、设备序列号、IMEI、GAID、MAC地址、IDFA、IDFV等（以实际集成平台与开启的功能为准）\n使用目的：应用统计、拉起分析、App传参安装、H5渠道统计、渠道包统计、裂变分享统计、广告统计等\n个人信息处理规则链接：")
                .append("https://app.openinstall.com/app-privacy\n\n")
                .append("亿帆SDK，需要收集您的设备Mac地址、唯一设备识别码(IMEI/android ID)、SIM卡IMSI信息、地理位置信息以提供个性化推荐内容，提升用户体验。\n开发者名称：南京风船云聚信息技术有限公司\n基础信息（必选）\n【安卓+iOS+鸿蒙】设备品牌、型号、软件系统版本、屏幕密度、屏幕分辨率、设备语言、设备时区、sim卡信息（mcc&mnc）、CPU信息、可用存储空间大小【安卓】AndroidID【安卓+鸿蒙】OAID【iOS】设备名称、手机系统重启时间、磁盘总空间、系统总内存空间、IDFV【鸿蒙】ODID\n基础信息（可选）\n【安卓+iOS】设备MAC地址（iOS端仅适用于IOS3200以下版本）【安卓】设备标识符（IMEI、IMSI、ICCID、GAID（仅GMS服务）、MEID、硬件序列号build_serial，具体字段因软硬件版本不同而存在差异）【iOS】设备标识符（IDFA，具体字段因软硬件版本不同而存在差异）\n网络信息（必选）\n【安卓+iOS+鸿蒙】运营商信息、Wi-Fi状态、网络信号强度、IP地址\n应用信息（必选）\n【安卓+鸿蒙】应用包名、运行中的进程信息、版本号、应用前后台状态\n应用信息（可选）\n【安卓】应用列表信息\n传感器信息（可选）\n【安卓】线性加速度传感器、磁场传感器、旋转矢量传感器【安卓+iOS】加速度传感器、陀螺仪传感器、重力传感器\n广告信息（必选）\n【安卓+iOS+鸿蒙】对广告的展示、点击、转化广告交互数据\n位置信息（可选）\n【安卓+iOS+鸿蒙】精确位置信息（GPS获取经纬度信息）、粗略位置信息（WiFi列表、WLAN接入点（SSID，BSSID）、基站）\n性能数据（必选）\n【安卓+iOS+鸿蒙】崩溃数据、性能数据\n收集用户信息的目的:\n1. 基于用户设备信息调整广告策略。\n2. 基于用户设备信息分析广告行为（广告加载、展示、点击、转化）。\n3.摇一摇、扭一扭广告投放。\n4.减少App崩溃、确保服务器正常运行、提升服务稳定性。\n隐私政策:")
                .append("https://www.yfanads.cn/fc/privacy.html\n")
                .append("合规指南:")
                .append("https://www.yfanads.cn/guideline.html\n\n")
                .append("融合SDK(北京巨量引擎)\n开发者名称：北京巨量引擎网络技术有限公司\n设备信息\n必选信息：\n【双端】设备品牌、型号、操作系统及api版本信息、系统时区、系统语言、屏幕密度、屏幕分辨率、CPU信息【仅iOS】IDFV\n可选信息：\n【仅Android】设备标识符（如AndroidID、硬件序列号build_serial、GAID、IMEI、MEID、设备MAC地址、OAID、IMSI，具体字段因软硬件版本不同而存在差异）【仅iOS】IDFA应用信息\n必选信息：\n【双端】应用包名、应用版本号网络信息\n必选信息：\n【双端】IP 地址、运营商信息、WiFi状态位置信息\n必选信息：\n【双端】系统国家/区域信息可选信息：\n【双端】精确位置信息、粗略位置信息（WiFi列表、WLAN接入点（如SSID，BSSID））其他信息\n必选信息：\n【双端】用户操作/行为日志信息、网络接入方式、类型、状态、网络质量数据收集用户信息的目的:\n1.变现分组策略、数据统计分析\n2.开发者账号信息一致性校验\n3.保证网络服务稳定性，其中IP地址和WiFi状态还会用于流量分组策略\n4.流量分组策略\n5.流量分组策略、广告变现策略\n隐私政策:\n")
                .append("https://www.csjplatform.com/terms/gromoresdk-privacy\n\n")
                .append("优量汇SDK\n开发者名称：深圳市腾讯计算机系统有限公司\n位置信息\n可选信息：\n【仅 Android】粗略位置信息（基站、附近的WIFI、连接的WIFI）、WLAN接入点（如SSID，BSSID）、精确位置信息\n设备/网络/系统信息\n必选信息：\n【Android+iOS+HarmonyOS】设备制造商、品牌、设备型号、操作系统版本、屏幕分辨率、屏幕方向、屏幕DPI、IP地址、时区、网络类型、运营商 【Android、iOS】时区【仅iOS】设备名称、系统启动时间、系统语言、磁盘空间、设备姿态 标识符 【Android+HarmonyOS】OAID【仅HarmonyOS】ODID\n可选信息：\n【仅Android】Android_ID、IMEI 【仅iOS】IDFV、 IDFA\n应用信息：\n必选信息：\n【Android+iOS+HarmonyOS】宿主应用的包名、版本号【仅Android】 宿主应用的进程名称、运行状态、可疑行为\n可选信息：\n【仅Android】应用列表、应用安装信息\n使用数据: \n必选信息：\n【Android+iOS+HarmonyOS】如产品交互数据、广告数据（如展示、点击、转化广告数据）\n诊断数据\n必选信息：\n【Android+iOS+HarmonyOS】崩溃数据、性能数据\n传感器信息: \n可选信息：\n【仅Android】磁力、加速度、重力、陀螺仪传感器【仅iOS】压力传感器等基础信息\n收集用户信息的目的:\n1.广告投放、广告归因、广告监测、反作弊\n2.最大程度减少App崩溃、确保服务器正常运行、提升可扩展性和性能\n隐私政策:\n")
                .append("https://e.qq.com/dev/help_detail.html?cid=2005&pid=5983\n\n")
                .append("快手联盟SDK\n开发者名称：北京快手科技有限公司\n基础信息\n必要信息\n【双端】设备品牌、设备型号、软件系统版本、存储信息、运营商信息、设备时区、设备语言、网络信息、可用存储空间大小、CPU信息、屏幕密度、屏幕分辨率等基础信息【鸿蒙】设备品牌、设备型号、系统版本、CPU信息、屏幕密度、屏幕分辨率等基础信息\n设备标识\n必要信息\n【仅Android】AndroidID、OAID【仅iOS】手机系统重启时间、磁盘总空间、系统总内存空间、IDFV【仅鸿蒙】OAID\n可选信息\n【仅Android】设备标识符（GAID、IMEI、IMSI、ICCID、硬件序列号（SN））、设备IP【仅iOS】设备标识符（IDFA）【仅鸿蒙】无\n位置信息\n可选信息\n【双端】精确位置信息（GPS）、粗略位置信息（WiFi信息、WLAN接入点（如SSID，BSSID）、基站信息）、IP地址、MAC地址、蓝牙（Bluetooth）【鸿蒙】精确位置信息（GPS）、粗略位置信息\n应用信息\n可选信息\n【仅Android】应用安装列表\n其他信息\n必要信息\n【双端】陀螺仪传感器、加速度传感器、线性加速度传感器、重力传感器、sim卡激活信息【鸿蒙】传感器信息\n相关系统权限申请\n可选信息\n【仅Android】读写存储权限【鸿蒙】无\n收集用户信息的目的:\n广告投放合作、广告归因、反作弊、安全\n隐私政策:\n")
                .append("https://u.kuaishou.com/home/help/detail/1337/1400/1406\n\n")
                .append("百度联盟SDK\n开发者名称：北京百度网讯科技有限公司\n设备信息：\n必选信息：设备品牌、型号、软件系统版本、分辨率、网络信号强度、磁盘总空间、系统内存空间、屏幕宽高，屏幕像素密度，系统版本号，设备厂商，设备型号，手机运营商、SIM卡信息、手机重启信息、手机系统更新时间、手机系统创建时间、IDFA（仅iOS端采集）、OAID等基础信息\n可选信息：IMEI（仅Andriod端采集）；传感器信息（使用摇一摇等创新交互广告）；网络状态（判断网络状态、提供不同类型广告）；可用存储空间大小、系统总内存空间（仅iOS端采集）n开发者应用信息：\n必选信息：应用包名、应用签名、版本号、应用前后台状态、运行进程信息\n可选信息：软件列表信息（仅Android端采集）\n位置信息:\n可选信息：精确位置信息、粗略位置信息\n广告信息：\n必选信息：操作记录、点击、展示、转化等交互数据\n性能数据：\n必选信息：崩溃数据、性能数据\n设备权限调用\n【仅Android】读取、写入外部存储卡、位置、读取电话状态（部分机型也称为“设备信息”）【仅iOS】位置、广告标识符（IDFA）\n收集用户信息的目的:\n1.提供广告投放、广告监测、广告归因、反作弊功保障服务稳定安全\n2.存储下载类内容素材\n3.帮助开发者进行精细化推送，以便向最终用户提供更符合最终用户需要的内容，减少无用推广/信息对最终用户的打扰\n隐私政策:\n")
                .append("https://union.baidu.com/bqt/#/legal/policies\n\n")
                .append("MMA 中国广告监测通用SDK\n开发者名称：上海亦拓广告有限公司\n设备硬件信息：\n用户的移动设备和智能电视配置信息和设备标识码，包括硬件类型（机型）、屏幕尺寸、IMEI、MAC、 IDFA、AAID、OAID\n设备系统信息:\n操作系统类型、操作系统版本号\n设备网络信息：\n接入的WIFI信息（名称、BSSID）\n设备定位信息：\n经维度\n广告可见性信息：\n广告开始渲染（BtR）、可见曝光区域、广告曝光详细时间片信息\n媒体信息：\n软件唯一标识符名称、软件版本、签名字符串\n以上信息中， IMEI、MAC、 IDFA/AAID、OAID、操作系统类型是为了实现广告测量，第三方必须采集项；其余是可选采集项，可由媒体在征得用户授权的情况下自行选择是否采集\n收集用户信息的目的:\n广告监测\n隐私政策:\n")
                .append("https://mmachina.cn/sdk-privacy/\n\n")
                .append("图灵盾风险识别SDK\n开发者名称：深圳市腾讯计算机系统有限公司\n硬件序列号、网络状态、sim卡状态、系统设置、系统属性、设备型号、操作系统、应用安装列表、IP地址、WIFI状态、运营商信息；部分存储文件路径；用户上网行为（仅涉及“点击滑动及界面切换”的操作事件，且由第三方开发者根据实际情况决定是否开启该功能、是否使用该项风险判断；标识符如OAID、AndroidID、IMEI、IMSI、IDFA、IDFV、ADID；粗略地理位置\n由第三方开发者根据实际情况决定是否采集并传输给SDK，SDK采取去标识、加密等方式进行处理\n收集用户信息的目的:\n广告推荐、归因及反作弊场景统计，如虚假流量识别等\n隐私政策:\n")
                .append("https://privacy.qq.com/document/preview/5331f064a91a47eb93993fdacb91c8f7\n\n")
                .append("Qone SDK\n开发者名称：深圳市腾讯计算机系统有限公司\nIP地址、设备型号、网络类型、设备标识信息（OAID、Android ID、IDFA、IDFV）\n收集用户信息的目的:\n广告归因，识别黑产和虚假设备\n隐私政策:\n")
                .append("https://privacy.qq.com/document/preview/1a3015ecc0f240ebad548012fc64b157\n\n")
                .append("京媒SDK\n开发者名称：重庆京东海嘉电子商务有限公司\n设备信息：\n必选：\n【双端】设备制造商、设备型号、设备名称、设备工业名称、设备品牌、设备网络码、系统版本、SIM卡状态、运营商等基础设备信息【仅Android】SD卡状态信息\n可选：\n您可以基于广告投放效果优化的目的需要选择是否向SDK提供如下信息：【双端】IP地址、网络信息【仅Android】设备标识符（如OAID）【仅iOS】设备标识符（如IDFA）\n应用信息（必选）：【仅Android】开发者应用名、应用包名、版本号、宿主应用的进程名称\n广告信息（必选）：【双端】对广告的展示、点击及转化等交互数据\n位置信息（可选）：您可以基于广告投放效果优化的需要选择是否向SDK\n提供如下信息：【双端】地理位置信息\n性能数据（必选）：【双端】崩溃数据、性能数据\n传感器信息（必选）：【双端】加速度传感器、陀螺仪传感器\n收集用户信息的目的:\n个性化广告投放、广告投放统计分析、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务、摇一摇广告投放\n隐私政策:\n")
                .append("https://help-sdk-doc.jd.com/ansdkDoc/access_docs/privacy_policy.html\n\n")
                .append("鲸鸿动能SDK\n开发者名称：华为软件技术有限公司\n设备标识符（OAID、Android ID）、设备信息（设备型号、设备硬件信息、操作系统、系统设置、设备使用信息）、应用信息、传感器信息（陀螺仪、加速度计、旋转矢量传感器、磁力计、气压计）、网络信息、运营商信息、IP地址、WLAN信息（WiFi状态、WiFi参数、WiFi列表、BSSID与SSID）、位置信息（如精确位置信息（可选，不存储）与WLAN信息（WiFi列表、BSSID与SSID）、蓝牙列表等粗略位置信息）、广告互动信息\n收集用户信息的目的:\n程序化广告投放、广告监测归因、广告防欺诈与运营维护\n隐私政策:\n")
                .append("https://developer.huawei.com/consumer/cn/doc/HMSCore-Guides/whale-hong-kinetic-energy-sdk-privacy-statement-0000001658283582\n\n")
                .append("米盟广告SDK\n开发者名称：深圳小米信息技术有限公司\n【必选信息】\n设备标识符：OAID\n设备基础信息：设备型号、操作系统、屏幕宽高、屏幕密度、设备地区、存储信息、CPU信息\n操作系统信息：Android版本号、系统版本名称、系统版本号、系统语言、SDK版本号\n网络信息：IP地址、WiFi状态、运营商信息、网络类型、网络连接状态\n应用信息：应用包名、版本号、应用前后台状态、运行中的进程信息\n广告信息：对广告的展示、点击及转化等交互数据。\n【可选信息】\n设备传感器信息：加速度传感器、线性加速度传感器、旋转矢量传感器\n收集用户信息的目的:\n1.广告投放及广告监测归因、反作弊、广告投放统计\n2.用于摇一摇等广告投放、反作弊\n隐私政策:\n")
                .append("https://dev.mi.com/xiaomihyperos/documentation/detail?pId=1756\n\n")
                .append("小米统计SDK（OneTrack）\n开发者名称：小米集团\n【必选信息】\n设备信息：\n小米操作系统版本号、SDK版本号、App版本号、系统版本号、操作系统、设备名、设备厂商、设备型号、UserAgent、IP、app包名、设备国家或地区、网络类型、时区、OAID、屏幕分辨率、屏幕密度\n收集用户信息的目的:\n1.统计米盟聚合广告SDK的数据、减少SDK崩溃、提供稳定可靠的服务\n隐私政策:\n")
                .append("https://privacy.mi.com/all/zh_CN/\n\n")
                .append("OPPO广告联盟SDK\n开发者名称：深圳市欢太科技有限公司\n设备信息（机型、品牌、设备制造商、设备型号、系统版本、安卓版本），屏幕分辨率，广告操作记录（用户点击、浏览时间等），标识符信息（OAID、DUID、Android_ID），设备标识（IMSI、ICCID、Android ID、设备SN码），应用信息（应用名称、应用包名、应用版本号、软件安装列表），存储空间大小，地理位置信息（粗略定位信息，精确定位信息），传感器信息（重力传感器、陀螺仪、加速度传感器、磁场传感器），WiFi信息（包括IP地址、bssid、ssid、连接的WiFi状态）收集用户信息的目的:\n广告投放，监测归因，广告反作弊\n隐私政策:\n")
                .append("https://u.oppomobile.com/main/privacy.html\n\n")
                .append("vivo广告联盟SDK\n开发者名称：广东天宸网络科技有限公司\n设备信息：设备制造商，设备型号，系统版本，传感器信息（如加速度、重力、陀螺仪传感器）网络信息：IP地址，联网方式，运营商信息，网络连接状态， SSID，BSSID标识符信息：IMEI（仅限安卓9及以前版本），IMSI，OAID，VAID，MAC地址，Android_ID，ICCID，SN号应用信息：应用名称，应用包名，应用版本号，软件安装列表个人位置信息：粗略定位信息应用使用信息：广告交互行为（广告互动记录，如曝光、点击、转化等信息）诊断数据：崩溃数据、性能数据设备权限调用说明：读取电话状态(设备 IMSI/IMEI号）、访问粗略位置、读取外部存储空间、写入外部存储空间、获取网络状态、获取Wi-Fi状态收集用户信息的目的:\n广告投放，广告归因，广告监测，反作弊，减少App崩溃，提高稳定性和性能\n隐私政策:\n")
                .append("https://adnet.vivo.com.cn/home/agreement/18\n\n")
                .append("荣耀广告SDK\n开发者名称：深圳荣耀软件技术有限公司\n设备信息：设备品牌、设备型号、系统基本信息（操作系统、系统设置）、设备使用信息、传感器列表、广告标识符（OAID）网络信息：网络信息（网络连接状态、IP 信息、Wi-Fi 信息、运营商信息）应用信息：应用基本信息、应用安装与卸载状态、应用安装列表（可选）应用使用信息：用户互动信息（曝光、点击、下载等转化信息）上下文信息：上下文实时信息（页面主题、文章或视频标题、文章或图片链接等）搜索词广告主服务互动信息（广告主可能会向本服务提供与用户互动时获取的信息，此类信息的获取和使用将遵循广告主自身的隐私政策）诊断数据：崩溃数据、性能数据位置信息：精确位置信息（可选）、粗略位置信息（可选）收集用户信息的目的:\n广告展示、监测、归因及投放效果分析与优化、个性化广告推荐，防欺诈及其它恶意行为\n隐私政策:\n")
                .append("https://developer.honor.com/cn/docs/20030/guides/sdk-privacy-statement\n\n")
        // The first part has 15 chars, so 《隐私协议》 covers [15, 21); "和" is at 21, so 《用户协议》 covers
        // [22, 28). With SPAN_INCLUSIVE_EXCLUSIVE the end index is excluded.
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.blueColour478EFF)), 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Each link gets a pair of spans over the same range: the ForegroundColorSpan sets the
        // color, and the ClickableSpan handles the tap.
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openPrivacyPolicy()
            }

            // The empty override replaces ClickableSpan's default drawing, which would underline
            // the text and apply the link color, so the span range shows only the color from the
            // ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
            }
        }, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // From here on each range should line up with the appended text of the link named in its
        // openBrowser call; these offsets must be recounted whenever any earlier text changes.
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 488, 523, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the link outside the app through openBrowser; the protocol spans above use
                // openProtocolPage instead.
                openBrowser("https://www.umeng.com/page/policy")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 488, 523, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 595, 623, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://open.weixin.qq.com")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 595, 623, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 683, 720, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://www.qiniu.com/products/kodo")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 683, 720, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 904, 937, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://docs.open.alipay.com/54")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 904, 937, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 1166, 1207, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://app.openinstall.com/app-privacy")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 1166, 1207, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The next two ranges sit close together because their two links are appended with only a
        // short label between them.
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 2056, 2095, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://www.yfanads.cn/fc/privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 2056, 2095, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 2100, 2139, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://www.yfanads.cn/guideline.html")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 2100, 2139, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 2648, 2702, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://www.csjplatform.com/terms/gromoresdk-privacy")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 2648, 2702, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 3385, 3442, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://e.qq.com/dev/help_detail.html?cid=2005&pid=5983")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 3385, 3442, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 4027, 4083, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://u.kuaishou.com/home/help/detail/1337/1400/1406")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 4027, 4083, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 4674, 4720, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://union.baidu.com/bqt/#/legal/policies")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 4674, 4720, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 5067, 5101, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://mmachina.cn/sdk-privacy/")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 5067, 5101, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 5406, 5480, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://privacy.qq.com/document/preview/5331f064a91a47eb93993fdacb91c8f7")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 5406, 5480, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 5591, 5665, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://privacy.qq.com/document/preview/1a3015ecc0f240ebad548012fc64b157")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 5591, 5665, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 6121, 6191, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://help-sdk-doc.jd.com/ansdkDoc/access_docs/privacy_policy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 6121, 6191, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 6477, 6603, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://developer.huawei.com/consumer/cn/doc/HMSCore-Guides/whale-hong-kinetic-energy-sdk-privacy-statement-0000001658283582")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 6477, 6603, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 6922, 6986, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://dev.mi.com/xiaomihyperos/documentation/detail?pId=1756")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 6922, 6986, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 7180, 7215, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://privacy.mi.com/all/zh_CN/")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 7180, 7215, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 7521, 7565, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://u.oppomobile.com/main/privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 7521, 7565, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 7954, 7999, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://adnet.vivo.com.cn/home/agreement/18")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 7954, 7999, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(this,
                        R.color.blueColour478EFF)), 8375, 8447, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        readPolicyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openBrowser("https://developer.honor.com/cn/docs/20030/guides/sdk-privacy-statement")
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 8375, 8447, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The returned builder keeps all spans; showPrivacyProtocol sets it as text on
        // policyContentTextView.
        return readPolicyString
    }

    /**
     * ACTION_VIEW lets the system choose an app for the URI. NEW_TASK puts it in its own task. The
     * catch covers a null url and the case where no app can handle the URI.
     */
    private fun openBrowser(url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Throws when no activity resolves the intent, and the catch below handles it.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPolicyExitDialog() {
        // The first part is 21 chars long, so 《隐私协议》 covers [21, 27); the color span is set on the
        // builder returned by the append chain, which is policyString itself.
        val policyString = SpannableStringBuilder()
        policyString.append("质策非常重视对您个人信息的保护,将严格按照")
                .append("《隐私协议》")
                .append("向您提供服务，请您仔细阅读以便了解我们对您个人信息的处理规则及权限申请目的。如您不同意本隐私协议，很遗憾我们将无法为您继续提供服务，您可以点击“退出应用”放弃使用本应用。")
                .setSpan(ForegroundColorSpan(
                        ContextCompat.getColor(this,
                                R.color.blueColour478EFF)), 21, 27,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        policyString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, 21, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The dialog is built only once; later taps show the same dialog with the text it was
        // built with.
        if (dialogPrivacyPolicyExit == null) {
            // The dialog's callback dismisses it and finishes the activity; since openMainTabPage
            // never runs, no main page opens.
            dialogPrivacyPolicyExit = DialogPrivacyPolicyExit(this, policyString) {
                if (!isFinishing) {
                    if (dialogPrivacyPolicyExit != null) {
                        dialogPrivacyPolicyExit?.dismiss()
                    }
                    finish()
                }
            }
        }
        if (dialogPrivacyPolicyExit != null) {
            dialogPrivacyPolicyExit?.show()
        }
    }

    /**
     * Hides the navigation bar through the insets controller of the content view;
     * BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets a swipe bring it back for a short time.
     */
    private fun hideNavigationBars() {
        try {
            if (findViewById<View?>(android.R.id.content) != null) {
                val winController = WindowCompat.getInsetsController(window,
                        findViewById<View>(android.R.id.content))
                if (winController != null) {
                    winController.hide(WindowInsetsCompat.Type.navigationBars())
                    winController.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops both timers and releases the ad before the superclass tears down the activity, so no
     * timer callback or ad work runs on a destroyed activity.
     */
    override fun onDestroy() {
        clearAwaitInfoDelay()
        // The fallback timer has no lifecycle binding, so without this dispose it would still call
        // openMainTabPage up to 10 s after destruction.
        mThirdADDelay?.dispose()
        clearYFAdSplash()
        super.onDestroy()
    }

    /**
     * destroy is called and the field set to null, so showYFAds sees no ad afterwards; exceptions
     * from destroy are caught and logged.
     */
    private fun clearYFAdSplash() {
        try {
            if (fcAdSplash != null) {
                if (fcAdSplash != null) {
                    fcAdSplash?.destroy()
                }
                fcAdSplash = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //清除广告位信息延迟
    private fun clearAwaitInfoDelay() {
        // Disposing an already disposed or finished timer is a no-op in RxJava, so this is safe
        // after AutoDispose has already ended the timer.
        if (awaitInfoDelay != null) {
            if (awaitInfoDelay != null) {
                awaitInfoDelay?.dispose()
            }
        }
    }

    //开启10秒兜底第三方广告加载延迟
    private fun setThirdADDelay() {
        // Runs when loadYFAdsSplash starts. Once the 10 s pass it calls openMainTabPage whatever
        // adStatus is at that moment, and the error branch does the same; nothing happens only if
        // the activity is already finishing or the timer was disposed.
        try {
            mThirdADDelay = Observable.timer(10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { openMainTabPage() }
                    ) { throwable ->
                        openMainTabPage()
                        throwable.printStackTrace()
                    }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * LOADING is set when the load starts, SUCCESS in onAdSuccess, SHOW when showAds is posted or
     * on exposure, CLOSE when the ad is closed, and FAIL on load or render failure; DEFAULT means
     * no ad was requested.
     */
    private enum class AdStatus {
        DEFAULT, LOADING, SUCCESS, SHOW, CLOSE, FAIL
    }

}
