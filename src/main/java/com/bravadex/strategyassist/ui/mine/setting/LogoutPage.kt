/*
 * Account deletion screen. It shows the logged-on phone and asks LoginViewModel to send an SMS
 * code to it. On confirm, it checks that a code was typed and opens a LogoutAppDialog. The
 * dialog's button sends the user token and that code through MineViewModel. Only a "2000" result
 * closes the dialog, clears user data while keeping the agreement, closes all pages and restarts
 * at SplashPage.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.databinding.ActivityMineLogoutBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.ui.mine.view.LogoutAppDialog
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.AppExit
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.toast.ToastUtils

//删除账号页面：短信验证后确认删除，成功后清除用户数据并重新启动
class LogoutPage : StrategyAssistBaseActivity() {

    private var loginViewModel: LoginViewModel? = null
    private var mineViewModel: MineViewModel? = null
    private var mDataBinding: ActivityMineLogoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this@LogoutPage, R.layout.activity_mine_logout)
        setImmersionBarWhite(this@LogoutPage)
        // Both view models are fresh instances made directly by the factory, not held by a
        // ViewModelStore.
        mineViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(MineViewModel::class.java)
        loginViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)
        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "删除账号"
        mDataBinding?.phoneTextView?.text = BaseAppApplication.getLoggedOnPhone()

        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            requestAuthCode()
        }
        mDataBinding?.confirmButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                checkRequestParameter()
            }
        })
    }

    private fun requestAuthCode() {
        // The code goes to the logged-on phone; without one nothing is sent.
        val phone = BaseAppApplication.getLoggedOnPhone()
        if (TextUtils.isEmpty(phone)) {
            return
        }
        showProgressDialog()
        // Observing with this activity stops updates once it is destroyed.
        loginViewModel?.getAuthCode(phone)?.observe(this) { result ->
            dismissProgressDialog()
            if (isFinishing) {
                return@observe
            }
            if ("2000" == result?.code) {
                ToastUtils.show(result?.message)
                mDataBinding?.authCodeEditText?.requestFocus()
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    private fun checkRequestParameter() {
        // getCheckedText never returns null, so the check below catches only an empty field.
        val code: String? = mDataBinding?.authCodeEditText?.getCheckedText()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码")
            return
        }
        // Deletion needs a second confirmation in the dialog.
        val logoutAppDialog = LogoutAppDialog(this)
        logoutAppDialog.setExitAppClickListener(View.OnClickListener {
            // The code captured at the confirm tap is sent, so edits made while the dialog is open
            // are ignored. The value is non-null here because empty input returned above.
            requestLogoff(code!!, logoutAppDialog)
        })
        logoutAppDialog.show()
    }

    private fun requestLogoff(code: String, logoutAppDialog: LogoutAppDialog?) {
        showProgressDialog()
        val map = HashMap<String, String>()
        // The token comes from the logged-in session; the SMS code proves the request.
        map["token"] = BaseAppApplication.getUserToken()
        map["sms_code"] = code
        mineViewModel?.getUserLogoffResult(map)?.observe(this) { result ->
            dismissProgressDialog()
            if (isFinishing) {
                return@observe
            }
            if ("2000" == result?.code) {
                ToastUtils.show(result?.message)
                // On failure the dialog stays open, so the user can tap again.
                logoutAppDialog?.dismiss()
                exitAppClear()
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    /**
     * Same as SettingPage.exitAppClear: clear the user (keeping the agreement), close every page and
     * start again at the splash page.
     */
    private fun exitAppClear() {
        // Any exception is only printed, and the user stays on this page.
        try {
            AppExit.clearUserInfoKeepAgree()
            AppExit.exitAppAll()
            val intent = Intent(this, SplashPage::class.java)
            // NEW_TASK with CLEAR_TOP starts the splash page fresh after exitAppAll has closed the
            // other pages.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
