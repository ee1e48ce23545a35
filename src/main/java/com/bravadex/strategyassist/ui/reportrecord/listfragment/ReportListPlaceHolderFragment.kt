/*
 * Inflates the placeholder report-list layout through data binding and stores a type key that
 * callers can set at any time, before or after the view exists; an EventBus handler is declared
 * for main-thread delivery of EventBusMsg.
 */
package com.bravadex.strategyassist.ui.reportrecord.listfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseFragment
import com.bravadex.strategyassist.databinding.FragmentReportListPlaceholderBinding
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportListPlaceHolderFragment: StrategyAssistBaseFragment() {

    private var mDataBinding: FragmentReportListPlaceholderBinding? = null

    private var typeKey: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the base fragment's mContext instead of the supplied inflater, and passes
        // attachToParent false because the fragment framework attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_report_list_placeholder,
            container,
            false
        )
        initView()
        // Returns null only if inflation left the binding unset.
        return mDataBinding?.root
    }

    /**
     * Overwrites the key directly, so a null argument replaces the initial empty string.
     */
    fun setKeyValue(typeKeyValue: String?){
        typeKey = typeKeyValue
    }

    private fun initView(){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventBusMsg) {

    }

}
