/*
 * Verifies the logged-on user with an SMS code before the phone number can be changed. onCreate
 * binds the layout, creates both view models and wires the views. onResume refreshes the displayed
 * phone each time the page returns. Requesting a code sends the stored phone through
 * LoginViewModel and, on success, raises the keyboard on the code field. Submitting sends the user
 * token and the entered code through MineViewModel: a "2000" result opens ChangePhoneNumberPage
 * and closes this page, while other results only show a toast.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.databinding.ActivityChangePhoneNumberVerifyBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

//更换手机号码前的短信验证页面：验证通过后进入更换手机号码页面
class ChangePhoneNumberVerifyPage : StrategyAssistBaseActivity() {

    /**
     * Both view models are assigned only in onCreate, and every use goes through ?., so a call
     * made before onCreate does nothing.
     */
    private var loginViewModel: LoginViewModel? = null
    private var mineViewModel: MineViewModel? = null
    private var mDataBinding: ActivityChangePhoneNumberVerifyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding =
            DataBindingUtil.setContentView(
                this@ChangePhoneNumberVerifyPage,
                R.layout.activity_change_phone_number_verify
            )
        setImmersionBarWhite(this@ChangePhoneNumberVerifyPage)
        mineViewModel =
            ViewModelProvider.AndroidViewModelFactory(application)
                .create(MineViewModel::class.java)
        loginViewModel =
            ViewModelProvider.AndroidViewModelFactory(application)
                .create(LoginViewModel::class.java)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once in onCreate, so the number shown follows the stored
        // login phone when the user comes back to this page.
        showPhoneNumberValue()
    }

    private fun showPhoneNumberValue() {
        //获取手机号码
        val phone = BaseAppApplication.getLoggedOnPhone()
        // A null or empty phone clears the text, so a number shown earlier does not stay on
        // screen.
        if (!TextUtils.isEmpty(phone)) {
            mDataBinding?.phoneTextView?.text = phone
        } else {
            mDataBinding?.phoneTextView?.text = ""
        }
    }

    private fun initView() {
        val titleBackImageView: AppCompatImageView? =
            findViewById(R.id.titleBackImageView)
        titleBackImageView?.setOnClickListener { finish() }
        val titleCenterTextView: AppCompatTextView? =
            findViewById(R.id.titleCenterTextView)
        titleCenterTextView?.text = "更换手机号"

        // The check-code view's own click callback is the only trigger for sending a code request.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            requestAuthCode()
        }
        // Next first validates locally in checkRequestParameter, and only then asks the server to
        // verify.
        mDataBinding?.nextButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                checkRequestParameter()
            }
        })
    }

    private fun requestAuthCode() {
        //获取手机号码
        val phone = BaseAppApplication.getLoggedOnPhone()
        // Without a stored phone, no dialog is shown and no request is made.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        showProgressDialog()
        // The dialog is dismissed as soon as any result arrives, before the finishing check.
        // Results that arrive after the page starts closing are then ignored.
        loginViewModel?.getAuthCode(phone)?.observe(this) { result ->
            dismissProgressDialog()
            if (isFinishing) {
                return@observe
            }
            // "2000" is the only code treated as success. The server message is toasted, then
            // focus moves to the code field.
            if ("2000" == result?.code) {
                ToastUtils.show(result?.message)
                showSoftInputInAuthCodeEditText()
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
        try {
            // The field must be focusable and focused before showSoftInput, which targets that
            // view. Any exception is only printed and the keyboard stays closed.
            mDataBinding?.authCodeEditText?.isFocusable = true
            mDataBinding?.authCodeEditText?.requestFocus()
            val inputMethodManager =
                mDataBinding?.authCodeEditText?.context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(
                mDataBinding?.authCodeEditText,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkRequestParameter() {
        //获取验证码
        val code: String? = mDataBinding?.authCodeEditText?.getCheckedText()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码")
            return
        }
        showProgressDialog()
        val map = HashMap<String, Any?>()
        // The request map pairs the stored user token with the entered code under "sms_code".
        map["token"] = BaseAppApplication.getUserToken()
        map["sms_code"] = code
        mineViewModel?.getChangePhoneVerifyResult(map)?.observe(this) { result ->
            if (isFinishing) {
                return@observe
            }
            dismissProgressDialog()
            // On success this page is finished after navigating, so pressing back from
            // ChangePhoneNumberPage does not return to the verification step.
            if ("2000" == result?.code) {
                NavigationUtil.navigation(
                    this@ChangePhoneNumberVerifyPage,
                    null,
                    ChangePhoneNumberPage::class.java, false
                )
                finish()
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }
}
