/*
 * Shows the account and security page with the logged-in phone number and a row that leads to the
 * account-cancellation explanation page. onCreate binds the layout, sets the white status bar and
 * calls initView, which sets the title, the back action, the logout row listener and the phone
 * text.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.databinding.ActivityMineAccountSecurityBinding
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.navigation.NavigationUtil

/**
 * 账户与安全页面
 */
class AccountSecurityPage:StrategyAssistBaseActivity() ,View.OnClickListener{

    /**
     * Assigned in onCreate by setContentView, so initView can only run after that.
     */
    private var mDataBinding: ActivityMineAccountSecurityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_mine_account_security)

        setImmersionBarWhite(this)

        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "账户与安全"

        mDataBinding?.logoutLayout?.setOnClickListener(object:OnMultiClickListener(){
            override fun onMultiClick(view: View) {
                openLogoutPage()
            }
        })

        // The phone number is read once when initView runs; an empty or null value shows blank
        // text.
        val loggedOnPhone = BaseAppApplication.getLoggedOnPhone()
        if(!TextUtils.isEmpty(loggedOnPhone)){
            mDataBinding?.phoneNumberTextView?.text = loggedOnPhone
        }else{
            mDataBinding?.phoneNumberTextView?.text = ""
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * 打开账户注销页面
     */
    private fun openLogoutPage() {
        // Navigates to LogoutExplainPage through NavigationUtil and passes null and false as its
        // other arguments.
        NavigationUtil.navigation(this, null, LogoutExplainPage::class.java, false)
    }
}
