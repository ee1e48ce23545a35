/*
 * Shows a paged list of report records of one type and lets the user open, re-query or delete each
 * record. Loads go through QueryViewModel, and results come back on its reportRecordListResult
 * LiveData, observed in subscribeLawInfoList. A first-page (pull-down) result replaces the rows,
 * while a later page is appended. The RecyclerView gets the QuickAdapterHelper's combined adapter,
 * so footer and empty-row adapters can be placed after the content rows and cleared before each
 * new result. setKeyValue must supply typeKey before any load, and EventBus messages only mark the
 * list for reloading on the next onResume.
 */
package com.bravadex.strategyassist.ui.reportrecord.listfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.query.record.ReportRecordItemInfo
import com.bravadex.strategyassist.been.query.record.ReportRecordListResult
import com.bravadex.strategyassist.databinding.FragmentReportListLitigationRelatedBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.DeleteReportRecordAlertDialog
import com.bravadex.strategyassist.ui.query.function.litigationrelated.LitigationRelatedQueryPage
import com.bravadex.strategyassist.ui.reportrecord.adapter.LitigationRelatedListAdapter
import com.bravadex.strategyassist.ui.reportrecord.adapter.ReportRecordListEmptyAdapter
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.adapter.other.HintMoreFooterAdapter
import com.bravadex.strategyassist.widget.adapter.other.NoMoreFooterAdapter
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LitigationRelatedReportListFragment : StrategyAssistBaseFragment() {
    private lateinit var mDataBinding: FragmentReportListLitigationRelatedBinding
    private var queryViewModel: QueryViewModel? = null
    /**
     * Sent as the record type to getReportRecordList and as goods_id when fetching a detail URL;
     * while it is empty, list loads and detail opening do nothing.
     */
    private var typeKey: String? = ""
    private var dataListAdapter: LitigationRelatedListAdapter? = null
    private var quickAdapterHelper: QuickAdapterHelper? = null
    /**
     * Set by onMessageEvent and cleared by checkRefreshListData, so one event causes at most one
     * reload on the next resume.
     */
    private var isRefresh: Boolean = false
    /**
     * Created on first delete request, reused afterwards, and dismissed and dropped in onDestroy.
     */
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create is called on the factory directly, so this instance is built here for this
        // fragment object rather than taken from a ViewModelStore.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application).create(
            QueryViewModel::class.java)
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; onMessageEvent guards with isAdded.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Also performs the initial load, because the adapter has no items on the first resume.
        checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        clearAlertDialog()
    }

    private fun clearAlertDialog() {
        try {
            // The dismiss is wrapped in try/catch, so any exception it throws during teardown is
            // only printed.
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
        savedInstanceState: Bundle?,
    ): View? {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
            R.layout.fragment_report_list_litigation_related,
            container,
            false)
        // Runs after the binding exists, because initView sets up the RecyclerView and refresh
        // layout through it.
        initView()
        return mDataBinding.root
    }

    private fun initView() {
        dataListAdapter = LitigationRelatedListAdapter(mContext)
        // Needed for the stateView assigned on a failed load to be displayed when the list is
        // empty.
        dataListAdapter!!.isStateViewEnable = true
        dataListAdapter!!.setOnListClickItemListener(object : LitigationRelatedListAdapter.OnListClickItemListener {
            override fun onItemClickBack(listItem: ReportRecordItemInfo?, position: Int) {
                // Taps on items without an id are ignored.
                if (!TextUtils.isEmpty(listItem?.id)) {
                    checkProductDetail(listItem)
                }
            }

            override fun onItemDeleteClick(listItem: ReportRecordItemInfo?, position: Int) {
                showDeleteItemDialog(listItem, position)
            }
        })
        // Only the helper's combined adapter goes to the RecyclerView; the list adapter stays
        // reachable as contentAdapter for row removal.
        quickAdapterHelper = QuickAdapterHelper.Builder(dataListAdapter!!).build()
        mDataBinding.listRecyclerView.adapter = quickAdapterHelper!!.adapter
        val layoutManager = RecyclerViewLinearlayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding.listRecyclerView.layoutManager = layoutManager
        mDataBinding.refreshLayout.setEnableRefresh(true)
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh goes through onRefresh, which also clears footers and re-enables
        // load-more before asking for the first page.
        mDataBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Load-more asks for a following page (isPullDown false) without a progress dialog.
        mDataBinding.refreshLayout.setOnLoadMoreListener { refreshReportInfoList(false, false) }
        subscribeLawInfoList()
    }

    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?, position: Int) {
        if (deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        // The listener is reassigned on every request, so confirming deletes the item and position
        // from the latest click, not from the click that created the dialog.
        deleteReportRecordAlertDialog?.setAffirmClickListener { v ->
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem, position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")
        if (deleteReportRecordAlertDialog != null && !deleteReportRecordAlertDialog!!.isShowing) {
            deleteReportRecordAlertDialog?.show()
        }
    }

    /**
     * 开始删除
     *
     * @param listItem 删除项信息
     * @param position 删除项所在索引
     */
    private fun startDeleteItemAction(listItem: ReportRecordItemInfo?, position: Int) {
        // Without an nid there is nothing to send, so no request or dialog is started.
        if (TextUtils.isEmpty(listItem?.nid)) {
            return
        }
        showProgressDialog()
        val nameMap: MutableMap<String, String?> = HashMap()
        nameMap["nid"] = listItem?.nid
        nameMap["token"] = BaseAppApplication.getUserToken()
        queryViewModel?.getDeleteReportRecordResult(nameMap)
            ?.observe(viewLifecycleOwner) { result ->
                dismissProgressDialog()
                // "2000" marks success; "-000002" in errorCodeLocal gets a fixed message, and any
                // other failure shows the server message.
                if ("2000" == result?.code) {
                    ToastUtils.show(result?.message)
                    // Uses the position captured at click time to remove the row.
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
            // Removal goes through the helper's contentAdapter; an exception such as an
            // out-of-range position is caught and only printed.
            quickAdapterHelper?.contentAdapter?.removeAt(position)
            val adapterList = dataListAdapter?.items
            // When the last row is deleted, the first page is reloaded so the empty row or error
            // view can appear.
            if (adapterList != null && adapterList.isEmpty()) {
                onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // Status "1" opens the detail page and "-1" reopens the query page; any other status makes
        // the tap do nothing.
        if ("1" == listItem?.status) {
            // 显示
            getProductDetailUrlResult(listItem)
        } else if ("-1" == listItem?.status) {
            // 重新查询
            queryAgain(listItem)
        }
    }

    /**
     * 重新查询
     *
     * @param listItem
     */
    private fun queryAgain(listItem: ReportRecordItemInfo?) {
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            // The emptiness check is on id, but the value passed on is goods_id.
            bundle.putString("KEY_ID", listItem?.goods_id)
            if (!TextUtils.isEmpty(listItem?.goods_name)) {
                bundle.putString("KEY_TITLE", listItem?.goods_name)
            }
            NavigationUtil.navigation(mContext, bundle, LitigationRelatedQueryPage::class.java, false)
        }
    }

    /**
     *获取链接
     */
    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        if (!TextUtils.isEmpty(typeKey)) {
            if (TextUtils.isEmpty(listItem?.nid)) {
                return
            }
            showProgressDialog()
            val nameMap: MutableMap<String, String?> = HashMap()
            nameMap["token"] = BaseAppApplication.getUserToken()
            // typeKey, not the item's own goods_id, is sent as goods_id.
            nameMap["goods_id"] = typeKey
            nameMap["nid"] = listItem?.nid
            queryViewModel?.getProductDetailUrlResult(nameMap)?.observe(viewLifecycleOwner,
                Observer { result ->
                    if (isAdded()) {
                        // The dialog is dismissed 300 ms after the result arrives, while the
                        // result is handled at once.
                        mDataBinding.contentLayout.postDelayed({ dismissProgressDialog() },
                            300)
                        if ("2000" == result?.code) {
                            // 跳转查询详情
                            openQueryDetailUrl(result?.info,
                                listItem?.goods_name)
                        } else if ("-000002" == result?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(result?.message)
                        }
                    }
                })
        }
    }

    private fun openQueryDetailUrl(urlString: String?, productName: String?) {
        if (!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(urlString)) {
            val bundle = Bundle()
            bundle.putString("keywebviewurl", urlString)
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("keywebviewtitle", productName)
            }
            // The page is opened with the title-change flag set even when no title was put in the
            // bundle.
            bundle.putBoolean("keywebviewchangetitle", true)
            NavigationUtil.navigation(mContext,
                bundle,
                QueryDetailsWebActivity::class.java,
                false)
        }
    }

    private fun subscribeLawInfoList() {
        queryViewModel?.reportRecordListResult?.observe(viewLifecycleOwner, Observer { result ->
            if (isAdded()) {
                // The progress dialog closes 500 ms after the result arrives.
                if (isProgressDialogShowing()) {
                    mDataBinding.refreshLayout.postDelayed({ dismissProgressDialog() },
                        500)
                }
                // Both indicators are stopped on any result, whichever gesture started the load.
                if (mDataBinding.refreshLayout.isRefreshing) {
                    mDataBinding.refreshLayout.finishRefresh()
                }
                if (mDataBinding.refreshLayout.isLoading) {
                    mDataBinding.refreshLayout.finishLoadMore()
                }
                if ("2000" == result?.code) {
                    setRecordInfoList(result)
                } else {
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                    // A later page that fails leaves the rows already loaded in place.
                    if (result?.isPullDown != true && dataListAdapter?.items?.isEmpty() == false) return@Observer
                    // Reached on a failed first page or with an empty list: rows are cleared and
                    // an error view is set whose tap reloads the first page with a dialog.
                    dataListAdapter?.submitList(ArrayList())
                    val errorView = getLayoutInflater()
                        .inflate(R.layout.view_error, mDataBinding.listRecyclerView, false)
                    errorView.setOnClickListener { refreshReportInfoList(true) }
                    dataListAdapter?.stateView = errorView
                }
            }
        })
    }

    private fun setRecordInfoList(result: ReportRecordListResult?) {
        // Existing footer or empty adapters are removed first so that footers from earlier results
        // do not stack.
        val beforeAdapterList = quickAdapterHelper?.beforeAdapterList
        if (beforeAdapterList != null && !beforeAdapterList.isEmpty()) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        val afterAdapterList = quickAdapterHelper?.afterAdapterList
        if (afterAdapterList != null && !afterAdapterList.isEmpty()) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        if (result != null && result.isPullDown) {
            if (result != null && result.info != null && !result?.info!!.isEmpty()) {
                dataListAdapter?.submitList(result.info)
                // A first page with fewer than 15 rows, for example 10, gets the hint-more footer;
                // tapping it requests a following page with a dialog, and load-more stays enabled.
                if (result!!.info!!.size < 15) {
                    setFooterViewHintMore()
                }
            } else {
                // An empty or missing first page disables load-more, clears the error view and
                // adds the empty row, whose tap reloads with a dialog.
                mDataBinding.refreshLayout.setEnableLoadMore(false)
                dataListAdapter?.submitList(ArrayList())
                dataListAdapter?.stateView = null
                setAdapterEmptyView()
            }
        } else {
            if (result != null && result.info != null && !result?.info!!.isEmpty()) {
                // A following page with rows is appended after those already shown.
                dataListAdapter?.addAll(result.info!!)
            } else {
                // An empty following page ends paging: load-more is turned off and the no-more
                // footer is added.
                mDataBinding.refreshLayout.setEnableLoadMore(false)
                setFooterView()
            }
        }
    }

    private fun setFooterViewHintMore() {
        quickAdapterHelper?.addAfterAdapter(HintMoreFooterAdapter().setOnItemClickListener { adapter, holder, position ->
            refreshReportInfoList(false, true)
        })
    }

    private fun setFooterView() {
        // The footer's click listener does nothing.
        quickAdapterHelper?.addAfterAdapter(NoMoreFooterAdapter().setOnItemClickListener { adapter, holder, position -> })
    }

    private fun setAdapterEmptyView() {
        quickAdapterHelper?.addAfterAdapter(ReportRecordListEmptyAdapter().setOnItemClickListener { adapter, holder, position ->
            refreshReportInfoList(true)
        })
    }

    private fun onRefresh() {
        // Reloading the first page this way shows no dialog, only the refresh layout's own
        // indicator.
        refreshReportInfoList(false)
    }

    private fun refreshReportInfoList(showDialog: Boolean) {
        if (isAdded()) {
            // Footers are cleared and load-more is re-enabled here, because an earlier empty page
            // may have turned it off.
            quickAdapterHelper?.clearBeforeAdapters()
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding.refreshLayout.setEnableLoadMore(true)
            refreshReportInfoList(true, showDialog)
        }
    }

    /**
     * 刷新数据
     *
     * @param isPullDown 设置是否刷新数据
     * @param showDialog 是否弹出等待loading
     */
    private fun refreshReportInfoList(isPullDown: Boolean, showDialog: Boolean) {
        try {
            if (TextUtils.isEmpty(typeKey)) {
                return
            }
            if (showDialog) {
                showProgressDialog()
            }
            // showDialog is passed on to the view model as well.
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkRefreshListData() {
        val dataSource = dataListAdapter
        // Reloads when nothing is shown yet or when an event has flagged the list.
        if (dataSource?.items?.isEmpty() == true || isRefresh) {
            isRefresh = false
            onRefresh()
        }
    }

    /**
     * Both messages only set the flag, so the reload waits for the next onResume instead of
     * running while the fragment may be hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if (isAdded()) {
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message
                || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message
            ) {
                isRefresh = true
            }
        }
    }

    /**
     * Must be called before the first resume for the initial load to request anything.
     */
    fun setKeyValue(typeKeyValue: String?) {
        typeKey = typeKeyValue
    }
}
