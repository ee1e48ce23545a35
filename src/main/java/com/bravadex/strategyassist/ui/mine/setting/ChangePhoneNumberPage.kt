/*
 * Lets the user replace their phone number: they type a new number, ask LoginViewModel for an SMS
 * code, enter the code, and submit both with the stored user token to MineViewModel. Completing an
 * 11-character number, or a successful code request, moves focus and the soft keyboard to the code
 * field. Each request shows a progress dialog and observes the returned LiveData, then shows the
 * server message, or a fixed retry-later message when errorCodeLocal is "-000002". On a successful
 * change the number is saved under "UserPhone" in MMKV and the screen closes.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.content.Context
import android.os.Bundle
import android.text.Editable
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
import com.bravadex.strategyassist.databinding.ActivityChangePhoneNumberBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.inputbox.ClearEditText

class ChangePhoneNumberPage : StrategyAssistBaseActivity() {
    /**
     * Set in onCreate; every later access is null-safe, so handlers do nothing if binding is
     * absent.
     */
    private var mDataBinding: ActivityChangePhoneNumberBinding? = null
    private var mineViewModel: MineViewModel? = null
    private var loginViewModel: LoginViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone_number)
        setImmersionBarWhite(this)
        // Factory create builds fresh instances that no ViewModelStore holds, so each onCreate
        // gets new view models.
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(MineViewModel::class.java)
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(LoginViewModel::class.java)
        initView()
    }

    private fun initView() {
        val backImageView = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        backImageView?.setOnClickListener {
            finish()
        }
        val titleTextView = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
        titleTextView?.text = "更换手机号"
        // Tapping the code view starts the SMS request; requestAuthCode resets the view's state
        // when the number is rejected.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            requestAuthCode()
        }
        mDataBinding?.confirmButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                checkRequestParameter()
            }
        })

        mDataBinding?.phoneEditText?.setAfterEditTextChanged(object : ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Only this callback acts: each edit rechecks whether the number is complete.
            override fun afterTextChanged(s: Editable?) {
                checkPhoneValid()
            }
        })
    }

    /*
   * 检查手机号是否合法
   * */
    private fun checkPhoneValid() {
        val phoneNumber: String? = mDataBinding?.phoneEditText?.checkedText
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Only exactly 11 characters moves focus, so typing the 11th digit jumps to the code
            // field while 10 or 12 characters do nothing.
            if (phoneNumber?.length == 11) {
                showSoftInputInAuthCodeEditText()
            }
        }
    }

    /*
       * 获取验证码
       * */
    private fun requestAuthCode() {
        var phoneNumber: String? = mDataBinding?.phoneEditText?.checkedText
        // isEmpty short-circuits, so the !! runs only on non-null text; unlike checkPhoneValid, 11
        // or more characters pass, so a 12-character number is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber!!.length < 11) {
            mDataBinding?.checkCodeView?.resetStatus()
            ToastUtils.show("请输入正确的手机号码！")
            return
        }
        showProgressDialog()
        loginViewModel?.getAuthCode(phoneNumber)
            ?.observe(this, androidx.lifecycle.Observer {
                // The dialog is dismissed on every emission, before the finishing check.
                dismissProgressDialog()
                if (!isFinishing) {
                    // Success is the string code "2000"; a null emission fails both comparisons
                    // and shows a null message.
                    if ("2000" == it?.code) {
                        ToastUtils.show(it?.message)
                        showSoftInputInAuthCodeEditText()
                    } else {
                        // This local error code replaces the server message with a fixed
                        // retry-later toast.
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                            return@Observer
                        }
                        ToastUtils.show(it?.message)
                    }
                }
            })
    }

    /**
     * 设置验证码输入框的自动弹出
     */
    private fun showSoftInputInAuthCodeEditText() {
        try {
            // The field is made focusable first because requestFocus has no effect on a
            // non-focusable view.
            mDataBinding?.authCodeEditText?.isFocusable = true
            mDataBinding?.authCodeEditText?.requestFocus()
            val imm = (mDataBinding?.authCodeEditText?.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE)) as (InputMethodManager?)
            imm?.showSoftInput(mDataBinding?.authCodeEditText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            // Any failure while showing the keyboard is only logged, leaving the screen usable.
            e.printStackTrace()
        }
    }

    /*
    * 表单校验
    * */
    private fun checkRequestParameter() {
        val phoneNumber: String? = mDataBinding?.phoneEditText?.checkedText
        val smsCode: String? = mDataBinding?.authCodeEditText?.checkedText
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber!!.length < 11) {
            mDataBinding?.checkCodeView?.resetStatus()
            ToastUtils.show("请输入正确的手机号码！")
            return
        }
        // The code is only checked for being non-empty; its length and content are left to the
        // server.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("请输入验证码")
            return
        }
        showProgressDialog()
        val params = HashMap<String, String?>()
        params["token"] = BaseAppApplication.getUserToken()
        params["sms_code"] = smsCode
        params["new_phone"] = phoneNumber// 新手机号
        // Captured so the observer saves the number that was actually submitted.
        val mCurrentNumber = phoneNumber
        mineViewModel?.getChangePhoneResult(params)?.observe(this, androidx.lifecycle.Observer {
            // Unlike requestAuthCode, the dialog is dismissed only while the activity is not
            // finishing.
            if (!isFinishing) {
                dismissProgressDialog()
                if ("2000" == it?.code) {
                    // Saved before finish so the stored number matches the one the server
                    // accepted.
                    MMKVHelper.putString("UserPhone", mCurrentNumber)
                    ToastUtils.show(it?.message)
                    finish()
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                        return@Observer
                    }
                    ToastUtils.show(it?.message)
                }
            }
        })

    }
}
