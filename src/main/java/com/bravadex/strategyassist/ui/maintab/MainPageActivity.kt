/*
 * Hosts the main screen: four tabs in a bottom navigation view bound to a ViewPager2 that cannot
 * be swiped, plus a chain of network checks at start-up. On create it blocks screenshots, builds
 * the tabs, stores a read-mode flag from the version check, and requests upgrade info. Only when
 * no newer store build applies does it fetch ad settings, and then it may load an interstitial ad,
 * at most once per day. A countdown releases the shown ad; it pauses in onStop, resumes in
 * onResume from the stored remainder, and is cancelled in onDestroy. Event-bus messages switch
 * tabs or force a fresh login.
 */
package com.bravadex.strategyassist.ui.maintab

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.king.app.updater.appUpdater
import com.king.app.updater.http.OkHttpManager
import com.king.app.updater.listener.DownloadListener
import com.king.app.updater.notification.NotificationHandler
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistApplication
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.application.base.BaseAppFragment
import com.bravadex.strategyassist.been.VersionCompareUtil
import com.bravadex.strategyassist.been.advertising.AdvertisingInfoResult
import com.bravadex.strategyassist.been.common.CheckVersionInfoResult
import com.bravadex.strategyassist.been.upgradeapp.UpgradeAppItem
import com.bravadex.strategyassist.been.upgradeapp.UpgradeAppResult
import com.bravadex.strategyassist.databinding.ActivityMaintabPageBinding
import com.bravadex.strategyassist.ui.common.data.CommonViewModel
import com.bravadex.strategyassist.ui.homepage.StrategyAssistFragment
import com.bravadex.strategyassist.ui.lawinformation.LawInfoFragment
import com.bravadex.strategyassist.ui.maintab.dialog.UpgradeAppDialog
import com.bravadex.strategyassist.ui.mine.MineFragment
import com.bravadex.strategyassist.ui.reportrecord.ReportRecordFragment
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.AppExit
import com.bravadex.strategyassist.utils.MarketTools
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.date.DateCheckDayUtil
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils
import com.yfanads.android.core.inter.YFAdInterstitialAds
import com.yfanads.android.core.inter.YFInterstitialListener
import com.yfanads.android.model.YFAdError
import java.io.File

class MainPageActivity:StrategyAssistBaseActivity() {
    private var mDataBinding: ActivityMaintabPageBinding? = null
    private var commonViewModel: CommonViewModel? = null

    private var upgradeAppDialog: UpgradeAppDialog? = null

    /**
     * Parallel to fragmentsId. Entry i is the page at ViewPager index i, and its layoutResId
     * equals fragmentsId[i], which is also the id of the menu item at position i.
     * getCurrentIdLocation relies on this to turn a menu id into a page index.
     */
    private val fragments = ArrayList<BaseAppFragment>()
    /**
     * Menu item ids in tab order. clearBottomNavigationToast uses index i to reach the i-th item
     * view.
     */
    private val fragmentsId = ArrayList<Int>()

    /**
     * Group id passed to every bottom-menu item added in initView.
     */
    private val MAINTAB_GROUP_ID = 124

    /**
     * The current interstitial, or null when none is held. startYFAdInterstitialAds replaces it
     * and releaseYFAds clears it, which also tells onResume there is nothing to time.
     */
    private var easyInterstitial: YFAdInterstitialAds? = null
    private var countDownTimerYFAds: CountDownTimer? = null
    /**
     * Milliseconds left before the shown ad is released, 10000 at start. Each tick overwrites it,
     * so a countdown stopped with 6000 left is restarted by onResume as a 6000 ms countdown.
     */
    internal var millisUntilFinishedYFAds:Long = 10000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //以下是防截屏
        try {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings. Any exception
            // is ignored so the screen still opens.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }catch (e:Exception){
        }

        //以上是防截屏

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_maintab_page)
        StatusBarHelperUtils.setStatusBarLightMode(this)

        // Created directly by the factory rather than through a ViewModelStore, so each onCreate
        // gets its own instance.
        commonViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(CommonViewModel::class.java)

        registerEventBus()
        initView()
        closeKeyBoard()

        // The version check and the upgrade check run independently. Only the upgrade path can
        // lead to the ad request.
        setVersionCheckInfo()

        checkUpData()
    }

    private fun checkUpData(){
        // Code "2000" is the only success path. Any other result, including null, goes straight to
        // the ad request and shows a toast: a fixed text for local error code "-000002", the
        // server message otherwise.
        commonViewModel?.getUpgradeAppResult()?.observe(this,  { result: UpgradeAppResult? ->
            if ("2000" == result?.code) {
                checkUpgradeAppResult(result)
            } else {
                getAdvertisingInfoResult()
                if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        })
    }

    private fun checkUpgradeAppResult(result: UpgradeAppResult?) {
        // Picks the upgrade entry for the store MarketTools detects, checked in this order, and
        // the first match wins. A device matching none uses the tencentMarket entry.
        val marketUpgradeItem: UpgradeAppItem? = when {
            MarketTools.isHuaWeiMarket() -> result?.info?.huaweiMarket
            MarketTools.isHonorMarket() -> result?.info?.honorMarket
            MarketTools.isViVoMarket() -> result?.info?.vivoMarket
            MarketTools.isXiaoMi() -> result?.info?.xiaomiMarket
            MarketTools.isOppoMarket() -> result?.info?.oppoMarket
            MarketTools.isTencentMarket() -> result?.info?.tencentMarket
            else -> result?.info?.tencentMarket
        }
        // An entry without a download URL counts as no upgrade, so the ad request runs instead.
        if (!TextUtils.isEmpty(marketUpgradeItem?.download_url)) {
            checkIsNeedUpgradeApp(marketUpgradeItem)
        } else {
            getAdvertisingInfoResult()
        }
    }

    private fun checkIsNeedUpgradeApp(huaweiMarket: UpgradeAppItem?) {
        // getAppVersionName returns an empty string on failure, which lands here and skips the
        // comparison.
        if (TextUtils.isEmpty(huaweiMarket?.latest) || TextUtils.isEmpty(getAppVersionName())) {
            getAdvertisingInfoResult()
        } else {
            try {
                // A negative result from VersionCompareUtil.compare shows the upgrade dialog, and
                // in that case no ad is requested. Zero or positive falls through to the ad
                // request.
                val ret = VersionCompareUtil.compare(getAppVersionName(), huaweiMarket?.latest)
                if (ret < 0) {
                    showUpgradeDialog(huaweiMarket)
                } else {
                    getAdvertisingInfoResult()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The dialog is created once and reused. Its click listener is replaced on every call so it
     * downloads from the entry passed last, and show is skipped while the dialog is already
     * visible.
     */
    private fun showUpgradeDialog(huaweiMarket: UpgradeAppItem?) {
        if(upgradeAppDialog == null) {
            upgradeAppDialog = UpgradeAppDialog(this)
        }
        upgradeAppDialog?.setUpgradeClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startUpgrade(huaweiMarket?.download_url)
            }
        })
        if (upgradeAppDialog != null && !upgradeAppDialog!!.isShowing) {
            upgradeAppDialog?.show()
        }
    }

    /**
     * Downloads and installs the APK through the app-updater builder, with a notification showing
     * the percentage. An empty URL does nothing.
     */
    private fun startUpgrade(downloadUrl: String?) {
        try {
            if(!TextUtils.isEmpty(downloadUrl)) {
                appUpdater(this){
                    url = downloadUrl
                    filename = "ziceapp.apk"
                    showNotification = true
                    showPercentage = true
                    installApk = true
                    httpManager = OkHttpManager.getInstance()
                    notificationHandler = NotificationHandler.getInstance()

                    // Captured so the listener callbacks, which sit inside the builder's receiver
                    // scope, reach the activity explicitly.
                    val activity = this@MainPageActivity

                    // Shows the progress dialog on start and dismisses it on every end state.
                    // Error and cancel both show the same retry toast, and progress updates are
                    // ignored.
                    downloadListener = object : DownloadListener {
                        override fun onStart(url: String) {
                            activity.showProgressDialog()
                        }

                        override fun onSuccess(file: File) {
                            activity.dismissProgressDialog()
                        }

                        override fun onError(throwable: Throwable) {
                            activity.dismissProgressDialog()
                            ToastUtils.show("下载失败,点击重试！")
                        }

                        override fun onCancel() {
                            activity.dismissProgressDialog()
                            ToastUtils.show("下载失败,点击重试！")
                        }

                        override fun onProgress(progress: Long, total: Long) {}
                    }
                }.start()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reads versionName from the package manager, returning an empty string if the lookup throws.
     */
    fun getAppVersionName(): String? {
        try {
            val pm = packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Requests ad settings for the "table_screen" location, adding the user token only when one is
     * set. Each call adds another observer tied to this activity's lifecycle.
     */
    private fun getAdvertisingInfoResult() {
        val params = HashMap<String, String?>()
        if(!TextUtils.isEmpty(BaseAppApplication.getUserToken())) {
            params["token"] = BaseAppApplication.getUserToken()
        }
        params["location"] = "table_screen"
        commonViewModel?.getAdvertisingInfoResult(params)?.observe(this,  { result: AdvertisingInfoResult? ->
           setAdvertisingInfo(result)
        })
    }

    private fun setAdvertisingInfo(result: AdvertisingInfoResult?) {
        // Only the first entry of info is read. Status "1" enables the ad; any other status, an
        // empty list or a null result does nothing.
        if (result != null && result.info != null && result.info!!.size > 0) {
            if (TextUtils.equals(
                    "1",
                    result.info!![0]?.status
                )
            ) {
                //开启
                checkShowLoadAdvertisingTime()
            }
        }
    }

    private fun checkShowLoadAdvertisingTime() {
        // Time of the last shown ad, written by showYFAdInterstitialAds just before showing. Zero
        // or less counts as never shown and loads at once. Otherwise the ad loads only when
        // DateCheckDayUtil says that time is not on the same day as now, limiting it to once per
        // day.
        val lastShownAt: Long = MMKVHelper.getLong("KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME")
       if(lastShownAt > 0) {
           if (!DateCheckDayUtil.isSameDay(lastShownAt, System.currentTimeMillis())) {
               startYFAdInterstitialAds()
           }
       }else{
           startYFAdInterstitialAds()
       }
    }

    /**
     * Stores "1" under "KeyIsReadMode" when version_publish is "1". Otherwise, including a null
     * result or missing info, it stores an empty value.
     */
    private fun setVersionCheckInfo() {
        val params = HashMap<String, String?>()
        if(!TextUtils.isEmpty(BaseAppApplication.getUserToken())) {
            params["token"] = BaseAppApplication.getUserToken()
        }
        commonViewModel?.getCheckVersionInfoResult(params)?.observe(this,  { result: CheckVersionInfoResult? ->
            val versionPublish = result?.info?.version_publish

            if ("1" == versionPublish) {
                MMKVHelper.putString(("KeyIsReadMode"), "1")
            } else {
                MMKVHelper.putString("KeyIsReadMode", "")
            }

        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    /**
     * Rebuilds the tabs from scratch. The lists and menu are cleared first so repeated calls add
     * no duplicate pages or items.
     */
    private fun initView() {
        // A null tint list lets each selector drawable show its own colors instead of the
        // navigation view's tint.
        mDataBinding?.bottomNavigationView?.itemIconTintList = null
        fragments.clear()
        fragmentsId.clear()
        mDataBinding?.bottomNavigationView?.menu?.clear()

        // Each tab sets layoutResId to its menu id and is appended to both lists in the same
        // order, which fixes its page index: homepage 0, law info 1, report record 2, mine 3.
        val homepageFragment = StrategyAssistFragment()
        homepageFragment.layoutResId = R.id.navigation_homepage
        fragmentsId.add(R.id.navigation_homepage)
        fragments.add(homepageFragment)

        val lawInfoFragment = LawInfoFragment()
        lawInfoFragment.layoutResId = R.id.navigation_lay_info
        fragmentsId.add(R.id.navigation_lay_info)
        fragments.add(lawInfoFragment)

        val reportRecordFragment = ReportRecordFragment()
        reportRecordFragment.layoutResId = R.id.navigation_report_record
        fragmentsId.add(R.id.navigation_report_record)
        fragments.add(reportRecordFragment)

        val mineFragment = MineFragment()
        mineFragment.layoutResId = R.id.navigation_mine
        fragmentsId.add(R.id.navigation_mine)
        fragments.add(mineFragment)

        //设置menu
        if (fragmentsId.isNotEmpty()) {
            // The order argument is the list index, so menu position i matches page i.
            // setCurrentItemPageSelected and setCurrentItemPage depend on that.
            for (index in fragmentsId.indices) {
                val id = fragmentsId[index]
                when (id) {
                    R.id.navigation_homepage -> {
                        val item_menu =
                            mDataBinding?.bottomNavigationView?.menu?.add(MAINTAB_GROUP_ID,  R.id.navigation_homepage, index, getString(R.string.tab_homepage))
                        item_menu?.setIcon(R.drawable.selector_main_tab_homepage)
                    }
                    R.id.navigation_lay_info -> {
                        val item_menu =
                            mDataBinding?.bottomNavigationView?.menu?.add(MAINTAB_GROUP_ID,  R.id.navigation_lay_info, index, getString(R.string.tab_lay_info))
                        item_menu?.setIcon(R.drawable.selector_main_tab_lay_info)
                    }
                    R.id.navigation_report_record -> {
                        val item_menu =
                            mDataBinding?.bottomNavigationView?.menu?.add(MAINTAB_GROUP_ID,  R.id.navigation_report_record, index, getString(R.string.tab_report_record))
                        item_menu?.setIcon(R.drawable.selector_main_tab_report_record)
                    }
                    R.id.navigation_mine -> {
                        val item_menu = mDataBinding?.bottomNavigationView?.menu?.add(MAINTAB_GROUP_ID, R.id.navigation_mine, index, getString(R.string.tab_mine))
                        item_menu?.setIcon(R.drawable.selector_main_tab_mine)
                    }
                }
            }
        }

        val adapter = MainActivityFragmentAdapter(this, fragments)
        mDataBinding?.contentViewPager?.adapter = adapter
        // Swiping is off, so pages change only through the bottom menu, setCurrentItemPage or
        // event messages.
        mDataBinding?.contentViewPager?.isUserInputEnabled = false

        // With four fragments the limit is 8, more than the page count, so every page is kept
        // alive instead of being rebuilt on each switch.
        mDataBinding?.contentViewPager?.offscreenPageLimit = fragments.size * 2

        // Keeps the checked menu item and the status-bar layout in step with the page being shown.
        mDataBinding?.contentViewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentItemPageSelected(position)
                checkIsExtendItem(position)
            }
        })

        // Returning true lets the navigation view mark the tapped item as checked. An unknown id
        // returns false and leaves the selection unchanged.
        mDataBinding?.bottomNavigationView?.setOnItemSelectedListener { item: MenuItem ->
            return@setOnItemSelectedListener when (item.itemId) {
                R.id.navigation_homepage -> {
                    setCurrentItemPage(R.id.navigation_homepage)
                    true
                }

                R.id.navigation_lay_info -> {
                    setCurrentItemPage(R.id.navigation_lay_info)
                    true
                }

                R.id.navigation_report_record -> {
                    setCurrentItemPage(R.id.navigation_report_record)
                    true
                }

                R.id.navigation_mine -> {
                    setCurrentItemPage(R.id.navigation_mine)
                    true
                }

                else -> false
            }
        }
        // After the menu is built, long presses are disabled and the status bar is set up directly
        // for the first page.
        clearBottomNavigationToast()
        checkIsExtendItem(0)
    }

    /**
     * Loads one interstitial without showing it. Any earlier ad is released first, so at most one
     * instance is held. On a successful load, if the activity is not finishing, the ad is shown
     * and the release countdown starts from millisUntilFinishedYFAds. Load failures and the other
     * callbacks do nothing.
     */
    private fun startYFAdInterstitialAds() {
        try {
            releaseYFAds()
            easyInterstitial = YFAdInterstitialAds(this, object : YFInterstitialListener { // 创建广告
                override fun onAdSuccess() {
                    // 加载成功后插屏的成功事件。
                    if (!isFinishing) {
                        showYFAdInterstitialAds()
                        delayedYFAdInterstitialAdsTimer(millisUntilFinishedYFAds)
                    }
                }

                override fun onAdFailed(adError: YFAdError) {
                    // 加载失败
                }

                override fun onAdExposure() {

                }

                override fun onAdClicked() {

                }

                override fun onAdClosed() {
                }

                override fun onAdRenderFailed() {

                }
            })
            // loadOnly just loads the ad; showing happens later, in onAdSuccess.
            easyInterstitial?.loadOnly("2220002")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts down in one-second ticks, saving the remainder on each tick so onResume can continue
     * from it, and releases the ad at the end. onResume cancels the old timer before calling this.
     */
    private fun delayedYFAdInterstitialAdsTimer(millisInFuture:Long) {
        try {
            countDownTimerYFAds =
                object : CountDownTimer(millisInFuture, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        millisUntilFinishedYFAds = millisUntilFinished
                    }

                    override fun onFinish() {
                        closeYFAdInterstitialAds()
                    }
                }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the countdown ends. It skips releasing while the activity is finishing, which
     * leaves that to onDestroy.
     */
    internal fun closeYFAdInterstitialAds() {
        try {
            if (!isFinishing) {
                releaseYFAds()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels and forgets the timer, so onResume will not restart it. Used in onDestroy.
     */
    private fun destroyCountdownYFAds() {
        try {
            if (countDownTimerYFAds != null) {
                countDownTimerYFAds!!.cancel()
                countDownTimerYFAds = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the timer but keeps the reference, which onResume treats as the sign that a
     * countdown was running.
     */
    private fun stopCountdownYFAds() {
        try {
            if (countDownTimerYFAds != null) {
                countDownTimerYFAds!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the show time before showing, so the once-a-day check counts this showing even if
     * showAds throws.
     */
    private fun showYFAdInterstitialAds() {
        try {
           if(!isFinishing){
               if(easyInterstitial !=null) {
                   MMKVHelper.putLong("KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME", System.currentTimeMillis())
                   easyInterstitial?.showAds(this) //展示广告
               }
           }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears the ad down in a fixed order: the SDK's private closeTP by reflection, then destroy,
     * then the field is cleared, then the listed ad activities are finished. With no ad held it
     * does nothing, so a second call is a no-op.
     */
    private fun releaseYFAds() {
        try {
            if(easyInterstitial != null){
                reflectYFAdsCloseTP(easyInterstitial)

                easyInterstitial?.destroy()
                easyInterstitial = null

                handleAdvertisingClose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes every still-open activity in the application's advertisingListActivity list. It is
     * skipped while this activity is finishing, so a destroy after finish() leaves them open.
     */
    private fun handleAdvertisingClose() {
        try {
            if(!isFinishing){
                val activities =
                    StrategyAssistApplication.getStrategyAssistApplication().advertisingListActivity
                if (activities != null && activities.isNotEmpty()) {
                    for (activity in activities) {
                        if (activity != null && !activity.isFinishing) {
                            activity.finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the declared method closeTP on YFAdInterstitialAds and invokes it on the given
     * instance. Any reflection failure, such as a missing method, is caught and printed.
     */
    private fun reflectYFAdsCloseTP(easyInterstitial: YFAdInterstitialAds?) {
        try {
            if (easyInterstitial != null){
                val cls: Class<*> = YFAdInterstitialAds::class.java
                val cancel = cls.getDeclaredMethod("closeTP") // 获取 closeTP 这个方法
                cancel.isAccessible = true // 访问修饰符设为 true ,允许访问
                cancel.invoke(easyInterstitial) // 调用该方法
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On the homepage, content is laid out under the transparent status bar (fitsSystemWindows
     * false); on every other page it is placed below the bar. Position 0 maps to homepage index 0,
     * so needExtended is true.
     */
    private fun checkIsExtendItem(position: Int) {
        try {
            val needExtended = checkCurrentItemPageIsHomePage(R.id.navigation_homepage, position)
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(!needExtended)
                .init()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Relies on menu position matching page position. It returns early when the item is missing or
     * already checked, and swallows any error.
     */
    private fun setCurrentItemPageSelected(position: Int) {
        try {
            val item = mDataBinding?.bottomNavigationView?.menu?.getItem(position)
            if(item == null){
                return
            }
            if(item.isChecked){
                return
            }
            mDataBinding?.bottomNavigationView?.menu?.getItem(position)?.isChecked = true
        } catch (e: java.lang.Exception) {
        }
    }

    private fun setCurrentItemPagePostDelay(i: Int) {
        try {
            mDataBinding?.contentLayout?.postDelayed({
                val currentIdLocation = getCurrentIdLocation(fragments, i)
                if (-1 != currentIdLocation) {
                    val viewPager = mDataBinding?.contentViewPager
                    if(viewPager != null && viewPager.currentItem == currentIdLocation){
                        return@postDelayed
                    }
                    mDataBinding?.contentViewPager?.setCurrentItem(currentIdLocation, false)
                    val currentItem = mDataBinding?.bottomNavigationView?.menu?.getItem(currentIdLocation)
                    if(currentItem == null){
                        return@postDelayed
                    }
                    if(currentItem.isChecked){
                        return@postDelayed
                    }
                    mDataBinding?.bottomNavigationView?.menu?.getItem(currentIdLocation)?.isChecked = true
                }
            }, 500)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a menu id to its page index and switches there without animation. An unknown id (-1) or
     * the page already shown does nothing. The menu item is checked here too, since switches
     * started from code do not go through the menu.
     */
    private fun setCurrentItemPage(i: Int) {
        val currentIdLocation = getCurrentIdLocation(fragments, i)
        if (-1 != currentIdLocation) {
            val viewPager = mDataBinding?.contentViewPager
            if(viewPager != null && viewPager.currentItem == currentIdLocation){
                return
            }
            mDataBinding?.contentViewPager?.setCurrentItem(currentIdLocation, false)
         val currentItem = mDataBinding?.bottomNavigationView?.menu?.getItem(currentIdLocation)
            if(currentItem == null){
                return
            }
            if(currentItem.isChecked){
                return
            }
            mDataBinding?.bottomNavigationView?.menu?.getItem(currentIdLocation)?.isChecked = true
        }
    }

    /**
     * True only when inputLocation is the page index of the fragment whose layoutResId is i. An id
     * not in the list gives false.
     */
    private fun checkCurrentItemPageIsHomePage(i: Int, inputLocation: Int): Boolean {
        var isCurrent = false
        val currentIdLocation = getCurrentIdLocation(fragments, i)
        if (-1 != currentIdLocation) {
            if (inputLocation == currentIdLocation) {
                isCurrent = true
            }
        }
        return isCurrent
    }

    /**
     * Linear search for the first fragment whose layoutResId equals currentId, returning its
     * index. A null or empty list, or no match, gives -1. For example, navigation_report_record
     * gives 2.
     */
    private fun getCurrentIdLocation(
        fragmentList: ArrayList<BaseAppFragment>?,
        currentId: Int
    ): Int {
        try {
            if (null != fragmentList && fragmentList.size > 0) {
                for (i in fragmentList.indices) {
                    val fragment: BaseAppFragment = fragmentList[i] ?: continue
                    if (currentId == fragment.layoutResId) {
                        return i
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Gives each bottom item view a long-click listener that consumes the press, so nothing pops
     * up on a long press. It assumes the navigation view's first child is the menu ViewGroup, and
     * any cast or lookup failure is silently ignored.
     */
    private fun clearBottomNavigationToast() {
        try {
            val bottomNavigationMenuView = mDataBinding?.bottomNavigationView?.getChildAt(0)
            val vg = bottomNavigationMenuView as ViewGroup
            if (fragmentsId.isNotEmpty()) {
                for (i in fragmentsId.indices) {
                    val itemView = vg.getChildAt(i)
                    if (itemView != null) {
                        itemView.findViewById<View>(fragmentsId[i])?.setOnLongClickListener { true }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Ignored while finishing. A law-menu click opens the law tab, message "001006" forces a new
     * login, and the three report messages all open the report record tab.
     */
    override fun onMessageEvent(msg: EventBusMsg?) {
        super.onMessageEvent(msg)
        if(!isFinishing) {
            if ("KEY_CLICK_LAW_MENU_ITEM" == msg?.message) {
                changeToLawTab()
            } else if ("001006" == msg?.message) {
                loginAgain()
            }else if("KEY_CLICK_QUERY_LOG_TAB" == msg?.message){
                setCurrentItemPage(R.id.navigation_report_record)
            }else if("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message){
                setCurrentItemPage(R.id.navigation_report_record)
            }
        }
    }

    private fun changeToLawTab() {
        setCurrentItemPage(R.id.navigation_lay_info)
    }

    /**
     * Restarts the countdown only when a timer was created and the ad is still held. The old timer
     * is cancelled first, and the new one runs for the remainder saved by the last tick.
     */
    override fun onResume() {
        super.onResume()
        if (countDownTimerYFAds != null && easyInterstitial != null) {
            stopCountdownYFAds()
            delayedYFAdInterstitialAdsTimer(millisUntilFinishedYFAds)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the timer but keeps the reference, so onResume can restart it from the stored
        // remainder and the ad is still released by the timer.
        stopCountdownYFAds()
    }

    /**
     * The timer is cancelled and dropped before the ad is released, so onFinish does not fire
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        destroyCountdownYFAds()
        releaseYFAds()
    }

    /**
     * Clears stored user data through AppExit.clearUserInfoKeepAgree and closes all activities
     * through AppExit. It then starts SplashPage with NEW_TASK and CLEAR_TOP and finishes this
     * screen.
     */
    private fun loginAgain() {
        try {
            if(!isFinishing) {
                AppExit.clearUserInfoKeepAgree()
                AppExit.exitAppAll()

                val intent = Intent(this, SplashPage::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
