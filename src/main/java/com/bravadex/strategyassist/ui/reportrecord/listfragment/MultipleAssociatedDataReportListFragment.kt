/*
 * Shows a paged list of report records for one type key, with pull-to-refresh, load-more, delete
 * and open-detail actions. A shared QueryViewModel exposes reportRecordListResult, and one
 * observer on it turns each page result into list rows, footers or an error or empty state. Loads
 * go through refreshReportInfoList, which does nothing until setKeyValue has supplied a non-empty
 * type key. Event bus messages only set a flag; onResume then reloads the first page when that
 * flag is set or the list is empty. Delete and detail requests each observe their own LiveData and
 * update the list or navigate when the result arrives.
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
import com.bravadex.strategyassist.databinding.FragmentReportListMultipleAssociatedBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.DeleteReportRecordAlertDialog
import com.bravadex.strategyassist.ui.query.function.multipleassociateddata.MultipleAssociatedDataQueryPage
import com.bravadex.strategyassist.ui.reportrecord.adapter.MultipleAssociatedDataListAdapter
import com.bravadex.strategyassist.ui.reportrecord.adapter.ReportRecordListEmptyAdapter
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.adapter.other.HintMoreFooterAdapter
import com.bravadex.strategyassist.widget.adapter.other.NoMoreFooterAdapter
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultipleAssociatedDataReportListFragment : StrategyAssistBaseFragment() {

    /**
     * Binding created in onCreateView; views are reached through it with safe calls.
     */
    private var mDataBinding: FragmentReportListMultipleAssociatedBinding? = null

    /**
     * Wraps dataListAdapter so footer and empty adapters can be placed after the rows without
     * touching the row data.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private var dataListAdapter: MultipleAssociatedDataListAdapter? = null

    private var queryViewModel: QueryViewModel? = null
    /**
     * Sent as the goods_id of list and detail requests; while empty, no list load or detail
     * opening happens.
     */
    private var typeKey = ""
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog? = null

    /**
     * Set by an event bus message and consumed on the next onResume, so a reload waits until the
     * page is visible.
     */
    private var isRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory's create is called directly, so each onCreate builds its own QueryViewModel
        // instance; mActivity must already be set here because of the non-null assertion.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity!!.application).create(
            QueryViewModel::class.java
        )
        registerEventBus()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, reloading only when the list is empty or a refresh was flagged.
        checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // Dismisses any open delete dialog so it does not outlive the fragment.
        clearAlertDialog()
    }

    private fun clearAlertDialog(){
        try {
            if (deleteReportRecordAlertDialog != null && deleteReportRecordAlertDialog?.isShowing == true) {
                deleteReportRecordAlertDialog?.dismiss()
            }
            deleteReportRecordAlertDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_report_list_multiple_associated, container, false)
        // initView starts observing the list LiveData with viewLifecycleOwner, so it must run
        // here, after the view exists.
        initView()
        return mDataBinding?.root
    }

    private fun initView() {
        dataListAdapter = MultipleAssociatedDataListAdapter(mContext).apply {
            // Lets the adapter show stateView, which the error branch of the list observer sets.
            isStateViewEnable = true
        }
        dataListAdapter?.setOnListClickItemListener(object : MultipleAssociatedDataListAdapter.OnListClickItemListener {
            override fun onItemClickBack(listItem: ReportRecordItemInfo?,  position: Int){
                // Items without an id are ignored on tap.
                if (!TextUtils.isEmpty(listItem?.id)) {
                    checkProductDetail(listItem)
                }
            }

            override fun onItemDeleteClick(listItemDelete: ReportRecordItemInfo?,  position: Int){
                showDeleteItemDialog(listItemDelete,position)
            }
        })

        // The helper's combined adapter, not dataListAdapter itself, is attached to the
        // RecyclerView, so positions refer to the content adapter.
        quickAdapterHelper = QuickAdapterHelper.Builder(dataListAdapter!!).build()

        mDataBinding?.listRecyclerView?.setAdapter(quickAdapterHelper?.adapter)

        val recyclerViewLinearlayoutManager = RecyclerViewLinearlayoutManager(mContext)
        recyclerViewLinearlayoutManager.setOrientation(RecyclerView.VERTICAL)
        mDataBinding?.listRecyclerView?.setLayoutManager(recyclerViewLinearlayoutManager)
        //初始化刷新数据
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        //初始化加载更多
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            // Load-more asks for the next page (isPullDown false) without a progress dialog.
            refreshReportInfoList(false, false)
        }

        subscribeLawInfoList()
    }

    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?,  position: Int){
        // The dialog is created once and reused; its confirm listener is replaced on each call, so
        // it always acts on the item most recently tapped.
        if(deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        deleteReportRecordAlertDialog?.setAffirmClickListener {
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem,position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")

        if(deleteReportRecordAlertDialog!=null && !deleteReportRecordAlertDialog!!.isShowing){
            deleteReportRecordAlertDialog?.show()
        }
    }

    private fun startDeleteItemAction(listItemDelete: ReportRecordItemInfo?,  position: Int){
        // Nothing is sent without an nid, because the server identifies the record by it.
        if(TextUtils.isEmpty(listItemDelete?.nid)){
            return
        }
        showProgressDialog()
        val params: MutableMap<String,String> = HashMap()
        params["nid"]= listItemDelete?.nid.toString()
        params["token"]= BaseAppApplication.getUserToken()
        queryViewModel?.getDeleteReportRecordResult(params)?.observe(viewLifecycleOwner, Observer { baseResult ->
            dismissProgressDialog()
            // Only code "2000" removes the row locally; errorCodeLocal "-000002" gets a fixed
            // message and any other result shows the server message.
            if("2000" == baseResult?.code){
                ToastUtils.show(baseResult?.message)
                //删除成功本地数据刷新
                changeListAdapter(listItemDelete,position)
            } else if("-000002" == baseResult?.errorCodeLocal){
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else{
                ToastUtils.show(baseResult?.message)
            }
        })
    }

    private fun changeListAdapter(listItemDelete: ReportRecordItemInfo?,  position: Int){
        try {
            // Removes by the adapter position captured when delete was tapped; an out-of-range
            // position throws and is only logged.
            quickAdapterHelper?.contentAdapter?.removeAt(position)
            // Removing the last row reloads the first page, which then shows the empty view.
            if (dataListAdapter?.items != null && dataListAdapter?.items?.isEmpty() == true) {
                onRefresh()
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // Status "1" opens the detail page and "-1" restarts the query page; any other status does
        // nothing.
        if ("1"==listItem?.status) {
            //说明请求数据成功
            getProductDetailUrlResult(listItem)
        } else if ("-1"==listItem?.status) {
            //说明当前生成失败，应该重新生成
            queryAgain(listItem)
        }
    }

    private fun queryAgain(listItem: ReportRecordItemInfo?){
        if (!TextUtils.isEmpty(listItem?.id)) {
            val queryBundle = Bundle()
            // The guard tests id, but the query page gets goods_id as KEY_ID, and the title only
            // when goods_name is non-empty.
            queryBundle.putString("KEY_ID", listItem?.goods_id)
            if(!TextUtils.isEmpty(listItem?.goods_name)) {
                queryBundle.putString("KEY_TITLE", listItem?.goods_name)
            }
            NavigationUtil.navigation(mContext, queryBundle, MultipleAssociatedDataQueryPage::class.java, false)
        }
    }

    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        // Both the type key and the record's nid are required; otherwise no request is made and no
        // dialog is shown.
        if (TextUtils.isEmpty(typeKey) || TextUtils.isEmpty(listItem?.nid)) {
            return
        }
        showProgressDialog()
        val params: MutableMap<String, String> = HashMap()
        params["token"] = BaseAppApplication.getUserToken()
        // goods_id is the fragment's type key, not the item's own goods_id.
        params["goods_id"] = typeKey
        params["nid"] = listItem?.nid.toString()
        queryViewModel?.getProductDetailUrlResult(params)
            ?.observe(viewLifecycleOwner, Observer { baseQueryResultString ->
                if (!isAdded) {
                    return@Observer
                }
                if (mDataBinding?.contentLayout != null) {
                    // The dialog is dismissed 300 ms after the result arrives, and only if
                    // contentLayout exists.
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300)
                }

                if ("2000" == baseQueryResultString?.code) {
                    openQueryDetailUrl(baseQueryResultString?.info, listItem?.goods_name)
                } else if ("-000002" == baseQueryResultString?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(baseQueryResultString?.message)
                }
            })
    }

    private fun openQueryDetailUrl(urlString: String?, productName: String?){
        if (TextUtils.isEmpty(typeKey)) {
            return
        }
        if (TextUtils.isEmpty(urlString)) {
            return
        }
        val queryBundle = Bundle()
        queryBundle.putString("keywebviewurl", urlString)
        if (!TextUtils.isEmpty(productName)) {
            queryBundle.putString("keywebviewtitle", productName)
        }
        queryBundle.putBoolean("keywebviewchangetitle", true)
        // The web page receives the URL, an optional title, and keywebviewchangetitle set to true.
        NavigationUtil.navigation(mContext, queryBundle, QueryDetailsWebActivity::class.java, false)
    }

    private fun subscribeLawInfoList() {
        // Single observer for every page result, first page or later.
        queryViewModel?.reportRecordListResult?.observe(viewLifecycleOwner, Observer { queryRecordListDetail ->
            if (!isAdded) {
                return@Observer
            }
            // A dialog shown by a dialog-mode load is closed 500 ms later.
            if (isProgressDialogShowing()) {
                if (mDataBinding?.refreshLayout != null) {
                    mDataBinding?.refreshLayout?.postDelayed({ dismissProgressDialog() }, 500)
                }
            }
            // Ends whichever refresh or load-more animation is running, so the layout accepts the
            // next gesture.
            if (mDataBinding?.refreshLayout != null && mDataBinding?.refreshLayout?.isRefreshing == true) {
                mDataBinding?.refreshLayout?.finishRefresh()
            }
            if (mDataBinding?.refreshLayout != null && mDataBinding!!.refreshLayout.isLoading) {
                mDataBinding?.refreshLayout?.finishLoadMore()
            }
            if ("2000" == queryRecordListDetail?.code) {
                setRecordInfoList(queryRecordListDetail)
            } else {
                if ("-000002" == queryRecordListDetail?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(queryRecordListDetail?.message)
                }
                // A later page that fails leaves the rows already loaded in place.
                if (queryRecordListDetail?.isPullDown != true && dataListAdapter?.items?.isEmpty() == false) return@Observer
                // Clears the rows and shows an error view; tapping it reloads the first page with
                // a dialog.
                dataListAdapter?.submitList(ArrayList())
                val errorView = layoutInflater.inflate(R.layout.view_error, mDataBinding?.listRecyclerView, false)
                errorView.setOnClickListener { refreshReportInfoList(true) }
                dataListAdapter?.stateView = errorView
            }
        })
    }

    private fun setRecordInfoList(queryRecordListPageInfo: ReportRecordListResult?){
        // Old footers and the empty view are removed before each result, so they never stack.
        if (quickAdapterHelper?.beforeAdapterList != null && quickAdapterHelper!!.beforeAdapterList.isNotEmpty()) {
            quickAdapterHelper?.clearBeforeAdapters()
        }

        if (quickAdapterHelper?.afterAdapterList != null && quickAdapterHelper!!.afterAdapterList.isNotEmpty()) {
            quickAdapterHelper?.clearAfterAdapters()
        }

        if (queryRecordListPageInfo != null) {
            if (queryRecordListPageInfo.isPullDown) {
                // An empty or null first page disables load-more and shows the empty adapter
                // instead of a state view.
                if (queryRecordListPageInfo.info == null || queryRecordListPageInfo.info.isEmpty()) {
                    mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                    dataListAdapter?.submitList(ArrayList())
                    dataListAdapter?.stateView = null
                    setAdapterEmptyView()
                } else {
                    dataListAdapter?.submitList(queryRecordListPageInfo.info)
                    // A short first page gets a tappable load-more footer: 10 rows adds the
                    // footer, while 15 or more adds none and leaves load-more to the swipe
                    // gesture.
                    if (queryRecordListPageInfo.info != null && queryRecordListPageInfo.info.size < 15) {
                        setFooterViewHintMore()
                    }
                }
            } else {
                // An empty later page disables load-more and shows the no-more footer; a non-empty
                // page is appended with addAll.
                if (queryRecordListPageInfo.info == null || queryRecordListPageInfo.info.isEmpty()) {
                    mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                    setFooterView()
                } else {
                    dataListAdapter?.addAll(queryRecordListPageInfo.info)
                }
            }
        } else {
            // A null result disables load-more and shows the no-more footer.
            mDataBinding?.refreshLayout?.setEnableLoadMore(false)
            setFooterView()
        }
    }

    /**
     * 设置底部存在显示加载更多的情况
     */
    private fun setFooterViewHintMore() {
        // Tapping this footer loads the next page with a progress dialog.
        quickAdapterHelper?.addAfterAdapter(
            HintMoreFooterAdapter().setOnItemClickListener { adapter, view, position -> refreshReportInfoList(false, true) })
    }

    /**
     * 设置底部存在显示没有更多数据的情况
     */
    private fun setFooterView() {
        quickAdapterHelper?.addAfterAdapter(
            NoMoreFooterAdapter().setOnItemClickListener { adapter, view, position -> })
    }

    /**
     * 设置空白列表存在按钮
     */
    private fun setAdapterEmptyView() {
        quickAdapterHelper?.addAfterAdapter(
            ReportRecordListEmptyAdapter().setOnItemClickListener { adapter, view, position -> refreshReportInfoList(true) })
    }


    private fun onRefresh() {
        // Pull-to-refresh and internal reloads use no progress dialog.
        refreshReportInfoList(false)
    }

    private fun refreshReportInfoList(showDialog: Boolean){
        // Skipped when detached, since the binding and layoutInflater may be unusable.
        if (!isAdded) {
            return
        }
        // Clears footers and re-enables load-more before asking for page one, because an earlier
        // last page may have disabled it.
        quickAdapterHelper?.clearBeforeAdapters()
        quickAdapterHelper?.clearAfterAdapters()
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        refreshReportInfoList(true, showDialog)
    }

    private fun refreshReportInfoList(isPullDown:Boolean, showDialog: Boolean){
        try {
            // Without a type key no request is sent and no dialog is shown.
            if (TextUtils.isEmpty(typeKey)) {
                return
            }
            if (showDialog) {
                showProgressDialog()
            }
            // The result comes back through reportRecordListResult, not as a return value.
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    private fun checkRefreshListData(){
        // A list with rows is kept unless a refresh was flagged; a null adapter counts as not
        // empty.
        if((dataListAdapter!=null && dataListAdapter?.items!=null && dataListAdapter?.items?.isEmpty() == true) || isRefresh){
            isRefresh = false
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if(isAdded) {
            // Only these two messages flag a refresh, and only while the fragment is added; the
            // reload itself waits for onResume.
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message) {
                isRefresh = true
            }
        }
    }

    fun setKeyValue(typeKeyValue: String?) {
        // Null is stored as an empty key, which blocks loading.
        typeKey = typeKeyValue ?: ""
    }

}
