/*
 * Shows a pull-to-refresh, pageable list of report records for the key passed to setKeyValue,
 * loading pages through QueryViewModel and rendering them with JudgmentDebtorInfoListAdapter
 * inside a QuickAdapterHelper. Every page result arrives through one observer of
 * reportRecordListResult; the first page replaces the rows and later pages append to them. Footer
 * adapters for "hint more", "no more" or empty states sit after the content and are cleared before
 * each new result is applied. Tapping a row either opens a detail web page or restarts a query,
 * depending on its status. The delete action goes through a reused confirmation dialog. EventBus
 * messages only set a flag, and the reload happens at the next onResume.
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
import com.bravadex.strategyassist.databinding.FragmentReportListJudgmentDebtorBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.DeleteReportRecordAlertDialog
import com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo.JudgmentDebtorInfoQueryPage
import com.bravadex.strategyassist.ui.reportrecord.adapter.JudgmentDebtorInfoListAdapter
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
 * 被执行人信息的报告记录列表Fragment
 */
class JudgmentDebtorInfoReportListFragment : StrategyAssistBaseFragment() {
    /**
     * Holds the inflated layout; it is set in onCreateView and read with safe calls everywhere
     * else.
     */
    private var mDataBinding: FragmentReportListJudgmentDebtorBinding? = null

    /**
     * Built straight from the factory in onCreate, so this fragment instance keeps its own
     * QueryViewModel.
     */
    private var queryViewModel: QueryViewModel? = null

    private var quickAdapterHelper: QuickAdapterHelper? = null

    private var dataListAdapter: JudgmentDebtorInfoListAdapter? = null

    /**
     * Set by onMessageEvent and consumed by checkRefreshListData, so a list-change message forces
     * one reload on the next resume.
     */
    private var isRefresh = false

    /**
     * Starts empty, and every load or detail request returns early while it is empty, so nothing
     * is fetched until setKeyValue supplies a value.
     */
    private var typeKey: String? = ""

    /**
     * Created lazily on the first delete and reused afterwards; clearAlertDialog releases it in
     * onDestroy.
     */
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(QueryViewModel::class.java)
        // Paired with unregisterEventBus in onDestroy, so onMessageEvent receives messages for the
        // fragment's whole life and not only while its view exists.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page when the list is empty or a change message arrived while the
        // fragment was away.
        checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        clearAlertDialog()
    }

    /**
     * Dismisses the dialog only when it is showing and then drops the reference; any exception
     * thrown while dismissing is printed and ignored.
     */
    private fun clearAlertDialog() {
        try {
            if (null != deleteReportRecordAlertDialog && deleteReportRecordAlertDialog!!.isShowing) {
                deleteReportRecordAlertDialog!!.dismiss()
            }
            deleteReportRecordAlertDialog = null
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_report_list_judgment_debtor,
            container,
            false
        )
        // initView wires the adapter and registers the list observer, so it must run after the
        // binding is inflated.
        initView()
        return mDataBinding?.root
    }

    private fun initView() {
        //初始化适配器
        dataListAdapter = JudgmentDebtorInfoListAdapter(mContext).apply {
            // Lets the adapter show an error view through stateView when a first-page load fails.
            isStateViewEnable = true
        }
        dataListAdapter!!.setOnListClickItemListener(object :
            JudgmentDebtorInfoListAdapter.OnListClickItemListener {
            override fun onItemClickBack(listItem: ReportRecordItemInfo?, position: Int) {
                // Rows without an id ignore taps.
                if (TextUtils.isEmpty(listItem?.id)) {
                    return
                }
                checkProductDetail(listItem)
            }

            override fun onItemDeleteClick(listItem: ReportRecordItemInfo?, position: Int) {
                showDeleteItemDialog(listItem, position)
            }
        })
        // Wraps the content adapter so footers can be added and removed around it without touching
        // the rows.
        quickAdapterHelper = QuickAdapterHelper.Builder(dataListAdapter!!)
            .build()
        mDataBinding?.listRecyclerView?.adapter = quickAdapterHelper?.adapter
        val manager = RecyclerViewLinearlayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        mDataBinding?.listRecyclerView?.layoutManager = manager

        mDataBinding?.refreshLayout?.setEnableRefresh(true)//启用刷新
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)//启用加载更多
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            onRefresh()
        }//刷新
        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            // Swipe-up loads the next page without a progress dialog.
            refreshReportInfoList(false, false)
        }//加载更多
        subscribeLawInfoList()

    }

    /**
     * 删除数据
     */
    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?, position: Int) {
        if (deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        // The confirm listener is replaced on every call, so the reused dialog always deletes the
        // item and position from the latest tap.
        deleteReportRecordAlertDialog?.setAffirmClickListener {
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem, position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")
        if (deleteReportRecordAlertDialog?.isShowing == false) {
            deleteReportRecordAlertDialog?.show()
        }
    }

    /**
     * 删除数据
     */
    private fun startDeleteItemAction(listItem: ReportRecordItemInfo?, position: Int) {
        // Deletion is keyed by nid and not id, so a row with no nid cannot be deleted.
        if (TextUtils.isEmpty(listItem?.nid)) {
            return
        }
        showProgressDialog()
        val map: MutableMap<String, Any?> = HashMap()
        map["nid"] = listItem?.nid
        map["token"] = BaseAppApplication.getUserToken()
        queryViewModel?.getDeleteReportRecordResult(map)?.observe(viewLifecycleOwner, { result ->
            dismissProgressDialog()
            // A code of "2000" removes the row locally instead of reloading the whole list.
            if ("2000" == result?.code) {
                ToastUtils.show(result?.message)
                changeListAdapter(listItem, position)
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        })
    }

    /**
     * 改变列表
     */
    private fun changeListAdapter(listItem: ReportRecordItemInfo?, position: Int) {
        try {
            // Removes by adapter position. If the position is out of range, the exception is
            // caught and printed and the list stays as it was.
            quickAdapterHelper?.contentAdapter?.removeAt(position)
            // Deleting the last row reloads from the first page, so the empty footer replaces a
            // blank list.
            if (dataListAdapter?.items?.isEmpty() == true) {
                onRefresh()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 产品详情URL处理
     */
    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // A status of "1" opens the stored report, "-1" reopens the query page, and any other
        // status makes the tap do nothing.
        if ("1" == listItem?.status) {
            getProductDetailUrlResult(listItem)
        } else if ("-1" == listItem?.status) {
            queryAgain(listItem)
        }
    }

    /**
     * 重新查询
     */
    private fun queryAgain(listItem: ReportRecordItemInfo?) {
        // The guard checks id, but the bundle carries goods_id under "KEY_ID", with goods_name as
        // the optional title.
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            bundle.putString(
                "KEY_ID", listItem?.goods_id
            )
            if (!TextUtils.isEmpty(listItem?.goods_name)) {
                bundle.putString(
                    "KEY_TITLE", listItem?.goods_name
                )
            }
            NavigationUtil.navigation(mContext,
                bundle,
                JudgmentDebtorInfoQueryPage::class.java,
                false
            )
        }
    }

    /**
     * 获取产品详情的URL
     */
    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        // Both the list key and the row's nid are required to request the URL; without either, no
        // dialog is shown and no request is made.
        if (TextUtils.isEmpty(typeKey)) {
            return
        }
        if (TextUtils.isEmpty(listItem?.nid)) {
            return
        }
        showProgressDialog()
        val map: MutableMap<String, Any?> = HashMap()
        map["token"] = BaseAppApplication.getUserToken()
        map["goods_id"] = typeKey
        map["nid"] = listItem?.nid
        queryViewModel?.getProductDetailUrlResult(map)?.observe(viewLifecycleOwner, { result ->
            if (isAdded) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == result?.code) {
                    // On success, info holds the URL that openQueryDetailUrl hands to the web
                    // screen, titled with the product name.
                    openQueryDetailUrl(result?.info, listItem?.goods_name)
                } else if ("-000002" == result?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(result?.message)
                }
            }
        })
    }

    private fun openQueryDetailUrl(urlString: String?, productName: String?) {
        if (TextUtils.isEmpty(typeKey)) {
            return
        }
        if (TextUtils.isEmpty(urlString)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("keywebviewurl", urlString)
        if (!TextUtils.isEmpty(productName)) {
            bundle.putString("keywebviewtitle", productName)
        }
        // The boolean "keywebviewchangetitle" is always passed as true.
        bundle.putBoolean("keywebviewchangetitle", true)
        NavigationUtil.navigation(mContext, bundle, QueryDetailsWebActivity::class.java, false)
    }

    private fun subscribeLawInfoList() {
        // A single observer serves first pages, later pages and retries; isPullDown on the result
        // tells which kind of load it answers.
        queryViewModel?.reportRecordListResult?.observe(viewLifecycleOwner) { result ->
            if (isAdded) {
                if (isProgressDialogShowing) {
                    mDataBinding?.refreshLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 500)
                }
                // Both the refresh and the load-more spinners are stopped before the result is
                // applied, whichever gesture started the load.
                if (mDataBinding?.refreshLayout?.isRefreshing == true) {
                    mDataBinding?.refreshLayout?.finishRefresh()
                }
                if (mDataBinding?.refreshLayout?.isLoading == true) {
                    mDataBinding?.refreshLayout?.finishLoadMore()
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
                    if (result?.isPullDown != true && dataListAdapter?.items?.isEmpty() == false) return@observe
                    // Empties the rows before setting stateView, so the error view shows in their
                    // place; tapping it reloads the first page with a dialog.
                    dataListAdapter?.submitList(arrayListOf())
                    val errorView = layoutInflater.inflate(
                        R.layout.view_error,
                        mDataBinding?.listRecyclerView, false
                    )
                    errorView?.setOnClickListener {
                        refreshReportInfoList(true)
                    }
                    dataListAdapter?.stateView = errorView
                }
            }
        }
    }

    /**
     * 列表数据
     */
    private fun setRecordInfoList(result: ReportRecordListResult?) {
        // Removing old footers first keeps them from stacking. It also means a page that appends
        // rows drops the "hint more" footer.
        if (quickAdapterHelper?.beforeAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        if (quickAdapterHelper?.afterAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        if (result?.isPullDown == true) {
            if (null != result.info && result.info?.isNotEmpty()!!) {
                dataListAdapter?.submitList(result.info)
                // A first page of fewer than 15 rows gets the "hint more" footer. For example, 10
                // rows add the footer, while 15 rows leave loading to the swipe-up gesture.
                if (result.info!!.size < 15) {
                    setFooterViewHintMore()
                }
            } else {
                // An empty first page turns off load-more, clears the error state and adds the
                // empty adapter, whose tap reloads with a dialog.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                dataListAdapter?.submitList(arrayListOf())
                dataListAdapter?.stateView = null
                setAdapterEmptyView()
            }
        } else {
            if (null != result?.info && result.info?.isNotEmpty()!!) {
                dataListAdapter?.addAll(result.info!!)
            } else {
                // An empty later page ends paging: load-more is turned off and the "no more"
                // footer is appended.
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                setFooterView()
            }
        }
    }

    /**
     * 加载更多的提示
     */
    private fun setFooterViewHintMore() {
        val hintMoreAdapter = HintMoreFooterAdapter()
            .setOnItemClickListener { _, _, _ ->
                refreshReportInfoList(false, true)
            }
        quickAdapterHelper?.addAfterAdapter(hintMoreAdapter)
    }

    /**
     * 没有更多的提示
     */
    private fun setFooterView() {
        val noMoreAdapter = NoMoreFooterAdapter()
            .setOnItemClickListener { _, _, _ ->
            }
        quickAdapterHelper?.addAfterAdapter(noMoreAdapter)
    }

    /**
     * 展示为空的布局
     */
    private fun setAdapterEmptyView() {
        val emptyAdapter = ReportRecordListEmptyAdapter()
            .setOnItemClickListener { _, _, _ ->
                refreshReportInfoList(true)
            }
        quickAdapterHelper?.addAfterAdapter(emptyAdapter)
    }

    /**
     * 刷新数据
     */
    private fun onRefresh() {
        // Pull-to-refresh, resume and post-delete reloads all come here, and none of them shows a
        // progress dialog.
        refreshReportInfoList(false)
    }

    /**
     * 列表刷新数据
     */
    private fun refreshReportInfoList(showDialog: Boolean) {
        if (isAdded) {
            // Drops the footers and turns load-more back on, since an earlier empty page may have
            // turned it off, then asks for the first page.
            quickAdapterHelper?.clearBeforeAdapters()
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            refreshReportInfoList(true, showDialog)
        }
    }

    /**
     * 加载数据
     */
    private fun refreshReportInfoList(isPullDown: Boolean, showDialog: Boolean) {
        try {
            // With no key, the call returns before showing any dialog, so no spinner is left open.
            if (TextUtils.isEmpty(typeKey)) {
                return
            }
            if (showDialog) {
                showProgressDialog()
            }
            // The view model gets showDialog too, and its result reaches the fragment only through
            // the observer in subscribeLawInfoList.
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * 检查列表是否需要刷新
     */
    private fun checkRefreshListData() {
        // The flag is cleared before reloading, so one message causes exactly one refresh.
        if (dataListAdapter?.items?.isEmpty() == true || isRefresh) {
            isRefresh = false
            onRefresh()
        }
    }

    /**
     * 监听列表消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if (isAdded) {
            // Both message strings have the same effect, and messages received while the fragment
            // is detached are ignored.
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message) {
                isRefresh = true
            }
        }
    }

    /**
     * Must be called before the first resume for that resume's reload to fetch anything.
     */
    fun setKeyValue(typeKeyValue: String?) {
        typeKey = typeKeyValue
    }
}
