/*
 * Shows a paged list of report records for the spec type key set through setKeyValue, and lets the
 * user open, re-query or delete each record. Every load goes through refreshReportInfoList, which
 * asks the QueryViewModel for a page. The observer in subscribeLawInfoList then ends the refresh
 * animations and passes successful results to setRecordInfoList, which replaces the list on a
 * first page and appends on later pages. Footer rows (hint-more, no-more and empty) are
 * after-adapters on the QuickAdapterHelper and are cleared before each new result is applied.
 * setKeyValue must supply a non-empty key before anything loads, because an empty typeKey makes
 * list and detail requests return early.
 */
package com.bravadex.strategyassist.ui.reportrecord.listfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.query.record.ReportRecordItemInfo
import com.bravadex.strategyassist.been.query.record.ReportRecordListResult
import com.bravadex.strategyassist.databinding.FragmentReportListCompanyJudgmentDebtorBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.DeleteReportRecordAlertDialog
import com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo.CompanyJudgmentDebtorInfoQueryPage
import com.bravadex.strategyassist.ui.reportrecord.adapter.CompanyJudgmentDebtorInfoListAdapter
import com.bravadex.strategyassist.ui.reportrecord.adapter.ReportRecordListEmptyAdapter
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.adapter.other.HintMoreFooterAdapter
import com.bravadex.strategyassist.widget.adapter.other.NoMoreFooterAdapter
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description：企业失信被执行人信息-报告记录列表
 */
class CompanyJudgmentDebtorInfoReportListFragment : StrategyAssistBaseFragment() {

    /**
     * Set in onCreateView and always read with safe calls, so view work attempted without a view
     * is skipped instead of failing.
     */
    private var mDataBinding: FragmentReportListCompanyJudgmentDebtorBinding? = null
    // 请求接口对象
    private var queryViewModel: QueryViewModel? = null
    // 适配器
    private var dataListAdapter: CompanyJudgmentDebtorInfoListAdapter? = null
    /**
     * Wraps dataListAdapter so footer adapters can sit after the record rows; the RecyclerView
     * gets the helper's combined adapter, not dataListAdapter itself.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null

    // 规格类型key
    private var typeKey: String? = ""

    /**
     * One dialog is reused for every delete request; it is created on first use and dismissed and
     * dropped in onDestroy.
     */
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog? = null

    // 是否刷新
    private var isRefresh: Boolean = false

    /**
     * Builds QueryViewModel straight from the application factory, so each creation of this
     * fragment gets a new instance; EventBus stays registered until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 请求接口对象
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application).create(QueryViewModel::class.java)
        // 注册EventBus
        registerEventBus()
    }

    /**
     * Each time the fragment resumes, page one is reloaded without a progress dialog, so the list
     * matches the server whenever it becomes visible.
     */
    override fun onResume() {
        super.onResume()
        checkRefreshListData()
    }

    /**
     * Unregisters EventBus and closes the delete dialog so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        unregisterEventBus()
        // 清除弹窗
        clearAlertDialog()
    }

    /**
     * 清除弹窗
     */
    private fun clearAlertDialog() {
        // Dismissing only a showing dialog avoids dismissing one that was never shown; any
        // exception is printed and swallowed so teardown continues.
        try {
            deleteReportRecordAlertDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            deleteReportRecordAlertDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates with an inflater built from mContext rather than the one passed in, then wires the
     * list before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用data-binding 绑定视图
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_report_list_company_judgment_debtor, container, false)

        // 初始化视图
        initView()

        return mDataBinding?.root
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 列表适配器
        dataListAdapter = CompanyJudgmentDebtorInfoListAdapter(mContext).apply {
            // Lets the adapter show a state view, which subscribeLawInfoList fills with the error
            // view when a load fails on an empty list.
            isStateViewEnable = true
        }
        dataListAdapter!!.setOnListClickItemListener(object : CompanyJudgmentDebtorInfoListAdapter.OnListClickItemListener{
            override fun onItemClickBack(listItem: ReportRecordItemInfo?, position: Int) {
                // Rows without an id ignore taps; checkProductDetail then chooses the action by
                // status.
                if (!TextUtils.isEmpty(listItem?.id)) {
                    checkProductDetail(listItem)
                }
            }

            override fun onItemDeleteClick(listItem: ReportRecordItemInfo?, position: Int) {
                // The row position travels with the delete so the row can be removed locally once
                // the server confirms.
                showDeleteItemDialog(listItem, position)
            }
        })
        // QuickAdapterHelper 适配器
        quickAdapterHelper = QuickAdapterHelper.Builder(dataListAdapter!!).build()
        // Attaching the helper's adapter is what lets footers appear below the records.
        mDataBinding?.listRecyclerView?.adapter = quickAdapterHelper?.adapter
        val linearLayoutManager = RecyclerViewLinearlayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding?.listRecyclerView?.layoutManager = linearLayoutManager
        // 刷新
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        // Pull-down reloads page one without a progress dialog; load-more asks for the next page
        // and keeps the rows already shown.
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            refreshReportInfoList(isPullDown = false, showDialog = false)
        }
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again for each new view.
        subscribeLawInfoList()
    }

    /**
     * 弹窗删除记录
     */
    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?, position: Int) {
        // The dialog is created lazily, only once.
        if (deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        // The confirm listener is replaced on every call so it captures the item and position of
        // the latest tap.
        deleteReportRecordAlertDialog?.setAffirmClickListener {
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem, position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")
        deleteReportRecordAlertDialog?.let {
            // Skips show when the dialog is already open, for example after a quick second tap.
            if (!it.isShowing) {
                deleteReportRecordAlertDialog?.show()
            }
        }
    }

    /**
     * 删除记录
     */
    private fun startDeleteItemAction(listItem: ReportRecordItemInfo?, position: Int) {
        // nid记录报告唯一ID
        if (TextUtils.isEmpty(listItem?.nid)) return
        // Records without nid return above without any request; the progress dialog stays until
        // the delete reply arrives.
        showProgressDialog()
        val itemMap = HashMap<String, Any?>()
        itemMap["nid"] = listItem?.nid
        itemMap["token"] = BaseAppApplication.getUserToken()
        // Each delete adds a new observer on the LiveData returned for this call; code "2000" is
        // success, and errorCodeLocal "-000002" gets a generic server-busy toast instead of the
        // server message.
        queryViewModel?.getDeleteReportRecordResult(itemMap)?.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                ToastUtils.show(it?.message)
                changeListAdapter(listItem, position)
            } else if ("-000002" == it?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(it?.message)
            }
        }
    }

    /**
     * 修改列表
     */
    private fun changeListAdapter(listItem: ReportRecordItemInfo?, position: Int) {
        // Removes the row locally instead of reloading; only when the last row is gone does
        // onRefresh fetch page one, so the empty footer appears. Exceptions such as an
        // out-of-range index are printed and ignored.
        try {
            // 删除对应项，列表为空时刷新
            quickAdapterHelper?.contentAdapter?.removeAt(position)
            if (dataListAdapter?.items?.isEmpty() == true) {
                onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查产品详情
     */
    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // 状态 1: 已完成; -1: 失败重新查询
        if ("1" == listItem?.status) {
            // Status "1" fetches the report URL and opens it, "-1" returns to the query page, and
            // any other status does nothing.
            getProductDetailUrlResult(listItem)
        } else if ("-1" == listItem?.status) {
            queryAgain(listItem)
        }
    }

    /**
     * 重新查询
     */
    private fun queryAgain(listItem: ReportRecordItemInfo?) {
        // 跳转到对应的查询页面
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            // The query page receives the goods id, and also the goods name as its title when one
            // exists.
            bundle.putString("KEY_ID", listItem?.goods_id)
            if (!TextUtils.isEmpty(listItem?.goods_name)) {
                bundle.putString("KEY_TITLE", listItem?.goods_name)
            }
            // 跳转查询页面
            NavigationUtil.navigation(mContext, bundle, CompanyJudgmentDebtorInfoQueryPage::class.java, false)
        }
    }

    /**
     * 查询报告详情
     */
    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        // Needs both the spec type key and the record nid; typeKey, not the item's goods_id, is
        // sent as goods_id.
        if (!TextUtils.isEmpty(typeKey)) {
            if (!TextUtils.isEmpty(listItem?.nid)) {
                showProgressDialog()
                val itemMap = HashMap<String, Any?>()
                itemMap["token"] = BaseAppApplication.getUserToken()
                itemMap["goods_id"] = typeKey
                itemMap["nid"] = listItem?.nid
                queryViewModel?.getProductDetailUrlResult(itemMap)?.observe(viewLifecycleOwner) {
                    // Replies that arrive after the fragment is detached are ignored entirely.
                    if (isAdded) {
                        // The progress dialog closes 300 ms after the reply, whatever its outcome.
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300L)
                        // Only a "2000" reply opens the page, passing the URL from info and the
                        // goods name as title.
                        if ("2000" == it?.code) {
                            openQueryDetailUrl(it?.info, listItem?.goods_name)
                        } else if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开web页面
     */
    private fun openQueryDetailUrl(urlString: String?, productName: String?) {
        // Without a key or URL nothing opens and no message is shown; keywebviewchangetitle is
        // true on every open.
        if (!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(urlString)) {
            val bundle = Bundle()
            bundle.putString("keywebviewurl", urlString)
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("keywebviewtitle", productName)
            }
            bundle.putBoolean("keywebviewchangetitle", true)
            NavigationUtil.navigation(mContext, bundle, QueryDetailsWebActivity::class.java, false)
        }
    }

    /**
     * 监听LawInfoList
     */
    private fun subscribeLawInfoList() {
        // One observer handles both first-page and later-page results; the result's isPullDown
        // flag tells which kind of request it answers.
        queryViewModel?.reportRecordListResult?.observe(viewLifecycleOwner) {
            if (isAdded) {
                // 关闭进度框
                if (isProgressDialogShowing) {
                    // If a progress dialog is open, it closes 500 ms after any result.
                    mDataBinding?.refreshLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 500L)
                }
                // 下拉取消
                if (mDataBinding?.refreshLayout?.isRefreshing == true) {
                    // Refresh and load-more animations end on success and failure alike.
                    mDataBinding?.refreshLayout?.finishRefresh()
                }
                // 上拉取消
                if (mDataBinding?.refreshLayout?.isLoading == true) {
                    mDataBinding?.refreshLayout?.finishLoadMore()
                }
                // Success goes to setRecordInfoList; any other code shows a toast and may replace
                // the list with the error view.
                if ("2000" == it?.code) {
                    setRecordInfoList(it)
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                    // A later page that fails leaves the rows already loaded in place.
                    if (it?.isPullDown != true && dataListAdapter?.items?.isEmpty() == false) return@observe
                    // Reached for a failed first page, or for a failed later page on an empty
                    // list; the rows are cleared so the error state view shows.
                    dataListAdapter?.submitList(arrayListOf())
                    // 异常视图点击刷新
                    val errorView = layoutInflater.inflate(R.layout.view_error, mDataBinding?.listRecyclerView, false)
                    // Tapping the error view reloads page one with a progress dialog.
                    errorView.setOnClickListener {
                        refreshReportInfoList(true)
                    }
                    dataListAdapter?.stateView = errorView
                }
            }
        }
    }

    /**
     * 设置记录信息列表
     */
    private fun setRecordInfoList(result: ReportRecordListResult?) {
        // 清空头部适配器
        if (quickAdapterHelper?.beforeAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        // 清空底部适配器
        if (quickAdapterHelper?.afterAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        // Footers were cleared just above, so each result leaves only the footer chosen here. A
        // pull-down result replaces the list, and any other result appends to it.
        if (result?.isPullDown == true) {
            // 设置列表
            if (result.info?.isNotEmpty() == true) {
                val array = result.info!!
                dataListAdapter?.submitList(array)
                // A first page with fewer than 15 rows gets a hint-more footer. For example, 8
                // rows add the footer, while 15 or more add nothing and rely on load-more.
                if (array.size < 15) {
                    setFooterViewHintMore()
                }
            } else {
                // An empty first page turns off load-more, clears the rows and the error state
                // view, and shows the empty adapter as a footer.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                dataListAdapter?.submitList(arrayListOf())
                dataListAdapter?.stateView = null
                setAdapterEmptyView()
            }
        } else {
            // 设置列表
            if (result?.info?.isNotEmpty() == true) {
                // A non-empty later page is appended after the current rows.
                dataListAdapter?.addAll(result.info!!)
            } else {
                // An empty later page marks the end: load-more is turned off and the no-more
                // footer is added. Reloading page one through refreshReportInfoList(showDialog)
                // turns load-more back on.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                setFooterView()
            }
        }
    }

    /**
     * 设置Footer
     */
    private fun setFooterViewHintMore() {
        // Tapping this footer loads the next page with a progress dialog; setRecordInfoList
        // removes the footer when the reply arrives.
        val hintMoreFooterAdapter = HintMoreFooterAdapter().setOnItemClickListener { _, _, _ ->
            refreshReportInfoList(isPullDown = false, showDialog = true)
        }
        quickAdapterHelper?.addAfterAdapter(hintMoreFooterAdapter)
    }

    /**
     * 设置Footer
     */
    private fun setFooterView() {
        // The empty click listener leaves this footer as a plain end-of-list marker.
        val noMoreFooterAdapter = NoMoreFooterAdapter().setOnItemClickListener { _, _, _ -> }
        quickAdapterHelper?.addAfterAdapter(noMoreFooterAdapter)
    }

    /**
     * 设置空列表
     */
    private fun setAdapterEmptyView() {
        // Tapping the empty footer reloads page one with a progress dialog.
        val footerAdapter = ReportRecordListEmptyAdapter().setOnItemClickListener { _, _, _ ->
            //刷新列表
            refreshReportInfoList(true)
        }
        quickAdapterHelper?.addAfterAdapter(footerAdapter)
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh() {
        // Used for pull-down, onResume and after the last row is deleted; it never shows a
        // progress dialog.
        refreshReportInfoList(false)
    }

    /**
     * 刷新列表
     */
    private fun refreshReportInfoList(showDialog: Boolean) {
        // Does nothing while detached. Otherwise it removes all footers and turns load-more back
        // on before requesting page one, undoing any earlier end-of-list state.
        if (isAdded) {
            // 清空头部适配器
            quickAdapterHelper?.clearBeforeAdapters()
            // 清空底部适配器
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            // isPullDown true marks this as a first-page request, so its result replaces the list.
            refreshReportInfoList(isPullDown = true, showDialog = showDialog)
        }
    }

    /**
     * 刷新产品list
     */
    private fun refreshReportInfoList(isPullDown: Boolean, showDialog: Boolean) {
        try {
            // With no key set, nothing is requested and no dialog opens, so the list stays as it
            // is.
            if (TextUtils.isEmpty(typeKey)) return
            if (showDialog) {
                showProgressDialog()
            }
            // Results come back through reportRecordListResult, which subscribeLawInfoList
            // observes; exceptions are printed and swallowed.
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查刷新页面
     */
    private fun checkRefreshListData() {
        // Reloads page one on every call, without any condition.
        onRefresh()
    }

    /**
     * EventBus 接收消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        // Runs on the main thread; messages are handled only while the fragment is attached, and
        // only the two report-list keys are acted on.
        if (isAdded) {
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message) {
                isRefresh = true
            }
        }
    }

    /**
     * 设置规格类型key
     */
    fun setKeyValue(typeKeyValue: String?) {
        // Stores the key that every list and detail request uses; a null or empty value makes
        // those requests return early. Setting the key loads nothing by itself; the next onResume
        // or refresh uses it.
        typeKey = typeKeyValue
    }

}
