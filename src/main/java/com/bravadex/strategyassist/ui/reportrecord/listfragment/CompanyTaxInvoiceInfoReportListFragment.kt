/*
 * Shows the user's tax-invoice-info report records for one goods type in a pull-to-refresh, paged
 * list, where each row can be opened, re-queried or deleted. Every list request and detail lookup
 * is skipped while typeKey is empty, so the host must supply it through setKeyValue, and each
 * onResume then reloads the first page. List requests go through QueryViewModel, whose
 * reportRecordListResult LiveData is observed once per view and routed either to setRecordInfoList
 * or to the error state. The result's isPullDown tells a fresh page from an appended one.
 * Load-more, no-more and empty footers are extra adapters that QuickAdapterHelper chains after the
 * row adapter, and they are cleared before each result is applied.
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
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.BaseResultInfoString
import com.bravadex.strategyassist.been.query.record.ReportRecordItemInfo
import com.bravadex.strategyassist.been.query.record.ReportRecordListResult
import com.bravadex.strategyassist.databinding.FragmentReportListCompanyTaxInvoiceBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.DeleteReportRecordAlertDialog
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.CompanyTaxInvoiceInfoQueryPage
import com.bravadex.strategyassist.ui.reportrecord.adapter.CompanyTaxInvoiceInfoListAdapter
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
 * 描述: 开票信息查询
 */
class CompanyTaxInvoiceInfoReportListFragment : StrategyAssistBaseFragment() {
    private var queryViewModel: QueryViewModel? = null
    private var mDataBinding: FragmentReportListCompanyTaxInvoiceBinding? = null
    private var dataListAdapter: CompanyTaxInvoiceInfoListAdapter? = null
    private var quickAdapterHelper: QuickAdapterHelper? = null

    /**
     * Sent as goods_id with every list and detail-URL request. While it is empty, nothing loads
     * until setKeyValue gives a value and a later refresh runs.
     */
    private var typeKey: String? = ""

    // false - 不需要刷新
    private var isRefresh = false

    /**
     * Created on the first delete tap and reused for later rows. onDestroy dismisses it and drops
     * the reference.
     */
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create() builds a new instance rather than fetching a retained one from a
        // ViewModelStore, so this fragment's view model is not shared through a store.
        queryViewModel =
            ViewModelProvider.AndroidViewModelFactory(mActivity.application).create(
                QueryViewModel::class.java
            )
        // Paired with unregisterEventBus in onDestroy, so events arrive for the whole fragment
        // lifetime, not only while the view exists.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page one on every resume, including the first, so returning from the query page
        // or the web page shows current records.
        checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        clearAlertDialog()
    }

    /**
     * Any exception from dismissing is printed and swallowed, and in that case the reference is
     * not cleared.
     */
    private fun clearAlertDialog() {
        try {
            if (deleteReportRecordAlertDialog != null && deleteReportRecordAlertDialog!!.isShowing) {
                deleteReportRecordAlertDialog?.dismiss()
            }
            deleteReportRecordAlertDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_report_list_company_tax_invoice,
            container,
            false
        )
        // initView needs the binding set above and registers the list observer on
        // viewLifecycleOwner, so it runs again each time the view is recreated.
        initView()
        return mDataBinding?.root
    }

    // 初始化View
    private fun initView() {
        dataListAdapter = CompanyTaxInvoiceInfoListAdapter(mContext).apply {
            // Enables the state view, which the failure branch of the list observer fills with the
            // error layout.
            isStateViewEnable = true
        }
        dataListAdapter?.setOnListClickItemListener(object :
            CompanyTaxInvoiceInfoListAdapter.OnListClickItemListener {
            override fun onItemClickBack(listItem: ReportRecordItemInfo?, position: Int) {
                // Rows without an id ignore taps, and checkProductDetail then acts only on status
                // 1 or -1.
                if (!TextUtils.isEmpty(listItem?.id)) {
                    checkProductDetail(listItem)
                }
            }

            override fun onItemDeleteClick(listItem: ReportRecordItemInfo?, position: Int) {
                showDeleteItemDialog(listItem, position)
            }
        })
        quickAdapterHelper =
            QuickAdapterHelper.Builder(dataListAdapter!!).build()
        // The RecyclerView gets the helper's combined adapter so that footers added with
        // addAfterAdapter appear below the rows.
        mDataBinding?.listRecyclerView?.adapter = quickAdapterHelper?.adapter
        val recyclerViewLinearLayoutManager = RecyclerViewLinearlayoutManager(mContext)
        recyclerViewLinearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding?.listRecyclerView?.layoutManager = recyclerViewLinearLayoutManager

        // 下拉刷新，默认开启
        mDataBinding?.refreshLayout?.setEnableRefresh(true)

        // 上拉加载，默认开启
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        // Pull-down goes through onRefresh, which clears footers and re-enables load-more before
        // asking for page one without a dialog. Pull-up asks for the next page, also without a
        // dialog.
        mDataBinding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        mDataBinding?.refreshLayout?.setOnLoadMoreListener { refreshReportInfoList(false, false) }

        subscribeLawInfoList()
    }

    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?, position: Int) {
        if (deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        // The listener is replaced on every call, so confirming deletes the row tapped most
        // recently, not the one the dialog was first built for.
        deleteReportRecordAlertDialog?.setAffirmClickListener {
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem, position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")
        // When the dialog is already visible it is not shown again, and the tap only retargets the
        // confirm action.
        if (deleteReportRecordAlertDialog != null && !deleteReportRecordAlertDialog!!.isShowing) {
            deleteReportRecordAlertDialog?.show()
        }
    }

    private fun startDeleteItemAction(listItem: ReportRecordItemInfo?, position: Int) {
        // Deletion is keyed on nid, not id. A row without nid is ignored before any progress
        // dialog appears.
        if (TextUtils.isEmpty(listItem?.nid)) {
            return
        }
        showProgressDialog()

        val map = HashMap<String, String?>()
        map["nid"] = listItem?.nid
        map["token"] = BaseAppApplication.getUserToken()
        // Each deletion observes the LiveData returned by this call for the life of the view. Code
        // 2000 is success, and errorCodeLocal -000002 selects a fixed server-busy message instead
        // of the server's text.
        queryViewModel?.getDeleteReportRecordResult(map)?.observe(
            viewLifecycleOwner
        ) { result: BaseResult? ->
            dismissProgressDialog()
            if ("2000" == result?.code) {
                // 数据删除成功
                ToastUtils.show(result?.message)
                changeListAdapter(listItem, position)
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    private fun changeListAdapter(listItem: ReportRecordItemInfo?, position: Int) {
        try {
            // position comes from the click callback and indexes the content adapter, not the
            // footer-wrapped list. Any exception from the removal is printed and the rest is
            // skipped. When the last row goes, onRefresh reloads page one so the empty layout or
            // new data replaces the blank list.
            quickAdapterHelper?.contentAdapter?.removeAt(position)

            //检查adapter里还有没有数据
            if (dataListAdapter != null && dataListAdapter!!.items != null && dataListAdapter!!.items!!.isEmpty()) {
                //刷新数据
                onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // Status 1 opens the finished report and -1 reopens the query form. Any other status
        // ignores the tap.
        if ("1" == listItem?.status) {
            // 点击“查看”，获取结果页地址
            getProductDetailUrlResult(listItem)
        } else if ("-1" == listItem?.status) {
            // 点击“重查”，返回查询页
            queryAgain(listItem)
        }
    }

    private fun queryAgain(listItem: ReportRecordItemInfo?) {
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            // The query page receives the row's goods id, and also its goods_name as title when
            // one is present.
            bundle.putString("KEY_ID", listItem?.goods_id)
            if (!TextUtils.isEmpty(listItem?.goods_name)) {
                bundle.putString("KEY_TITLE", listItem?.goods_name)
            }
            // Opens the query page with the row's own goods_id, whereas the detail lookup sends
            // typeKey.
            NavigationUtil.navigation(
                mContext, bundle,
                CompanyTaxInvoiceInfoQueryPage::class.java, false
            )
        }
    }

    /**
     * 获取产品详情的URL
     */
    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        // Needs both typeKey and the row's nid. typeKey, not the row's goods_id, is sent as
        // goods_id.
        if (!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(listItem?.nid)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = typeKey
            map["nid"] = listItem?.nid
            queryViewModel?.getProductDetailUrlResult(map)?.observe(
                viewLifecycleOwner
            ) { result: BaseResultInfoString? ->
                if (isAdded) { // 避免Fragment销毁后回调
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300) // 添加轻微延迟避免界面闪烁
                    // On success, info holds the result page URL, which is opened with the row's
                    // goods_name as the title.
                    if ("2000" == result?.code) {
                        openQueryDetailUrl(result?.info, listItem?.goods_name)
                    } else if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                }
            }
        }
    }

    /**
     * 打开指定的网页URL
     */
    private fun openQueryDetailUrl(url: String?, productName: String?) {
        // An empty URL opens nothing and shows no message.
        if (!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(url)) {
            val bundle = Bundle()
            bundle.putString("keywebviewurl", url)
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("keywebviewtitle", productName)
            }
            bundle.putBoolean("keywebviewchangetitle", true)
            NavigationUtil.navigation(mContext, bundle, QueryDetailsWebActivity::class.java, false)
        }
    }

    private fun subscribeLawInfoList() {
        // One observer serves both pull-down and load-more replies. It stops whichever refresh or
        // load animation is running, closes any progress dialog after 500 ms, and then applies or
        // reports the result.
        queryViewModel?.reportRecordListResult?.observe(
            viewLifecycleOwner
        ) { result: ReportRecordListResult? ->
            if (isAdded) {
                if (isProgressDialogShowing) {
                    mDataBinding?.refreshLayout?.postDelayed({ dismissProgressDialog() }, 500)
                }
                if (mDataBinding?.refreshLayout?.isRefreshing == true) {
                    mDataBinding?.refreshLayout?.finishRefresh()
                }
                if (mDataBinding?.refreshLayout?.isLoading == true) {
                    mDataBinding?.refreshLayout?.finishLoadMore()
                }
                if ("2000" == result?.code) {
                    //数据请求成功
                    setRecordInfoList(result)
                } else {
                    //数据请求失败
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                    // A later page that fails leaves the rows already loaded in place.
                    if (result?.isPullDown != true && dataListAdapter?.items?.isEmpty() == false) return@observe
                    // Reached on a failed pull-down, or on any failure while the list is empty.
                    // The rows are cleared and the error layout becomes the state view, and
                    // tapping it reloads page one with the dialog. For example, a failed page 2
                    // with 15 rows shown returns above and keeps them.
                    dataListAdapter?.submitList(ArrayList())
                    val view_error: View? = layoutInflater.inflate(
                        R.layout.view_error,
                        mDataBinding?.listRecyclerView,
                        false
                    )
                    view_error?.setOnClickListener {
                        refreshReportInfoList(true)
                    }
                    dataListAdapter?.stateView = view_error
                }
            }
        }
    }

    private fun setRecordInfoList(result: ReportRecordListResult?) {
        // Every result first removes the existing footers, so at most one footer, added below, is
        // shown at a time.
        if (quickAdapterHelper != null && quickAdapterHelper!!.beforeAdapterList != null && quickAdapterHelper!!.beforeAdapterList!!.isNotEmpty()) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        if (quickAdapterHelper != null && quickAdapterHelper!!.afterAdapterList != null && quickAdapterHelper!!.afterAdapterList!!.isNotEmpty()) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        if (result?.isPullDown == true) {
            // 下拉刷新，会清空数据，重新请求数据
            if (result?.info != null && result!!.info!!.isNotEmpty()) {
                dataListAdapter?.submitList(result.info)
                // A first page shorter than 15 rows, for example 8, gets the tap-to-load-more
                // footer. A page of 15 or more gets no footer and relies on pull-up.
                if (result?.info!!.size < 15) {
                    setFooterViewHintMore()
                }
            } else {
                // An empty first page disables pull-up and drops the error state view, and the
                // empty layout is shown as an after-adapter instead.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                dataListAdapter?.submitList(ArrayList())
                dataListAdapter?.stateView = null
                setAdapterEmptyView()
            }
        } else {
            // 上拉加载，会基于已有的数据进行添加
            if (result?.info != null && !result.info!!.isEmpty()) {
                // An appended page adds no footer, so the footer cleared above stays gone after a
                // successful load-more.
                dataListAdapter?.addAll(result.info!!)
            } else {
                // An empty next page ends paging. Pull-up stays off until
                // refreshReportInfoList(Boolean) turns it on again, and the no-more footer is
                // shown.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                setFooterView()
            }
        }
    }

    /**
     * "点击加载更多"
     */
    private fun setFooterViewHintMore() {
        // Tapping this footer requests the next page with the progress dialog shown.
        quickAdapterHelper?.addAfterAdapter(HintMoreFooterAdapter().setOnItemClickListener { adapter, view, position ->
            // 上拉加载，会基于已有的数据进行添加 FooterView
            refreshReportInfoList(false, true)
        })
    }

    /**
     * “— 没有更多了 —”
     */
    private fun setFooterView() {
        // The no-more footer accepts taps but does nothing with them.
        quickAdapterHelper?.addAfterAdapter(NoMoreFooterAdapter().setOnItemClickListener { adapter, view, position -> })
    }

    /**
     * 设置数据为空的页面
     */
    private fun setAdapterEmptyView() {
        // Tapping the empty layout reloads page one with the progress dialog.
        quickAdapterHelper?.addAfterAdapter(ReportRecordListEmptyAdapter().setOnItemClickListener { adapter, view, position ->
            // 刷新数据 FooterView
            refreshReportInfoList(true)
        })
    }

    private fun onRefresh() {
        refreshReportInfoList(false)
    }

    /**
     * Skipped when the fragment is detached. Otherwise it clears footers and re-enables pull-up,
     * undoing what an empty page set, and then always requests page one.
     */
    private fun refreshReportInfoList(showDialog: Boolean) {
        if (isAdded) {
            quickAdapterHelper?.clearBeforeAdapters()
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            refreshReportInfoList(true, showDialog)
        }
    }

    private fun refreshReportInfoList(
        isPullDown: Boolean,
        showDialog: Boolean
    ) {
        try {
            if (TextUtils.isEmpty(typeKey)) {
                return
            }
            if (showDialog) {
                showProgressDialog()
            }
            // showDialog is forwarded with the page direction. The observer reads isPullDown back
            // from the result to decide between replacing and appending rows.
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkRefreshListData() {
        onRefresh()
    }

    /**
     * Runs on the main thread. Only the two report-list messages, received while the fragment is
     * attached, set isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if (isAdded && ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message
                    || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message)
        ) {
            isRefresh = true
        }
    }

    /**
     * Stores the goods type for later requests without reloading, so the list picks it up at the
     * next resume or refresh.
     */
    fun setKeyValue(typeKeyValue: String?) {
        typeKey = typeKeyValue
    }
}
