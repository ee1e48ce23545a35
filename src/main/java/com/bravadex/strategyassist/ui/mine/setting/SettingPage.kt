/*
 * Shows the account settings screen: it binds the layout, wires each row's click handler, and
 * re-reads the logged-in phone number every time the screen resumes. The phone-editing and account
 * security rows open further pages through NavigationUtil. Logging out goes through a confirmation
 * dialog and a logout request carrying the stored token. When the result code matches, it clears
 * local user info and restarts at SplashPage. The binding and view model are created in onCreate
 * and used by all later handlers.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.databinding.ActivityMineSettingBinding
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.ui.mine.view.ExitAppDialog
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.AppExit
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

class SettingPage : StrategyAssistBaseActivity() {

    /**
     * Nullable because it is assigned only in onCreate, so every later access goes through safe
     * calls.
     */
    private var mDataBinding: ActivityMineSettingBinding? = null
    private var mineViewModel: MineViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initView, which reads rows from this binding and finds the title
        // views by id in the same layout.
        this.mDataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_mine_setting)

        this.setImmersionBarWhite(this)
        // Calling create on the factory builds a fresh MineViewModel directly rather than fetching
        // one kept in a ViewModelStore.
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(MineViewModel::class.java)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Read here rather than in onCreate so the shown number is refreshed whenever the user
        // comes back, for example from the phone change pages.
        showPhoneNumberValue()
    }

    /**
     * 显示手机号码值
     */
    private fun showPhoneNumberValue() {
        val phoneNumber = BaseAppApplication.getLoggedOnPhone()
        if (!TextUtils.isEmpty(phoneNumber)) {
            mDataBinding?.showPhoneNumberTextView?.text = phoneNumber
        } else {
            // A null or empty phone sets an empty text, so no earlier number stays on screen.
            mDataBinding?.showPhoneNumberTextView?.text = ""
        }
    }

    /**
     * 页面初始化，设置标题，所有控件设置点击事件
     */
    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "设置"



        //编辑手机
        mDataBinding?.phoneEditLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                openEditPhonePage()
            }

        })
        //账号安全
        mDataBinding?.accountSecurityLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                openAccountSecurityPage()
            }

        })

        //隐私权限
        mDataBinding?.privacyPolicyLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                openPrivacyPolicyPage()
            }

        })

        //开源协议，点击暂无动作
        mDataBinding?.licencesLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
            }

        })

        //退出登录
        mDataBinding?.exitAppButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                exitAppAction()
            }
        })
    }

    /**
     * 隐私政策入口，暂无动作
     */
    private fun openPrivacyPolicyPage() {

    }

    /**
     * 跳转到编辑手机号码页面：校验旧手机号码
     */
    private fun openEditPhonePage() {
        NavigationUtil.navigation(
            this,
            null,
            ChangePhoneNumberVerifyPage::class.java,
            false
        )
    }

    /**
     * 跳转到账号安全页面
     */
    private fun openAccountSecurityPage() {
        NavigationUtil.navigation(this, null, AccountSecurityPage::class.java, false)
    }

    /**
     * 退出登录
     */
    private fun exitAppAction() {
        val exitAppDialog = ExitAppDialog(this)
        // The dialog only starts the request; it stays open until a success result dismisses it.
        exitAppDialog.setExitAppClickListener(View.OnClickListener {
            requestQuitApp(exitAppDialog)
        })
        exitAppDialog.show()
    }

    private fun requestQuitApp(exitAppDialog: ExitAppDialog?) {
        this.showProgressDialog()
        val map = HashMap<String, String>()
        map["token"] = BaseAppApplication.getUserToken()
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the page is active.
        mineViewModel?.getUserLogoutResult(map)
            ?.observe(this, Observer<BaseResult> { quitInfoResult ->
                this.dismissProgressDialog()
                // The progress dialog is dismissed before this check, so it closes on every result
                // even when the rest is skipped because the page is finishing.
                if (!isFinishing) {
                    // Only a code equal to "2000" leads to dismissal and cleanup. A matching local
                    // error code gets a fixed toast, and any other result shows the server
                    // message.
                    if ("2000" == quitInfoResult?.code) {
                        ToastUtils.show(quitInfoResult?.message)
                        exitAppDialog?.dismiss()
                        exitAppClear()
                    } else if ("-000002" == quitInfoResult?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(quitInfoResult?.message)
                    }
                }
            })
    }

    /**
     * 退出app数据清理
     */
    private fun exitAppClear() {
        // If any step throws, the trace is printed and this page stays open because finish is
        // never reached.
        try {
            if (!isFinishing) {
                // Stored user info is cleared before SplashPage is launched, so the new start does
                // not see the logged-out session.
                AppExit.clearUserInfoKeepAgree()
                AppExit.exitAppAll()
                val intent = Intent(this, SplashPage::class.java)
                // CLEAR_TOP removes any activities above an existing SplashPage instance in the
                // task, and NEW_TASK is added alongside it for the launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                this@SettingPage.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
