/*
 * Shows the report-record screen: on first resume it fetches a list of tab descriptors from the
 * server, builds one child list page per valid tab, and binds them to a ViewPager with a sliding
 * tab strip. A prompt line under the title gets a clickable privacy-agreement link, and an upload
 * button opens a consent dialog that posts an upload request. Both links fetch a protocol URL and
 * open it in a web-view activity. Tab selection can also be driven from outside through EventBus
 * messages carrying a tab id; the id is held in a one-shot field and applied either at once or
 * after the tabs are built. Every network result is observed on the view lifecycle and reports
 * failures through toasts.
 */
package com.bravadex.strategyassist.ui.reportrecord

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.BaseResultInfoString
import com.bravadex.strategyassist.been.query.QueryTagInfoResult
import com.bravadex.strategyassist.databinding.FragmentReportRecordBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.reportrecord.adapter.ReportRecordListFragmentAdapter
import com.bravadex.strategyassist.ui.reportrecord.dialog.UploadAuthAlertDialog
import com.bravadex.strategyassist.ui.reportrecord.listfragment.BossLitigationRelatedReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.CompanyJudgmentDebtorInfoReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.CompanyTaxInvoiceInfoReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.JudgmentDebtorInfoReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.LitigationRelatedReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.MultipleAssociatedDataReportListFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.ReportListPlaceHolderFragment
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment hosting the tabbed report lists; it registers with EventBus in onCreate and unregisters
 * in onDestroy, so events can arrive for the whole fragment lifetime, not only while the view
 * exists.
 */
@Suppress("DEPRECATION")
class ReportRecordFragment : StrategyAssistBaseFragment() {

    /**
     * Set in onCreateView; every access goes through safe calls, so calls made while it is null do
     * nothing.
     */
    private var mDataBinding: FragmentReportRecordBinding? = null
    private var queryViewModel: QueryViewModel? = null
    private var loginViewModel: LoginViewModel? = null
    private var uploadAuthAlertDialog: UploadAuthAlertDialog? = null
    /**
     * Parallel to listFragmentsKey: index i in both lists describes the same ViewPager page, which
     * is what lets a tab id be turned into a page index.
     */
    private val listFragments = ArrayList<StrategyAssistBaseFragment>()
    private val listFragmentsKey = ArrayList<String>()
    /**
     * Pending tab id from an EventBus message; consumed and reset to empty by changeItemPosition
     * or changeItemPositionFragment, so each request selects a tab at most once.
     */
    private var clickItemKeyId: String? = ""
    /**
     * Guards onResume so the tab request is sent only on the first resume of this instance, not on
     * every return to the screen.
     */
    private var hasInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory's create builds a new instance directly instead of going through a
        // ViewModelProvider store, so these view models are not shared with other screens and are
        // rebuilt whenever onCreate runs.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(QueryViewModel::class.java)
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(LoginViewModel::class.java)
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        if (!hasInitialized) {
            hasInitialized = true
            getTabData()
        }
    }

    /**
     * Requires a created view, because results are observed with viewLifecycleOwner; on code
     * "2000" it sets the prompt and rebuilds the tabs, otherwise it shows a toast.
     */
    private fun getTabData() {
        showProgressDialog()
        val params = HashMap<String, Any>()
        //对接口传入的参数
        params["token"] = BaseAppApplication.getUserToken()
        val result = queryViewModel?.getQueryTagInfoResult(params)
        result?.observe(viewLifecycleOwner, Observer { resultStatus ->
            if (isAdded) {
                // The dialog is closed 300 ms later via the content layout's message queue rather
                // than immediately; if mDataBinding is null, the post never happens and the dialog
                // stays open.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == resultStatus?.code) {
                    setTopHintPrompt(resultStatus?.info?.prompt)
                    setTabData(resultStatus)
                } else {
                    // A local error code of "-000002" gets a fixed server-busy message; any other
                    // failure shows the server's own message.
                    if ("-000002" == resultStatus?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(resultStatus?.message)
                    }
                }
            }
        })
    }

    /**
     * An empty or null prompt clears the text view so a stale prompt from an earlier load is not
     * left showing.
     */
    private fun setTopHintPrompt(prompt: String?) {
        if (!TextUtils.isEmpty(prompt)) {
            if (mDataBinding != null && mDataBinding?.promptTextView != null) {
                prompt?.let { mDataBinding?.promptTextView?.setText(getPolicyContent(it)) }
            }
        } else {
            if (mDataBinding != null && mDataBinding?.promptTextView != null) {
                mDataBinding?.promptTextView?.setText("")
            }
        }
    }

    /**
     * 获取隐私协议高亮文本
     */
    private fun getPolicyContent(prompt: String): SpannableStringBuilder {
        val privacyText = "《隐私协议》"
        val text = SpannableStringBuilder()
            .append(prompt)
            .append("")
            .append(privacyText)
        val startPosition = prompt.length
        val endPosition = prompt.length + privacyText.length
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blueColour3260EC)),
            startPosition, endPosition,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //查看隐私协议
                openProtocolPage("9", "隐私协议")
            }

            // Left empty so ClickableSpan's default link colour and underline are not applied; the
            // colour comes only from the ForegroundColorSpan above.
            override fun updateDrawState(ds: TextPaint) {
            }
        }, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Requests the protocol URL for the given id and opens it in ProtocolWebViewActivity; a
     * success with an empty URL closes the dialog and does nothing else.
     */
    private fun openProtocolPage(searchId: String, title: String) {
        if (TextUtils.isEmpty(searchId)) {
            return
        }
        showProgressDialog()
        val result = loginViewModel?.getProtocolUrlInfo(searchId)
        result?.observe(viewLifecycleOwner, Observer { resultStatus ->
            dismissProgressDialog()
            if ("2000" == resultStatus?.code) {
                if (!TextUtils.isEmpty(resultStatus?.info)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", resultStatus?.info)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    // The title flag is set for every link opened from this screen, whether or not
                    // a title was supplied.
                    bundle.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(
                        mContext, bundle, ProtocolWebViewActivity::class.java, true
                    )
                }
            } else {
                if ("-000002" == resultStatus?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(resultStatus?.message)
                }
            }
        })
    }

    /**
     * Rebuilds the tab state from scratch: old child fragments are removed and both parallel lists
     * are cleared before new pages are added. A null or empty server list leaves the lists empty
     * and the existing pager untouched.
     */
    private fun setTabData(result: QueryTagInfoResult?) {
        //清除缓存
        clearFragmentCache()
        listFragments.clear()
        listFragmentsKey.clear()
        result?.info?.list?.let {
            if (it.isNotEmpty()) {
                val tabList: ArrayList<QueryTagInfoResult.InfoBean.ListBean> = ArrayList()
                result.info?.list?.let { dataLists ->
                    for (listBean in dataLists) {
                        // Entries lacking an id or a name are dropped here, so configTabLayout and
                        // the title builders all see the same filtered list.
                        if (!TextUtils.isEmpty(listBean?.id) && !TextUtils.isEmpty(listBean?.name)) {
                            tabList.add(listBean)
                        }
                    }
                }
                configTabLayout(tabList)
            }
        }
    }

    /**
     * Maps each tab id to its list-page class ("1" to "6"), with any other id getting a
     * placeholder page. Because tabList is pre-filtered, each entry adds exactly one fragment and
     * one key, keeping pages, keys and titles the same length and in the same order.
     */
    private fun configTabLayout(tabList: ArrayList<QueryTagInfoResult.InfoBean.ListBean>) {
        if (tabList.isNotEmpty()) {
            for (listBean in tabList) {
                if (!TextUtils.isEmpty(listBean.id)) {
                    var tabFragment: StrategyAssistBaseFragment? = null
                    if ("1" == listBean.id) {
                        tabFragment = MultipleAssociatedDataReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    } else if ("2" == listBean.id) {
                        tabFragment = JudgmentDebtorInfoReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    }else if("3"==listBean.id){
                        tabFragment = LitigationRelatedReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    }else if("4"==listBean.id){
                        tabFragment = BossLitigationRelatedReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    }else if("5"==listBean.id){
                        tabFragment = CompanyJudgmentDebtorInfoReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    }else if("6"==listBean.id){
                        tabFragment = CompanyTaxInvoiceInfoReportListFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    } else {
                        tabFragment = ReportListPlaceHolderFragment()
                        tabFragment.setKeyValue(listBean.id)
                        listFragmentsKey.add(listBean.id)
                        listFragments.add(tabFragment)
                    }
                }
            }
            val titles = getTitles(tabList)
            val titlesArrayList = getTitlesArrayList(tabList)
            // The pager is bound only when there is at least one page and one title; otherwise the
            // previous adapter, if any, stays in place.
            if (listFragments.isNotEmpty() && titles.isNotEmpty()) {
                val textPadding = 12f
                mDataBinding?.slidingTabLayout?.setTabPadding(textPadding)
                // Tabs share the width equally only if every title, with padding, fits in an equal
                // share of the screen; otherwise tabs take their natural widths.
                mDataBinding?.slidingTabLayout?.setTabSpaceEqual(
                    !isAnyTabOverAverageWidth(
                        titles,
                        textPadding
                    )
                )
                val adapter = ReportRecordListFragmentAdapter(
                    childFragmentManager, listFragments, titlesArrayList, 1
                )
                mDataBinding?.tabViewPager?.adapter = adapter
                mDataBinding?.slidingTabLayout?.setViewPager(
                    mDataBinding?.tabViewPager, titles
                )
                mDataBinding?.tabViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // Twice the page count is always at least the number of pages, so every page stays
                // alive instead of being recreated when swiped away. Example: 3 tabs give a limit
                // of 6.
                mDataBinding?.tabViewPager?.offscreenPageLimit = titles.size * 2
                // Runs after setViewPager so the tab strip already has tabs when the current tab
                // is set.
                changeItemPosition(tabList)
            }
        }
    }

    /**
     * Applies a pending tab id received before the tabs existed; an unknown id falls back to the
     * first tab. The field is cleared in finally, even on an exception.
     */
    private fun changeItemPosition(tabList: ArrayList<QueryTagInfoResult.InfoBean.ListBean>) {
        try {
            if (!TextUtils.isEmpty(clickItemKeyId)) {
                mDataBinding?.slidingTabLayout?.currentTab = getItemPositionById(clickItemKeyId, tabList)
            } else {
                mDataBinding?.slidingTabLayout?.currentTab = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            clickItemKeyId = ""
        }
    }

    /**
     * Index in tabList equals the page index because each tabList entry produced one page in
     * order; returns 0 rather than -1 when nothing matches.
     */
    private fun getItemPositionById(
        id: String?,
        tabList: ArrayList<QueryTagInfoResult.InfoBean.ListBean>
    ): Int {
        if (tabList.isNotEmpty()) {
            for ((index, bean) in tabList.withIndex()) {
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, bean.id)) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Measures each title as 15 dp bold text, adds padding on both sides, and compares against
     * screenWidth / tab count. Example: a 1080 px screen with 4 tabs gives 270 px each; at 3x
     * density 12 dp padding is 36 px, so a 210 px title totals 282 px and returns true.
     */
    private fun isAnyTabOverAverageWidth(titles: Array<String>, tabPaddingDp: Float): Boolean {
        if (titles.isEmpty()) {
            return false
        }
        // Without a context nothing can be measured, so equal spacing is assumed.
        val context = this.mContext ?: return false
        val screenWidth = getScreenWidth(context)
        val averageWidth = screenWidth.toFloat() / titles.size
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        val paint: TextPaint = textView.paint
        val paddingPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingDp, context.resources.displayMetrics)
        for (title in titles) {
            if (!TextUtils.isEmpty(title)) {
                val textWidth = paint.measureText(title)
                val total = textWidth + 2 * paddingPx
                if (total > averageWidth) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidth(activity: Context): Int {
        // Uses display metrics in pixels, which matches the pixel widths returned by measureText.
        val metrics = activity.resources.displayMetrics
        return metrics.widthPixels
    }

    /**
     * Keeps titles with non-empty names in list order; used by the adapter, while getTitles feeds
     * the tab strip with the same entries as an array.
     */
    private fun getTitlesArrayList(dataList: ArrayList<QueryTagInfoResult.InfoBean.ListBean>?): ArrayList<String> {
        val titlesArrayList = ArrayList<String>()
        if (dataList != null) {
            try {
                if (dataList.isNotEmpty()) {
                    for (listBean in dataList) {
                        val title = listBean?.name
                        if (!TextUtils.isEmpty(title)) {
                            title?.let { titlesArrayList.add(it) }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return titlesArrayList
    }

    /**
     * Returns an empty array for null, empty or all-nameless input, which makes configTabLayout
     * skip binding the pager.
     */
    private fun getTitles(dataList: ArrayList<QueryTagInfoResult.InfoBean.ListBean>?): Array<String> {
        var titles: Array<String> = arrayOf()
        if (dataList != null) {
            try {
                if (dataList.isNotEmpty()) {
                    val titlesArrayList = ArrayList<String>()
                    for (listBean in dataList) {
                        val title = listBean?.name
                        if (!TextUtils.isEmpty(title)) {
                            title?.let { titlesArrayList.add(it) }
                        }
                    }
                    if (titlesArrayList.isNotEmpty()) {
                        titles = titlesArrayList.toTypedArray()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return titles
    }

    /**
     * 清除缓存
     */
    private fun clearFragmentCache() {
        try {
            if (mDataBinding?.tabViewPager?.adapter == null) {
                return
            }
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            for (fragment in fragmentManager.fragments) {
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
            // 提交事务，允许状态丢失
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with an inflater from mContext rather than the passed-in
        // inflater; initView must run after this, since it reads the binding.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_report_record, container, false
        )
        initView()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.titleCenterTextView?.text = "我的报告"
        // LinkMovementMethod is what makes the ClickableSpan in the prompt respond to taps; the
        // transparent highlight hides the press colour on the link.
        mDataBinding?.promptTextView?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.promptTextView?.highlightColor = ContextCompat.getColor(
            mContext, R.color.transparentColour
        )
        // OnMultiClickListener wraps the click handling, and showing the dialog is its only action
        // here.
        mDataBinding?.uploadTextView?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                showUploadAuthAlertDialog()
            }
        })
    }

    /**
     * Reuses one dialog instance but reassigns its listeners and content on every call; show is
     * skipped if it is already visible, so repeated clicks do not stack dialogs.
     */
    private fun showUploadAuthAlertDialog() {
        if (uploadAuthAlertDialog == null) {
            uploadAuthAlertDialog = UploadAuthAlertDialog(mContext)
        }
        // Confirming closes the dialog and then starts the upload request.
        uploadAuthAlertDialog?.setAffirmClickListener {
            uploadAuthAlertDialog?.dismiss()
            startUploadHistory()
        }
        uploadAuthAlertDialog?.setCancelClickListener {
            uploadAuthAlertDialog?.dismiss()
            startUploadHistory()
        }
        uploadAuthAlertDialog?.setShowContentText(getShowContent())
        if (uploadAuthAlertDialog?.isShowing == false) {
            uploadAuthAlertDialog?.show()
        }
    }

    /**
     * Builds the consent text with the privacy link at the end. The span starts at the fixed
     * offset 76 rather than at the built text's length, so any change to the sentence must be
     * matched by a change to that offset.
     */
    private fun getShowContent(): SpannableStringBuilder {
        val privacyText = "《隐私协议》"
        val text = SpannableStringBuilder()
        text.append("您正在授权查询结果，经加密后临时保存到本应用服务器，仅限当前账号查询访问，但为保护您的隐私，服务器存储非永久保存，将在订单第七日，自动删除云端记录。详见")
            .append(privacyText)
        val startPosition = 76
        val endPosition = startPosition + privacyText.length
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blueColour3260EC)),
            startPosition, endPosition,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //查看隐私协议
                openProtocolPage("9", "隐私协议")
            }

            // Unlike the prompt link, this keeps the default span styling, then turns off the
            // underline and forces the blue colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
                ds.color = ContextCompat.getColor(mContext, R.color.blueColour3260EC)
            }
        }, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Sends the token with an empty content_value; success and generic failure show fixed toasts
     * instead of the server message, and "-000002" shows the server-busy text.
     */
    private fun startUploadHistory() {
        showProgressDialog()
        val params = HashMap<String, Any>()
        //对接口传入的参数
        params["token"] = BaseAppApplication.getUserToken()
        params["content_value"] = ""
        val result = queryViewModel?.getUploadHistoryResult(params)
        result?.observe(viewLifecycleOwner, Observer { resultStatus ->
            dismissProgressDialog()
            if ("2000" == resultStatus?.code) {
                ToastUtils.show("提交成功")
            } else {
                if ("-000002" == resultStatus?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show("提交失败")
                }
            }
        })
    }

    /**
     * 该函数在UI线程中执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if (isAdded) {
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message) {
                // Stored before the check so that, if the tabs are not built yet, the id stays
                // pending and changeItemPosition applies it after loading.
                clickItemKeyId = msg?.id
                checkChangeTabNow()
            }
        }
    }

    /**
     * Switches tabs only when pages already exist; with no keys it leaves clickItemKeyId untouched
     * for the later build.
     */
    private fun checkChangeTabNow() {
        try {
            if (isAdded) {
                if (listFragmentsKey.isNotEmpty()) {
                    changeItemPositionFragment(listFragmentsKey)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike changeItemPosition, an unknown id leaves the current tab as it is instead of jumping
     * to the first tab; the pending id is cleared either way.
     */
    private fun changeItemPositionFragment(listFragmentsKeys: ArrayList<String>) {
        try {
            if (!TextUtils.isEmpty(clickItemKeyId)) {
                val index = getItemPositionByIdFragment(clickItemKeyId, listFragmentsKeys)
                if (-1 != index) {
                    mDataBinding?.slidingTabLayout?.currentTab = getItemPositionByIdFragment(clickItemKeyId, listFragmentsKeys)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            clickItemKeyId = ""
        }
    }

    /**
     * Searches the page keys, which are in page order; -1 means no match and is the signal for the
     * caller to keep the current tab.
     */
    private fun getItemPositionByIdFragment(tabId: String?, listFragmentsKeys: ArrayList<String>): Int {
        if (listFragmentsKeys.isNotEmpty()) {
            for ((index, id) in listFragmentsKeys.withIndex()) {
                if (!TextUtils.isEmpty(tabId) && TextUtils.equals(tabId, id)) {
                    return index
                }
            }
        }
        return -1
    }

}
