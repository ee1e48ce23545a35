/*
 * Shows a paged list of law information entries for one type key, using a view model and a
 * QuickAdapterHelper-wrapped adapter inside a refresh layout. Pull-to-refresh, load-more, resume
 * and retry taps all go through requestLawInfoList, which returns early until setKeyValue has
 * supplied a non-empty key. Each response arrives through the view model's lawInfoListResult
 * observer. The observer stops the refresh and loading indicators, then either replaces or appends
 * items and picks a single footer (hint-more, no-more or empty) placed after the list. Tapping an
 * item opens the details page with that entry's id.
 */
package com.bravadex.strategyassist.ui.lawinformation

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
import com.bravadex.strategyassist.been.lawinfo.LawInfoListResult
import com.bravadex.strategyassist.databinding.FragmentLayInfoListBinding
import com.bravadex.strategyassist.ui.lawinformation.adapter.LawInfoListAdapter
import com.bravadex.strategyassist.ui.lawinformation.adapter.LawInfoListEmptyAdapter
import com.bravadex.strategyassist.ui.lawinformation.data.LawInformationViewModel
import com.bravadex.strategyassist.ui.lawinformation.detail.LawInfoDetailsPage
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.adapter.other.HintMoreFooterAdapter
import com.bravadex.strategyassist.widget.adapter.other.NoMoreFooterAdapter
import com.bravadex.strategyassist.widget.layoutmanager.RecyclerViewLinearlayoutManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawInfoListFragment : StrategyAssistBaseFragment() {
    private var mDataBinding: FragmentLayInfoListBinding? = null

    private var lawInformationViewModel: LawInformationViewModel? = null

    private var quickAdapterHelper: QuickAdapterHelper? = null

    private var hasInitialized = false

    private var lawInfoListAdapter: LawInfoListAdapter? = null

    /**
     * Stays empty until setKeyValue is called, and while it is empty every request returns early,
     * so the list stays blank.
     */
    private var typeKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created straight from the factory, so this instance belongs to this fragment object
        // alone and is not kept in a ViewModelStore.
        lawInformationViewModel =
            ViewModelProvider.AndroidViewModelFactory(mActivity.application)
                .create(LawInformationViewModel::class.java)
        // Paired with unregisterEventBus in onDestroy, so onMessageEvent can be delivered for the
        // whole fragment lifetime.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when the adapter holds no items, so coming back to a filled list does not
        // reload it.
        this.checkRefreshListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_lay_info_list,
            container,
            false
        )
        // Runs after the binding is assigned, because initView wires the recycler and refresh
        // layout through mDataBinding.
        initView()
        return mDataBinding?.root
    }


    private fun initView() {
        lawInfoListAdapter = LawInfoListAdapter(mContext)
        // Allows the adapter to show the stateView that the observer sets on errors while the list
        // is empty.
        lawInfoListAdapter!!.isStateViewEnable = true


        lawInfoListAdapter?.setOnListClickItemListener(object :
            LawInfoListAdapter.OnListClickItemListener {
            override fun onItemClickBack(listItem: LawInfoListResult.InfoBean?, position: Int) {
                // Entries without an id are ignored. Otherwise the id is passed to
                // LawInfoDetailsPage under "KEY_ID".
                if (!TextUtils.isEmpty(listItem?.id)) {
                    val bundle = Bundle()
                    bundle.putString("KEY_ID", listItem?.id)
                    //跳转页面到法规详情
                    NavigationUtil.navigation(
                        mContext,
                        bundle,
                        LawInfoDetailsPage::class.java,
                        false
                    )
                }
            }
        })
        // The recycler gets the helper's combined adapter rather than lawInfoListAdapter, so
        // footer adapters can be added after the list.
        quickAdapterHelper =
            QuickAdapterHelper.Builder(lawInfoListAdapter!!).build()
        mDataBinding?.listRecyclerView?.adapter = quickAdapterHelper?.adapter

        val linearLayoutManager = RecyclerViewLinearlayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mDataBinding?.listRecyclerView?.layoutManager = linearLayoutManager

        mDataBinding?.refreshLayout?.setEnableRefresh(true)
        mDataBinding?.refreshLayout?.setEnableLoadMore(true)
        mDataBinding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        // Load-more asks for the next page without a progress dialog.
        mDataBinding?.refreshLayout?.setOnLoadMoreListener { requestLawInfoList(false, false) }
        subscribeLawInfoList()
    }

    private fun subscribeLawInfoList() {
        lawInformationViewModel?.lawInfoListResult?.observe(viewLifecycleOwner) { result ->
            if (isAdded) {
                if (isProgressDialogShowing) {
                    // The dialog is dismissed after a 500 ms delay posted on the refresh layout.
                    mDataBinding?.refreshLayout?.postDelayed({ dismissProgressDialog() }, 500)
                }
                if (mDataBinding?.refreshLayout?.isRefreshing == true) {
                    mDataBinding?.refreshLayout?.finishRefresh()
                }
                if (mDataBinding?.refreshLayout?.isLoading == true) {
                    mDataBinding?.refreshLayout?.finishLoadMore()
                }
                // Only code "2000" counts as success. A null result also takes the error branch.
                if ("2000" == result?.code) {
                    setLawInfoList(result)
                } else {
                    var errorView: View? = null
                    // The local code "-000002" gets a fixed toast. Any other failure shows the
                    // result's own message.
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                    // Emptying the list lets the error state view appear, and tapping it refreshes
                    // with a dialog.
                    lawInfoListAdapter?.submitList(ArrayList())
                    errorView = layoutInflater.inflate(
                        R.layout.view_error,
                        mDataBinding?.listRecyclerView,
                        false
                    )
                    errorView?.setOnClickListener { refreshLawInfoList(true) }
                    lawInfoListAdapter?.stateView = errorView
                }
            }
        }
    }

    /**
     * 设置列表数据
     */
    private fun setLawInfoList(listResultBase: LawInfoListResult?) {
        // Footers from the previous response are removed first, so each response leaves at most
        // one footer.
        if (quickAdapterHelper?.beforeAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearBeforeAdapters()
        }
        if (quickAdapterHelper?.afterAdapterList?.isNotEmpty() == true) {
            quickAdapterHelper?.clearAfterAdapters()
        }
        // 下拉刷新
        if (listResultBase?.isPullDown == true) {
            if (listResultBase?.info?.isNotEmpty() == true) {
                lawInfoListAdapter?.submitList(listResultBase?.info)
                // A first page with fewer than 15 items gets a tap-to-load-more footer. For
                // example, 10 items adds the footer, while 15 or more adds none and relies on the
                // load-more gesture.
                if (listResultBase?.info!!.size < 15) {
                    setFooterViewHintMore()
                }
            } else {
                //没有数据
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                lawInfoListAdapter?.submitList(ArrayList())
                setAdapterEmptyView()
            }
        } else {
            //加载更多
            if (listResultBase?.info?.isNotEmpty() == true) {
                // Appends the page after the existing items.
                lawInfoListAdapter?.addAll(listResultBase?.info!!)
            } else {
                //没有更多数据
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
                setFooterView()
            }
        }
    }

    //提示加载更多
    private fun setFooterViewHintMore() {
        // Tapping this footer requests the next page and shows the progress dialog.
        quickAdapterHelper?.addAfterAdapter(
            HintMoreFooterAdapter().setOnItemClickListener { _, _, _ ->
                //点击加载更多
                this.requestLawInfoList(false, true)
            }
        )
    }

    //没有更多数据
    private fun setFooterView() {
        // The click listener here does nothing, so the footer is display-only.
        quickAdapterHelper?.addAfterAdapter(
            NoMoreFooterAdapter().setOnItemClickListener { _, _, _ ->  }
        )
    }

    //空数据视图
    private fun setAdapterEmptyView() {
        quickAdapterHelper?.addAfterAdapter(
            LawInfoListEmptyAdapter().setOnItemClickListener { _, _, _ ->
                //点击重新加载
                this.refreshLawInfoList(true)
            }
        )
    }

    /**
     * 刷新
     */
    private fun onRefresh() {
        // Pull-to-refresh already shows its own indicator, so no dialog is shown.
        this.refreshLawInfoList(false)
    }

    /**
     * 刷新法规列表数据
     */
    private fun refreshLawInfoList(showDialog: Boolean) {
        if (isAdded) {
            // Clears the footers and re-enables load-more before asking for the first page, which
            // undoes the state left by earlier empty responses.
            quickAdapterHelper?.clearBeforeAdapters()
            quickAdapterHelper?.clearAfterAdapters()
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            requestLawInfoList(true, showDialog)
        }
    }

    /*** 请求法规列表数据 */
    private fun requestLawInfoList(
        isPullDown: Boolean,
        showDialog: Boolean,
    ) {
        try {
            // Returning before showProgressDialog means a missing key never leaves a dialog open.
            if (TextUtils.isEmpty(typeKey)) {
                return
            }
            if (showDialog) {
                showProgressDialog()
            }

            // The response comes back through the lawInfoListResult observer, which uses
            // isPullDown to decide between replacing and appending.
            lawInformationViewModel?.getLawInfoList(isPullDown, showDialog, typeKey)
        } catch (e: Exception) {
            // Exceptions from the request are printed and swallowed, and any open refresh
            // indicator is left as it is.
            e.printStackTrace()
        }
    }

    /**
     * 列表为空时重新请求
     */
    private fun checkRefreshListData() {
        // Refreshes only when the adapter exists and its list is empty.
        if (lawInfoListAdapter?.items?.isEmpty() == true) {
            this.onRefresh()
        }
    }


    /**
     * 设置类型key
     */
    fun setKeyValue(typeKeyValue: String) {
        // Only stores the key and triggers no request. It must be called before onResume for the
        // automatic first load to fetch anything.
        this.typeKey = typeKeyValue
    }

    //EventBus接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg) {
    }
}
