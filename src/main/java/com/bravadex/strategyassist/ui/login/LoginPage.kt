/*
 * Runs a sign-in screen that uses a phone number and an SMS code. onCreate binds the layout and
 * creates a LoginViewModel, then initViews wires the inputs: a complete phone number moves focus
 * to the code field, the code button asks for an SMS code, and the login button checks the fields
 * and sends the login request. All three network calls return LiveData observed against this
 * activity. Each compares the reply's code with "2000" for success, or its local error code with
 * "-000002" for a fixed server-error toast. A successful login stores the token and phone, posts
 * an EventBus message, may start a forwarded Intent, and then finishes.
 */
package com.bravadex.strategyassist.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.been.login.LoginResult
import com.bravadex.strategyassist.databinding.ActivityLoginBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.inputbox.ClearEditText
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils

import org.greenrobot.eventbus.EventBus

class LoginPage:StrategyAssistBaseActivity(){
    private var mDataBinding: ActivityLoginBinding?=null
    private var loginViewModel:LoginViewModel?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding= DataBindingUtil.setContentView(this@LoginPage, R.layout.activity_login)
        StatusBarHelperUtils.setStatusBarLightMode(this)
        // The factory is built from the application, and the resulting instance is kept in the
        // field for every later request.
        loginViewModel= ViewModelProvider.AndroidViewModelFactory(this.application).create(LoginViewModel::class.java)
        initViews()
    }

    override fun onDestroy() {
        // The keyboard is hidden while the window and its tokens still exist, before the base
        // class tears the activity down.
        closeKeyBoardAll()
        super.onDestroy()
    }

    private fun closeKeyBoardAll(){
        closeSoftInputAction(mDataBinding?.authCodeEditText)
        closeSoftInputAction(mDataBinding?.phoneEditText)
        closeKeyBoard()
    }

    /**
     * This hides the keyboard attached to the given field's window and drops its focus. A null
     * field gives a null token, and any exception is caught and printed, so cleanup never throws.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            val inputMethodService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodService?.hideSoftInputFromWindow(editText?.windowToken,0)
            editText?.clearFocus()
        }
        catch (e: Exception) {
           e.printStackTrace()
        }
    }

    private fun initViews(){
        // The policy text holds two ClickableSpans. LinkMovementMethod is needed for taps on them
        // to reach onClick, and the transparent highlight hides the tint a tapped span would
        // otherwise show.
        mDataBinding?.policyCheckBoxText?.text=getPolicyContent()
        mDataBinding?.policyCheckBoxText?.movementMethod=LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor = ContextCompat.getColor(this, R.color.transparentColour)

        // These views come from the shared title bar in the layout. INVISIBLE keeps the back
        // icon's space, so the centered title does not shift.
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.visibility=View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text="登录"

        // Each edit to the phone field also runs checkPhoneValid, so the field reaching exactly 11
        // characters moves the keyboard to the code field.
        mDataBinding?.phoneEditText?.setAfterEditTextChanged(object :ClearEditText.AfterEditTextChanged{
            override fun afterTextChanged(editable: Editable?) {
                checkLoginButtonStatus()
                checkPhoneValid()
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        mDataBinding?.authCodeEditText?.setAfterEditTextChanged(object :ClearEditText.AfterEditTextChanged{
            override fun afterTextChanged(editable: Editable?) {
                checkLoginButtonStatus()
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        mDataBinding?.policyCheckBox?.setOnCheckedChangeListener { compoundButton, b ->
            checkLoginButtonStatus()
        }


        mDataBinding?.loginButton?.setOnClickListener {
            checkLoginParameter()
        }
        // Example inputs: a 10-digit phone gets the toast and a reset. A 12-digit phone passes the
        // first check with no toast, then stops at the second check because its length is not 11.
        // Only exactly 11 characters continue to the agreement check.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            val phoneValue = mDataBinding?.phoneEditText?.checkedText
            if (TextUtils.isEmpty(phoneValue) || (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length < 11)){
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")
            }

            if (TextUtils.isEmpty(phoneValue) || (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length != 11)){
                return@setOnCheckCodeClick
            }

            val isAgree = mDataBinding?.policyCheckBox?.isChecked
            if (isAgree == true){
                // The code view is set unclickable before the request starts. Failed checks call
                // resetStatus instead.
                mDataBinding?.checkCodeView?.setViewClickable(false)
                requestAuthCode(phoneValue!!)
            }
            else{
                closeKeyBoardAll()
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请先勾选同意《用户协议》《隐私协议》")
            }
        }

    }

    private fun requestAuthCode(phoneValue:String){
        // The isFinishing guard skips toasts and the focus change once the activity is closing. On
        // success, focus moves straight to the code field so the user can type the SMS code.
        loginViewModel?.getAuthCode(phoneValue)?.observe(this, Observer {
            if (this.isFinishing) {
                return@Observer
            }
            if ("2000" == it?.code) {
                ToastUtils.show(it?.message)
                showSoftInputInAuthCodeEditText()
            }
            else if ("-000002" == it?.errorCodeLocal){
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(it?.message)
            }
        })
    }

    /**
     * The field must be focusable and hold focus before showSoftInput, because the input method
     * shows only for the focused view. The InputMethodManager is taken from the field's own
     * context, and a missing binding leaves it null, so no call is made.
     */
    private fun showSoftInputInAuthCodeEditText() {
        try {
            mDataBinding?.authCodeEditText?.isFocusable =true
            mDataBinding?.authCodeEditText?.requestFocus()
            val imm = if (mDataBinding == null || mDataBinding?.authCodeEditText == null || mDataBinding?.authCodeEditText?.context == null){
                null
            }else{
                mDataBinding?.authCodeEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            }
            (imm as InputMethodManager?)?.showSoftInput( mDataBinding?.authCodeEditText,InputMethodManager.SHOW_IMPLICIT)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The checks run in a fixed order: agreement, then phone, then code. Only the first failure is
     * toasted. A null checkbox state, from a missing binding, is not treated as false.
     */
    private fun checkLoginParameter(){
        val phoneValue = mDataBinding?.phoneEditText?.checkedText
        val authCodeValue = mDataBinding?.authCodeEditText?.checkedText
        val isAgree = mDataBinding?.policyCheckBox?.isChecked
        if (isAgree == false){
            ToastUtils.show("请同意服务条款")
            return
        }

        if (TextUtils.isEmpty(phoneValue)){
            ToastUtils.show("请输入您的手机号码")
            return
        }

        if (TextUtils.isEmpty(authCodeValue)){
            ToastUtils.show("请输入验证码")
            return
        }

        requestLoginByAuthCode(phoneValue!!,authCodeValue!!)
    }

    private fun requestLoginByAuthCode(phoneValue:String,authCodeValue:String){
        // The progress dialog stays up until the observer's first reply and is dismissed whatever
        // the outcome.
        showProgressDialog()
        val params = HashMap<String,String>()
        params["sms_code"] = authCodeValue
        params["phone"] = phoneValue
        params["type"] = "phone"
        loginViewModel?.requestLoginByAuthCode(params)?.observe(this, Observer {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                closeKeyBoardAll()
                saveUserInfo(it)
            }
            else if ("-000002" == it?.errorCodeLocal){
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(it?.message)
            }
        })
    }

    private fun saveUserInfo(result:LoginResult?){
        // Nothing happens on an empty token, even when the reply code is "2000"; the screen stays
        // open. Otherwise the token and phone are stored before the event is posted, so listeners
        // can read them.
        if (!TextUtils.isEmpty(result?.info?.token)){
            MMKVHelper.putString("UserToken",result?.info?.token)
            MMKVHelper.putString("UserPhone",result?.info?.phone)
            EventBus.getDefault().post(EventBusMsg("KEY_LOGIN_SUCCEED"))
            // A caller may pass a follow-up Intent and Bundle in the extras. The Bundle is copied
            // onto that Intent under the same key, and the Intent is started. Without a forwarded
            // Intent, the screen simply finishes.
            val intent = getIntentParcelableExtra(getIntent(), "TRANSMIT_INTENT_KEY", Intent::class.java)
            val bundle = getIntent()?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
            if (intent != null) {
                if (bundle != null) {
                    intent.putExtra("TRANSMIT_BUNDLE_KEY", bundle)
                }
                startActivity(intent)
            }
            finish()
        }
    }


    private fun checkLoginButtonStatus(){

    }

    /**
     * The phone length is checked again on every edit. For example, typing the 11th digit calls
     * showSoftInputInAuthCodeEditText, and deleting back to 10 does nothing.
     */
    private fun checkPhoneValid(){
        val phoneValue = mDataBinding?.phoneEditText?.checkedText
        if (!TextUtils.isEmpty(phoneValue) && phoneValue?.length == 11){
            showSoftInputInAuthCodeEditText()
        }
    }

    private fun getPolicyContent():SpannableStringBuilder{
        // The built text is "《用户协议》和《隐私协议》". The first title covers indices 0 to 6 exclusive,
        // which is six characters, and index 6 is the joining character. The second title covers 7
        // to 13, so each pair of spans marks exactly one bracketed title.
        val spanBuilder = SpannableStringBuilder().append("《用户协议》").append("和").append("《隐私协议》")
        spanBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("2","用户协议")
            }
            // An empty override skips ClickableSpan's default link color and underline, so only
            // the ForegroundColorSpan's blue shows.
            override fun updateDrawState(textPaint: TextPaint) {
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spanBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("9","隐私协议")
            }
            override fun updateDrawState(textPaint: TextPaint) {
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spanBuilder
    }

    /**
     * The two spans pass type "2" or "9" with a title. The URL comes from the server, and an empty
     * URL on success opens nothing. The page opens with the title set, together with the
     * keywebviewchangetitle flag.
     */
    private fun openProtocolPage(urlType:String,title:String){
        if (TextUtils.isEmpty(urlType)){
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(urlType)?.observe(this, Observer {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                if (!TextUtils.isEmpty(it?.info)){
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl",it?.info)
                    if (!TextUtils.isEmpty(title)){
                        bundle.putString("keywebviewtitle",title)
                    }
                    bundle.putBoolean("keywebviewchangetitle",true)

                    NavigationUtil.navigation(this, bundle, ProtocolWebViewActivity::class.java,true)
                }
            } else if ("-000002" == it?.errorCodeLocal){
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(it?.message)
            }
        })
    }
}
