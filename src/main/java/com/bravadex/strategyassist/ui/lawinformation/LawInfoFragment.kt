/*
 * Shows one list page per law information column, in a ViewPager with a sliding tab strip. On the
 * first resume, and on the next resume after a failed load, it fetches the column menu through
 * QueryViewModel. A "2000" result builds one LawInfoListFragment per column that has both a key
 * and a name. A column key sent over EventBus is held in clickItemKeyId until the tabs exist, and
 * changeItemPosition then selects that tab once.
 */
package com.bravadex.strategyassist.ui.lawinformation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.been.lawinfo.LawInfoMenuResult
import com.bravadex.strategyassist.databinding.FragmentLayInfoBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.lawinformation.adapter.LawInfoListFragmentAdapter
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.toast.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Law information tab: one LawInfoListFragment per news column, in the order the server gives.
 */
class LawInfoFragment : StrategyAssistBaseFragment() {

    /**
     * Null until onCreateView inflates the layout.
     */
    private var mDataBinding: FragmentLayInfoBinding? = null
    private var queryViewModel: QueryViewModel? = null
    /**
     * Index i of this list, index i of listFragmentsKey and tab i always describe the same column,
     * so an indexOf on the keys gives the tab to select.
     */
    private val listFragments = ArrayList<StrategyAssistBaseFragment>()
    private val listFragmentsKey = ArrayList<String>()
    /**
     * An empty string means no column request is pending.
     */
    private var clickItemKeyId: String? = ""
    private var hasInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create builds a fresh instance that no ViewModelStore holds.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(mActivity.application)
            .create(QueryViewModel::class.java)
        // Registered for the fragment's whole life, so a column picked on the home page before
        // the columns are loaded is kept and applied once they are.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // Guards against reloading on every resume; it is reset only when a load fails.
        if (!hasInitialized) {
            hasInitialized = true
            getTabData()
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
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_lay_info, container, false
        )
        mDataBinding?.titleCenterTextView?.text = getString(R.string.tab_lay_info)
        return mDataBinding?.root
    }

    private fun getTabData() {
        showProgressDialog()
        // Observing with viewLifecycleOwner drops this observer once the view is destroyed.
        queryViewModel?.getLawInfoMenuInfo()?.observe(viewLifecycleOwner) { result ->
            if (isAdded) {
                dismissProgressDialog()
                if ("2000" == result?.code) {
                    setTabData(result)
                } else {
                    // Loaded again on the next resume.
                    hasInitialized = false
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                }
            }
        }
    }

    private fun setTabData(result: LawInfoMenuResult?) {
        // Both lists are cleared so that a later load doesn't append duplicate pages.
        listFragments.clear()
        listFragmentsKey.clear()
        val titles = ArrayList<String>()
        // Columns without a key or a name are dropped, as on the home page menu.
        result?.info?.forEach { (key, item) ->
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item?.name)) {
                val fragment = LawInfoListFragment()
                fragment.setKeyValue(key)
                listFragments.add(fragment)
                listFragmentsKey.add(key)
                titles.add(item.name)
            }
        }
        // With no usable column the old adapter stays, and a pending column request is kept.
        if (listFragments.isEmpty()) {
            return
        }
        mDataBinding?.tabViewPager?.adapter =
            LawInfoListFragmentAdapter(childFragmentManager, listFragments, titles, 1)
        mDataBinding?.slidingTabLayout?.setTabPadding(12f)
        mDataBinding?.slidingTabLayout?.setTabSpaceEqual(false)
        mDataBinding?.slidingTabLayout?.setViewPager(mDataBinding?.tabViewPager, titles.toTypedArray())
        // Setting the limit to the page count keeps every column's page alive. For example, 6
        // columns keep all 6 fragments.
        mDataBinding?.tabViewPager?.offscreenPageLimit = listFragments.size
        // Applies a column request that arrived before the tabs existed.
        changeItemPosition()
    }

    /**
     * Selects the column asked for by the last menu click, if any; an unknown key keeps the
     * current column. The request is used once.
     */
    private fun changeItemPosition() {
        // Empty keys were dropped in setTabData, so "" never matches. With keys [a, b, c], a
        // request for "b" gives 1 and selects the second tab.
        val index = listFragmentsKey.indexOf(clickItemKeyId ?: "")
        // Cleared before the select, so each request is applied at most once.
        clickItemKeyId = ""
        if (index >= 0) {
            mDataBinding?.slidingTabLayout?.currentTab = index
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg?) {
        if ("KEY_CLICK_LAW_MENU_ITEM" == msg?.message) {
            clickItemKeyId = msg.id
            // Before the tabs load, the key is only stored and setTabData applies it later.
            if (listFragmentsKey.isNotEmpty()) {
                changeItemPosition()
            }
        }
    }
}
