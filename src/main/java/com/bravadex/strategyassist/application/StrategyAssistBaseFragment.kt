/*
 * Base fragment that, on attach, remembers its host when that host is a
 * StrategyAssistBaseActivity, so subclasses can reach it without casting.
 */
package com.bravadex.strategyassist.application

import android.content.Context

import com.bravadex.strategyassist.application.base.BaseAppFragment

/**
 *
 * @Name:    StrategyAssistBaseFragment
 * @Package: com.bravadex.strategyassist.application
 */

open class StrategyAssistBaseFragment : BaseAppFragment() {

    /**
     * Stays null before attach and when the host is any other kind of activity, so subclasses must
     * null-check it.
     */
    var strategyAssistBaseActivity: StrategyAssistBaseActivity? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is StrategyAssistBaseActivity) {
                strategyAssistBaseActivity = context
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
