/*
 * Shows a paged list of report records for one typeKey, loaded through QueryViewModel.
 * Pull-to-refresh, the error view and the empty footer reload the first page, while load-more and
 * the hint footer ask for the next one. One LiveData observer gets every page result and uses its
 * isPullDown flag to decide whether to replace the rows or append to them. Clicking a row opens a
 * web detail page or a re-query page depending on its status, and the delete button removes the
 * row after a confirm dialog and a server call. setKeyValue must run before any load does
 * anything, because every request returns early while typeKey is empty.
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
import com.bravadex.strategyassist.databinding.FragmentReportListBossLitigationRelatedBinding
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

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BossLitigationRelatedReportListFragment : StrategyAssistBaseFragment() {
    /**
     * Null until onCreateView inflates it, so every view access goes through safe calls.
     */
    private var mDataBinding: FragmentReportListBossLitigationRelatedBinding? = null
    /**
     * Built straight from the factory in onCreate rather than fetched from a ViewModelStore, so a
     * new instance is made each time onCreate runs.
     */
    private var queryViewModel: QueryViewModel? = null
    /**
     * Wraps dataListAdapter so footer and empty-state adapters can be appended after the content
     * rows and cleared again.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private var dataListAdapter: LitigationRelatedListAdapter? = null
    /**
     * Stays empty until setKeyValue is called; while empty, both refreshReportInfoList and
     * getProductDetailUrlResult return without a request.
     */
    private var typeKey: String = ""
    private var deleteReportRecordAlertDialog: DeleteReportRecordAlertDialog?=null
    /**
     * Set by EventBus messages and read and reset in onResume, so the list reloads once when the
     * fragment becomes visible again.
     */
    private var isRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(QueryViewModel::class.java)
        // Registered here and unregistered in onDestroy, so messages that arrive while the
        // fragment is in the background still set isRefresh.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the list has no rows or a refresh was flagged, so coming back to a
        // filled list does not refetch it.
        checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // Dismisses a dialog that is still showing so its window does not outlive the fragment.
        clearAlertDialog()
    }

    private fun clearAlertDialog() {
        try {
            if (deleteReportRecordAlertDialog != null && deleteReportRecordAlertDialog!!.isShowing) {
                deleteReportRecordAlertDialog?.dismiss()
            }
            deleteReportRecordAlertDialog = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_report_list_boss_litigation_related, container, false
        )
        // Sets up the adapter, listeners and the list observer before the root view is returned.
        initView()
        return mDataBinding?.root
    }

    private fun initView() {
        dataListAdapter = LitigationRelatedListAdapter(mContext)
        // Enables the state view so the error view assigned in the failure branch of
        // subscribeLawInfoList is shown when there are no rows.
        dataListAdapter?.isStateViewEnable = true
        dataListAdapter?.setOnListClickItemListener(object: LitigationRelatedListAdapter.OnListClickItemListener{
            override fun onItemClickBack(listItem: ReportRecordItemInfo?,position: Int) {
                // Rows without an id are ignored; the rest go to checkProductDetail, which
                // branches on their status.
                if (!TextUtils.isEmpty(listItem?.id)) {
                    checkProductDetail(listItem)
                }
            }

            override fun onItemDeleteClick(listItem: ReportRecordItemInfo?,position: Int) {
                showDeleteItemDialog(listItem,position)
            }
        })
        quickAdapterHelper = QuickAdapterHelper.Builder(dataListAdapter!!).build()
        mDataBinding?.listRecyclerView?.adapter = quickAdapterHelper?.adapter
        val manager = RecyclerViewLinearlayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        mDataBinding?.listRecyclerView?.layoutManager = manager
        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        // Pull-down goes through onRefresh, which clears footers and reloads the first page
        // without the progress dialog.
        mDataBinding?.refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        mDataBinding?.refreshLayout?.setOnLoadMoreListener {
            // Load-more asks for the next page (isPullDown false) without the progress dialog;
            // setRecordInfoList switches it off once a page comes back empty.
            refreshReportInfoList(false, false)
        }
        subscribeLawInfoList()
    }

    private fun showDeleteItemDialog(listItem: ReportRecordItemInfo?,position: Int) {
        // A single dialog is reused, but the confirm listener is replaced on every call so it
        // deletes the row that was just clicked.
        if (deleteReportRecordAlertDialog == null) {
            deleteReportRecordAlertDialog = DeleteReportRecordAlertDialog(mContext)
        }
        deleteReportRecordAlertDialog?.setAffirmClickListener{
            deleteReportRecordAlertDialog?.dismiss()
            startDeleteItemAction(listItem,position)
        }
        deleteReportRecordAlertDialog?.setShowContentText("确认删除吗？")
        if (deleteReportRecordAlertDialog != null && !deleteReportRecordAlertDialog!!.isShowing) {
            deleteReportRecordAlertDialog?.show()
        }
    }

    private fun startDeleteItemAction(listItem: ReportRecordItemInfo?,position: Int) {
        // Without an nid the request cannot be built, so nothing happens and no progress dialog is
        // shown.
        if(TextUtils.isEmpty(listItem?.nid)) return
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["nid"] = listItem?.nid!!
        map["token"] = BaseAppApplication.getUserToken()
        queryViewModel?.getDeleteReportRecordResult(map)?.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            // "2000" is the only code this fragment treats as success; "-000002" in errorCodeLocal
            // gets a fixed toast instead of the server message.
            if ("2000" == it?.code) {
                ToastUtils.show(it?.message)
                // On success the row is removed locally rather than reloading the whole list.
                changeListAdapter(listItem,position)
            } else {
                if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    private fun changeListAdapter(listItem: ReportRecordItemInfo?,position: Int) {
        try {
            // Uses the position passed by the click callback; any exception from removing at that
            // index is caught and printed.
            quickAdapterHelper?.contentAdapter?.removeAt(position)
            // When the last row is removed, the first page is reloaded so the empty footer
            // appears; for example, deleting the only row leaves items empty and calls onRefresh.
            if(dataListAdapter?.items != null && dataListAdapter?.items!!.isEmpty()) {
                onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkProductDetail(listItem: ReportRecordItemInfo?) {
        // Status "1" fetches a detail URL and status "-1" opens the query page again; rows with
        // any other status do nothing on click.
        if ("1" == listItem?.status) {
            getProductDetailUrlResult(listItem)
        } else if ("-1" == listItem?.status) {
            queryAgain(listItem)
        }
    }

    private fun queryAgain(listItem: ReportRecordItemInfo?) {
        // The guard tests id, but the value passed under KEY_ID is goods_id.
        if (!TextUtils.isEmpty(listItem?.id)) {
            val bundle = Bundle()
            bundle.putString("KEY_ID", listItem?.goods_id)
            if (!TextUtils.isEmpty(listItem?.goods_name)) {
                bundle.putString("KEY_TITLE", listItem?.goods_name)
            }
            NavigationUtil.navigation(mContext, bundle, LitigationRelatedQueryPage::class.java, false)
        }
    }

    private fun getProductDetailUrlResult(listItem: ReportRecordItemInfo?) {
        // Both typeKey and the row's nid are sent to the server, so the call is skipped if either
        // is empty.
        if (TextUtils.isEmpty(typeKey)) return
        if (TextUtils.isEmpty(listItem?.nid)) return
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map["token"] = BaseAppApplication.getUserToken()
        map["goods_id"] = typeKey
        map["nid"] = listItem?.nid!!
        queryViewModel?.getProductDetailUrlResult(map)?.observe(viewLifecycleOwner) {
            if (isAdded) {
                // The progress dialog is closed 300 ms later rather than at once, and only while
                // the fragment is still added.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    openQueryDetailUrl(it?.info, listItem?.goods_name)
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    private fun openQueryDetailUrl(urlString: String?, productName: String?) {
        if (TextUtils.isEmpty(typeKey)) return
        if (TextUtils.isEmpty(urlString)) return
        val bundle = Bundle()
        bundle.putString("keywebviewurl", urlString)
        if (!TextUtils.isEmpty(productName)) {
            bundle.putString("keywebviewtitle", productName)
        }
        bundle.putBoolean("keywebviewchangetitle",true)
        NavigationUtil.navigation(mContext, bundle, QueryDetailsWebActivity::class.java, false)
    }

    private fun subscribeLawInfoList() {
        // This one observer handles first-page and later-page results alike; the result's
        // isPullDown flag tells setRecordInfoList which case it is.
        queryViewModel?.reportRecordListResult?.observe(viewLifecycleOwner) {
            if (isAdded) {
                if (isProgressDialogShowing) {
                    mDataBinding?.refreshLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 500)
                }
                // Whichever refresh or load-more spinner is running is stopped before the result
                // is handled, on success and on failure alike.
                if (mDataBinding != null && mDataBinding!!.refreshLayout != null && mDataBinding!!.refreshLayout.isRefreshing) {
                    mDataBinding!!.refreshLayout.finishRefresh()
                }
                if (mDataBinding != null && mDataBinding!!.refreshLayout != null && mDataBinding!!.refreshLayout.isLoading) {
                    mDataBinding!!.refreshLayout.finishLoadMore()
                }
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
                    // A failed first page, or any failure while the list is empty, clears the rows
                    // and shows an error view that reloads the first page with the dialog when
                    // tapped.
                    dataListAdapter?.submitList(ArrayList())
                    val errorView: View = layoutInflater.inflate(
                        R.layout.view_error,
                        mDataBinding?.listRecyclerView,
                        false
                    )
                    errorView.setOnClickListener(View.OnClickListener {
                        refreshReportInfoList(true)
                    })
                    dataListAdapter?.stateView = errorView
                }
            }
        }
    }

    private fun setRecordInfoList(reportRecordListResult: ReportRecordListResult) {
        // Old footers are removed on each successful result so that at most one footer is shown.
        if (quickAdapterHelper?.beforeAdapterList != null && !quickAdapterHelper?.beforeAdapterList!!.isEmpty()) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        if (quickAdapterHelper?.afterAdapterList != null && !quickAdapterHelper?.afterAdapterList!!.isEmpty()) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        if (reportRecordListResult.isPullDown) {
            // An empty first page turns off load-more, clears the error state view and shows the
            // empty footer, which reloads the first page with the dialog when tapped.
            if (reportRecordListResult.info == null || reportRecordListResult.info!!.isEmpty()) {
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                dataListAdapter?.stateView = null
                dataListAdapter?.submitList(ArrayList())
                setAdapterEmptyView()
            } else {
                // A first page replaces all rows.
                dataListAdapter?.submitList(reportRecordListResult.info)
                // Less than a full page on the first load: show the hint footer
                if (reportRecordListResult.info!!.size < 15) {
                    setFooterViewHintMore()
                }
            }
        } else {
            // An empty later page means there is no more data: load-more is turned off and the
            // no-more footer is added.
            if (reportRecordListResult.info == null || reportRecordListResult.info!!.isEmpty()) {
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                setFooterView()
            } else {
                // A later page with rows is appended after the rows already shown.
                dataListAdapter?.addAll(reportRecordListResult.info)
            }
        }
    }

    private fun setFooterViewHintMore() {
        // A tap on the hint footer asks for the next page (isPullDown false) and shows the
        // progress dialog.
        quickAdapterHelper?.addAfterAdapter(HintMoreFooterAdapter().setOnItemClickListener { adapter, view, position -> refreshReportInfoList(false, true) })
    }

    private fun setFooterView() {
        // This footer only marks the end of the list; its click handler does nothing.
        quickAdapterHelper?.addAfterAdapter(NoMoreFooterAdapter().setOnItemClickListener { _, _, _ ->
        })
    }

    private fun setAdapterEmptyView() {
        quickAdapterHelper?.addAfterAdapter(ReportRecordListEmptyAdapter().setOnItemClickListener { _, _, _ ->
            refreshReportInfoList(true)
        })
    }

    /**
     * Reloads the first page without the progress dialog; used for pull-down, onResume and after
     * the last row is deleted.
     */
    private fun onRefresh() {
        refreshReportInfoList(false)
    }

    /**
     * This overload resets the list state before a full reload: it clears all footers, turns
     * load-more back on and always asks for the first page.
     */
    private fun refreshReportInfoList(showDialog: Boolean) {
        if (isAdded) {
            quickAdapterHelper?.clearBeforeAdapters()
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            refreshReportInfoList(true, showDialog)
        }
    }

    /**
     * Passes both flags and typeKey to the ViewModel; the result comes back through the
     * reportRecordListResult observer, not as a return value.
     */
    private fun refreshReportInfoList(isPullDown: Boolean, showDialog: Boolean) {
        try {
            if (TextUtils.isEmpty(typeKey)) return
            if (showDialog) {
                showProgressDialog()
            }
            queryViewModel?.getReportRecordList(isPullDown, showDialog, typeKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkRefreshListData() {
        // The list reloads if it has no rows or isRefresh was set; for example, after one of the
        // two messages arrives, returning to a filled list still reloads the first page once.
        if ((dataListAdapter!=null && dataListAdapter!!.items!=null && dataListAdapter!!.items!!.isEmpty()) || isRefresh) {
            isRefresh = false
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if (isAdded) {
            // Either message only sets the flag; the reload itself waits for the next onResume.
            if ("KEY_CHANGE_TO_REPORT_LIST" == msg?.message || "KEY_WAIT_CHANGE_TO_REPORT_LIST" == msg?.message) {
                isRefresh = true
            }
        }
    }

    /**
     * Must be called before the fragment's first onResume, because a load attempted while typeKey
     * is empty does nothing.
     */
    fun setKeyValue(typeKeyValue: String) {
        typeKey = typeKeyValue
    }
}
