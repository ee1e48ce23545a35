/*
 * Runs an Android screen that links a company's electronic tax account to an order, either by tax
 * account password plus an SMS code or by scanning a QR code with the tax app. The company and
 * order values come from the launching intent. They fill the header labels and every request's
 * parameters, and both routes end in loginOver, which returns RESULT_OK with the ids. The QR tab
 * starts two main-thread loops once a code is fetched: a one-second countdown that refetches the
 * code every 120 seconds, and a five-second status check. Switching tabs, a successful scan and
 * onDestroy all stop those loops.
 */
package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeInfoResult
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceQrcodeVerifyResult
import com.bravadex.strategyassist.databinding.ActivityCompanyTaxInvoiceAuthorizeBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.been.TaxInvoiceTabEntity
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.inputbox.ClearEditText

/**
 * Every server reply is judged the same way: "2000" means success, a local error code "-000002"
 * shows a generic server-busy toast, and any other reply shows the server's own message.
 */
class CompanyTaxInvoiceAuthorizePage : StrategyAssistBaseActivity() {

    /**
     * Stays null until onCreate sets the layout, so every later access goes through safe calls.
     */
    private var mDataBinding: ActivityCompanyTaxInvoiceAuthorizeBinding? = null

    private var titleTextView: AppCompatTextView? = null
    private var queryViewModel: QueryViewModel? = null
    private var loginViewModel: LoginViewModel? = null
    /**
     * The six values below start as empty strings and are only replaced by non-empty extras. They
     * are therefore never null, which the !! uses in the request builders rely on.
     */
    private var goodsIdValue: String? = ""//服务id
    private var checkedTaxChannelKey: String? = ""//省份key
    private var checkedTaxChannelValue: String? = ""//省份名字
    private var companyNameValue: String? = ""//企业名字
    /**
     * Also serves as the expected credit code when a QR scan is checked in checkQrcodeVerifyInfo.
     */
    private var creditIdentifierValue: String? = ""//统一社会信用代码
    private var channelOrderIdValue: String? = ""//渠道id
    /**
     * The current countdown runnable is kept so stopQrCodePolling can remove exactly that instance
     * from the handler.
     */
    private var qrCodeRunnable: Runnable? = null
    /**
     * Both handlers are bound to the main looper, so the polling runnables run on the UI thread
     * and may touch views directly.
     */
    private val qrCodeHandler = Handler(Looper.getMainLooper())
    /**
     * Seconds left before the QR code is refetched automatically; it is reset to 120 on each start
     * and each expiry.
     */
    private var qrCodeCountdown: Int = 120
    private var qrCodeVerifyRunnable: Runnable? = null
    private val qrCodeVerifyHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_company_tax_invoice_authorize
            )
        setImmersionBarWhite(this)
        // Built directly by the factory rather than taken from this activity's ViewModelStore, so
        // every onCreate gets new instances.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(QueryViewModel::class.java)
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(LoginViewModel::class.java)
        // Must run before initView, because initView reads the company fields to fill the header
        // labels.
        getBundleExtraInfo()
        initView()
    }

    private fun initView() {
        val backImageView: AppCompatImageView? = findViewById(R.id.titleBackImageView)
        backImageView?.setOnClickListener {
            finish()
        }
        titleTextView = findViewById(R.id.titleCenterTextView)
        titleTextView?.text = "电子税务授权"
        mDataBinding?.let {
            it.passwordImageView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    // Flips the hidden checkbox first, because changePasswordEditText decides the
                    // password display from its checked state.
                    mDataBinding?.passwordCheckBox?.isChecked = mDataBinding?.passwordCheckBox?.isChecked != true
                    changePasswordEditText()
                }
            })
            // This is the final step of the password route: it submits the SMS code entered after
            // clickLoginAccount has succeeded.
            it.authorizeLayout.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    startSmsLogin()
                }
            })
            // The code button starts the password route; on success clickLoginAccount chains to
            // requestAuthCode to send the SMS.
            it.checkCodeView.setOnCheckCodeClick {
                clickLoginAccount()
            }
            it.clickRefreshQrCodeTextView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    clickRefreshQrCode()
                }
            })
            // Only afterTextChanged does anything; it re-checks the phone length on every edit.
            it.phoneNumberEditText.setAfterEditTextChanged(object :
                ClearEditText.AfterEditTextChanged {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    checkPhoneValid()
                }
            })
            it.authorizeHelpTextView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    openHelpDocument()
                }
            })
            // Tab 0 is the account/password form and tab 1 is the QR code; the first entry carries
            // the "推荐" badge text.
            val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
            tabEntities.add(TaxInvoiceTabEntity("税务账号密码", "推荐"))
            tabEntities.add(TaxInvoiceTabEntity("税务APP扫码"))
            it.tabLayout.setTabData(tabEntities)
            // The visible layout is set here to match tab 0, which is selected just below.
            it.accountLoginLayout.visibility = View.VISIBLE
            it.qrCodeLayout.visibility = View.GONE
            it.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Leaving the QR tab cancels both loops so no QR requests run while it is
                    // hidden. Entering it fetches a fresh code, and the reply to that fetch starts
                    // the loops again.
                    if (0 == position) {
                        mDataBinding?.accountLoginLayout?.visibility = View.VISIBLE
                        mDataBinding?.qrCodeLayout?.visibility = View.GONE
                        stopQrCodePolling()
                        stopQrCodeVerifyPolling()
                    } else {
                        mDataBinding?.accountLoginLayout?.visibility = View.GONE
                        mDataBinding?.qrCodeLayout?.visibility = View.VISIBLE
                        getQrcodeInfo()
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
            it.tabLayout.currentTab = 0
            it.tabLayout.setIconVisible(false)
            // Shows the "推荐" badge on tab 0 and shifts it by the given margins.
            it.tabLayout.showMsg(0, "推荐", true)
            it.tabLayout.setMsgMargin(0, -3F, 6F)
            it.policyCheckBoxText.text = getPolicyContent()
            // LinkMovementMethod is what lets the ClickableSpans in the policy text receive taps;
            // the transparent highlight hides the pressed background.
            it.policyCheckBoxText.movementMethod = LinkMovementMethod.getInstance()
            it.policyCheckBoxText.highlightColor = ContextCompat.getColor(this, R.color.transparentColour)
            // When a value is empty, each label shows only its prefix.
            if (!TextUtils.isEmpty(checkedTaxChannelValue)) {
                mDataBinding?.checkedTaxChannelTextView?.text = "企业所属地：${checkedTaxChannelValue}"
            } else {
                mDataBinding?.checkedTaxChannelTextView?.text = "企业所属地："
            }
            if (!TextUtils.isEmpty(companyNameValue)) {
                mDataBinding?.companyNameTextView?.text = "企业全称：${companyNameValue}"
            } else {
                mDataBinding?.companyNameTextView?.text = "企业全称："
            }
            if (!TextUtils.isEmpty(creditIdentifierValue)) {
                mDataBinding?.creditIdentifierTextView?.text = "统一社会信用代码：${creditIdentifierValue}"
            } else {
                mDataBinding?.creditIdentifierTextView?.text = "统一社会信用代码："
            }
        }
    }

    /**
     * Picks one of two help pages depending on the read-mode flag and opens it in the protocol web
     * view, with that page allowed to change its title.
     */
    private fun openHelpDocument() {
        val bundle = Bundle()
        if (MMKVHelper.checkIsReadMode()) {
            bundle.putString(
                "keywebviewurl",
                "https://docs.example/authorize-help-read-mode"
            )
        } else {
            bundle.putString(
                "keywebviewurl",
                "https://docs.example/authorize-help"
            )
        }
        bundle.putString("keywebviewtitle", "授权帮助")
        bundle.putBoolean("keywebviewchangetitle", true)
        NavigationUtil.navigation(this, bundle, ProtocolWebViewActivity::class.java, true)
    }

    /**
     * Asks the server to send the SMS verification code for the order. It is only called after the
     * account login succeeds, and it does nothing when there is no order id.
     */
    private fun requestAuthCode() {
        if (TextUtils.isEmpty(channelOrderIdValue)) {
            return
        }
        val paramMap: HashMap<String, String> = HashMap()
        paramMap["token"] = BaseAppApplication.getUserToken()
        paramMap["order_id"] = channelOrderIdValue!!
        queryViewModel?.getTaxInvoiceSendsSmsResult(paramMap)
            ?.observe(this) { result -> // 更新 UI
                if (!this.isFinishing) {
                    if ("2000" == result?.code) {
                        showSoftInputInAuthCodeEditText()
                    } else if ("-000002" == result?.getErrorCodeLocal()) {
                        ToastUtils.showLong("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.showLong(result?.message)
                    }
                }
            }
    }

    /**
     * Hides the keyboard from each of the three inputs and clears their focus, then calls the base
     * class's closeKeyBoard.
     */
    private fun closeKeyBoardAll() {
        closeSoftInputAction(mDataBinding?.phoneNumberEditText)
        closeSoftInputAction(mDataBinding?.passwordEditText)
        closeSoftInputAction(mDataBinding?.authCodeEditText)
        closeKeyBoard()
    }

    /**
     * Any exception while hiding the keyboard is only printed, so a failure here never interrupts
     * the caller.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(editText?.windowToken, 0)
            editText?.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
    }

    /**
     * Acts only when the checked phone text has exactly 11 characters; shorter, longer or empty
     * input does nothing.
     */
    private fun checkPhoneValid() {
        val phone: String? = mDataBinding?.phoneNumberEditText?.getCheckedText()
        if (TextUtils.isEmpty(phone)) {
            return
        }
        if (phone?.length == 11) {
            showSoftInputInAuthCodeEditText()
        }
    }

    /**
     * Checks run in a fixed order: policy agreement, then phone, then password. Each failure
     * resets checkCodeView so the button can be pressed again. Only after every check passes is
     * the button disabled and the request sent.
     */
    private fun clickLoginAccount() {
        val phone:String? = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val psd:String? = mDataBinding?.passwordEditText?.getCheckedText()
        if (mDataBinding?.policyCheckBox?.isChecked == false) {
            mDataBinding?.checkCodeView?.resetStatus()
            ToastUtils.show("请同意服务条款")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            mDataBinding?.checkCodeView?.resetStatus()
            ToastUtils.show("电子税务局登录手机号")
            return
        }
        if (TextUtils.isEmpty(psd)) {
            mDataBinding?.checkCodeView?.resetStatus()
            ToastUtils.show("电子税务局登录密码")
            return
        }
        mDataBinding?.checkCodeView?.setViewClickable(false)
        val paramMap: HashMap<String, String> = HashMap()
        paramMap["token"] = BaseAppApplication.getUserToken()
        paramMap["login_type"] = "1"
        // The !! uses cannot throw here. The fields are never null, and phone and psd passed
        // TextUtils.isEmpty, which also returns true for null.
        paramMap["province"] = checkedTaxChannelKey!!
        paramMap["order_id"] = channelOrderIdValue!!
        paramMap["account"] = phone!!
        paramMap["password"] = psd!!
        paramMap["credit_code"] = creditIdentifierValue!!
        showProgressDialog()
        // The dialog is closed after 2500 ms on a timer, whether or not the reply has arrived.
        mDataBinding?.contentLayout?.postDelayed({
            dismissProgressDialog()
        }, 2500)
        queryViewModel?.getAccountLoginResult(paramMap)
            ?.observe(this) { result -> // 更新 UI
                if (!this.isFinishing) {
                    // A successful account login leads straight to requesting the SMS code for the
                    // same order.
                    if ("2000" == result?.code) {
                        requestAuthCode()
                    } else if ("-000002" == result?.getErrorCodeLocal()) {
                        ToastUtils.showLong("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.showLong(result?.message)
                    }
                }
            }
    }

    /**
     * Checks the same fields as clickLoginAccount plus the SMS code, but sends only order_id and
     * sms_code. The account and password were already submitted in the earlier step. Unlike that
     * step, the dialog is closed when the reply arrives.
     */
    private fun startSmsLogin() {
        val phone:String? = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val psd:String? = mDataBinding?.passwordEditText?.getCheckedText()
        val authCode:String? = mDataBinding?.authCodeEditText?.getCheckedText()
        if (mDataBinding?.policyCheckBox?.isChecked == false) {
            ToastUtils.show("请同意服务条款")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("电子税务局登录手机号")
            return
        }
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.show("电子税务局登录密码")
            return
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.show("请输入短信验证码")
            return
        }
        val paramMap: HashMap<String, String> = HashMap()
        paramMap["token"] = BaseAppApplication.getUserToken()
        paramMap["order_id"] = channelOrderIdValue!!
        paramMap["sms_code"] = authCode!!
        showProgressDialog()
        queryViewModel?.getSmsLoginResult(paramMap)
            ?.observe(this) { result -> // 更新 UI
                if (!this.isFinishing) {
                    dismissProgressDialog()
                    if ("2000" == result?.code) {
                        loginOver()
                    } else if ("-000002" == result?.getErrorCodeLocal()) {
                        ToastUtils.showLong("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.showLong(result?.message)
                    }
                }
            }
    }

    /**
     * The result intent always carries KEY_ID, and carries KEY_ORDER_ID only when an order id is
     * present. The isFinishing guard keeps a second successful reply from setting a result and
     * finishing twice.
     */
    private fun loginOver(){
        if(!isFinishing){
            val intent = Intent()
            intent.putExtra("KEY_ID",goodsIdValue)
            if (!TextUtils.isEmpty(channelOrderIdValue)) {
                intent.putExtra("KEY_ORDER_ID",channelOrderIdValue)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Stops only the countdown before refetching. getQrcodeInfo restarts the countdown when its
     * reply arrives, and restarts the status check if that reply succeeds.
     */
    private fun clickRefreshQrCode() {
        try {
            // 先发送请求，刷新二维码图片
            stopQrCodePolling()
            getQrcodeInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches between a visible-password input type and a masked one, and sets the matching
     * transformation method and eye icon.
     */
    private fun changePasswordEditText() {
        try{
            if (mDataBinding?.passwordCheckBox?.isChecked == true) {
                mDataBinding?.passwordImageView?.setImageResource(
                    R.mipmap.icon_visible_s
                )
                // 显示明文
                mDataBinding?.passwordEditText?.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                mDataBinding?.passwordEditText?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mDataBinding?.passwordImageView?.setImageResource(
                    R.mipmap.icon_invisible_s
                )
                // 显示密码
                mDataBinding?.passwordEditText?.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                mDataBinding?.passwordEditText?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // After the input type changes, the cursor is moved to the end of any existing text so
            // typing continues after the last character.
            val text:String? = mDataBinding?.passwordEditText?.getCheckedText()
            if(!TextUtils.isEmpty(text)){
                mDataBinding?.passwordEditText?.setSelection(text!!.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the extras from the new intent; keys that are missing or empty leave the earlier
     * values in place.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    /**
     * Removing both runnables here keeps either loop from firing after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopQrCodePolling()
        stopQrCodeVerifyPolling()
    }

    /**
     * Clears any earlier loop, resets the count to 120 and posts the first tick at once. For
     * example, the immediate tick shows 119s, and about 119 seconds later the count reaches 0. At
     * that point the code is refetched without a dialog and the count goes back to 120. The reply
     * to that refetch calls this method again, which cancels this runnable and starts a new one.
     */
    private fun startQrCodePolling() {
        stopQrCodePolling()
        qrCodeCountdown = 120
        updateQrCodeCountdownText()
        qrCodeRunnable = object : Runnable {
            override fun run() {
                // Stops itself if the activity is finishing, instead of posting another tick.
                if (this@CompanyTaxInvoiceAuthorizePage.isFinishing) {
                    stopQrCodePolling()
                    return
                }
                qrCodeCountdown--
                if (qrCodeCountdown <= 0) {
                    getQrcodeInfo(showDialog = false)
                    qrCodeCountdown = 120
                }
                updateQrCodeCountdownText()
                qrCodeHandler.postDelayed(this, 1000)
            }
        }
        qrCodeHandler.post(qrCodeRunnable!!)
    }

    /**
     * removeCallbacks drops any pending post of this runnable. Nulling the field lets the next
     * start create a new one.
     */
    private fun stopQrCodePolling() {
        qrCodeRunnable?.let { qrCodeHandler.removeCallbacks(it) }
        qrCodeRunnable = null
    }

    /**
     * Checks the scan status at once and then every 5000 ms until stopped. Any earlier check loop
     * is removed first, so repeated starts never run two loops together.
     */
    private fun startQrCodeVerifyPolling() {
        stopQrCodeVerifyPolling()
        qrCodeVerifyRunnable = object : Runnable {
            override fun run() {
                if (this@CompanyTaxInvoiceAuthorizePage.isFinishing) {
                    stopQrCodeVerifyPolling()
                    return
                }
                getQrcodeVerifyInfo()
                qrCodeVerifyHandler.postDelayed(this, 5000)
            }
        }
        qrCodeVerifyHandler.post(qrCodeVerifyRunnable!!)
    }

    private fun stopQrCodeVerifyPolling() {
        qrCodeVerifyRunnable?.let { qrCodeVerifyHandler.removeCallbacks(it) }
        qrCodeVerifyRunnable = null
    }

    /**
     * Shows the remaining seconds, for example "87s倒计时".
     */
    private fun updateQrCodeCountdownText() {
        mDataBinding?.qrCodeCountdownTextView?.text = "${qrCodeCountdown}s倒计时"
    }

    /**
     * Reads six strings from the bundle stored under TRANSMIT_BUNDLE_KEY. Each is assigned only
     * when non-empty, so an absent key keeps the field's current value. KEY_ID_CARD fills the
     * credit identifier and KEY_CHANNEL_KEY fills the province key sent with the login.
     */
    private fun getBundleExtraInfo() {
        if (intent != null) {
            val string: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_ID")
            if (!TextUtils.isEmpty(string)) {
                goodsIdValue = string
            }
            val stringKey: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_CHANNEL_KEY")
            if (!TextUtils.isEmpty(stringKey)) {
                checkedTaxChannelKey = stringKey
            }
            val stringValue: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_CHANNEL_VALUE")
            if (!TextUtils.isEmpty(stringValue)) {
                checkedTaxChannelValue = stringValue
            }
            val stringName: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_NAME")
            if (!TextUtils.isEmpty(stringName)) {
                companyNameValue = stringName
            }
            val stringCode: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_ID_CARD")
            if (!TextUtils.isEmpty(stringCode)) {
                creditIdentifierValue = stringCode
            }
            val stringOrderId: String? =
                intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_ORDER_ID")
            if (!TextUtils.isEmpty(stringOrderId)) {
                channelOrderIdValue = stringOrderId
            }
        }
    }

    /**
     * Builds the agreement sentence shown next to the policy checkbox, with the user agreement and
     * the privacy agreement colored and tappable.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
            .append("使用本服务意味着您已经阅读并同意")
            .append("《用户协议》")
            .append("")
            .append("《隐私协议》")
            .append("，仅供自查参考，其他应用场景责任自负")
        // 16..22 covers 《用户协议》, 22..28 covers 《隐私协议》
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.blueColour3260EC)
            ), 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The tappable span draws without an underline in the same blue as the color span, and
        // opens the user agreement with source "2".
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openProtocolPage("2", "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(
                        this@CompanyTaxInvoiceAuthorizePage, R.color.blueColour3260EC
                    )
                }
            }, 16, 22,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)),
            22, 28,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Same styling as the span above, but it covers the privacy agreement and opens it with
        // source "9".
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(this@CompanyTaxInvoiceAuthorizePage, R.color.blueColour3260EC)
            }
        }, 22, 28,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Fetches the agreement URL for the given source and opens it in the protocol web view. The
     * dialog is closed on any reply. A success with an empty URL closes the dialog and opens
     * nothing.
     */
    private fun openProtocolPage(source: String, title: String) {
        if (TextUtils.isEmpty(source)) {
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(source)
            ?.observe(this) { result ->
                dismissProgressDialog()
                if ("2000" == result?.code) {
                    if (!TextUtils.isEmpty(result?.info)) {
                        val bundle = Bundle()
                        bundle.putString("keywebviewurl", result?.info)
                        if (!TextUtils.isEmpty(title)) {
                            bundle.putString("keywebviewtitle", title)
                        }
                        bundle.putBoolean("keywebviewchangetitle", true)
                        NavigationUtil.navigation(
                            this@CompanyTaxInvoiceAuthorizePage,
                            bundle,
                            ProtocolWebViewActivity::class.java,
                            true
                        )
                    }
                } else if ("-000002" == result?.getErrorCodeLocal()) {
                    ToastUtils.showLong("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.showLong(result?.message)
                }
            }
    }

    /**
     * Fetches the QR code for the order; without an order id nothing is requested and no dialog or
     * loop starts. The automatic refresh from the countdown passes showDialog = false, so it runs
     * without a visible dialog.
     */
    private fun getQrcodeInfo(showDialog: Boolean = true) {
        if (!TextUtils.isEmpty(channelOrderIdValue)) {
            if(showDialog){
                showProgressDialog()
            }
            val paramMap: HashMap<String, String> = HashMap()
            paramMap["token"] = BaseAppApplication.getUserToken()
            paramMap["order_id"] = channelOrderIdValue!!
            queryViewModel?.getQrcodeInfoResult(paramMap)?.observe(this) { result ->
                // 更新 UI
                if (!this.isFinishing) {
                    if(showDialog){
                        // The dialog is closed 300 ms after the reply, and only when this call
                        // opened it.
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        },300)
                    }
                    // Every reply, failed ones included, restarts the countdown at 120 seconds.
                    startQrCodePolling()
                    if ("2000" == result?.code) {
                        showQrcode(result)
                        // The scan-status check starts only after a code has actually been
                        // received.
                        startQrCodeVerifyPolling()
                    } else if (mDataBinding?.qrCodeLayout?.visibility == View.VISIBLE) {
                        if ("-000002" == result?.getErrorCodeLocal()) {
                            ToastUtils.showLong("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.showLong(result?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a new image only when the reply contains a non-empty QR string; otherwise the previous
     * image stays. The countdown text is refreshed either way.
     */
    private fun showQrcode(result: TaxInvoiceQrcodeInfoResult?) {
        if (!TextUtils.isEmpty(result?.info?.qrcode?.qrcode)) {
            showQr(result!!.info?.qrcode?.qrcode!!)
        }
        updateQrCodeCountdownText()
    }

    /**
     * Encodes the text as a 200 by 200 pixel QR bitmap. An encoding exception is only printed and
     * leaves the current image unchanged.
     */
    fun showQr(text: String) {
        try {
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.encodeBitmap(text, BarcodeFormat.QR_CODE, 200, 200)
            mDataBinding?.qrCodeImageView?.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for the scan status of the order. Replies other than "2000" are ignored, and the
     * five-second loop keeps running.
     */
    private fun getQrcodeVerifyInfo() {
        if (!TextUtils.isEmpty(channelOrderIdValue)) {
            val paramMap: HashMap<String, String> = HashMap()
            paramMap["token"] = BaseAppApplication.getUserToken()
            paramMap["order_id"] = channelOrderIdValue!!
            queryViewModel?.getQrcodeVerifyResult(paramMap)?.observe(this) { result ->
                // 更新 UI
                if (!this.isFinishing) {
                    if ("2000" == result?.code) {
                        checkQrcodeVerifyInfo(result)
                    }
                }
            }
        }
    }

    /**
     * When the status is "2", the scanned account's creditCode must be non-empty and equal to the
     * company's credit identifier. If it matches, both loops stop and the screen returns its
     * result. If it does not, the user is told to switch company in the tax app and a new code is
     * fetched. Status "3" only fetches a new code, and any other status waits for the next check.
     */
    private fun checkQrcodeVerifyInfo(result: TaxInvoiceQrcodeVerifyResult?) {
        if (result?.info?.qrcode_status == "2") {
            if (!TextUtils.isEmpty(result.info?.user_info?.creditCode)
                && TextUtils.equals(result.info?.user_info?.creditCode, creditIdentifierValue)
            ) {
                stopQrCodePolling()
                stopQrCodeVerifyPolling()
                ToastUtils.showLong("授权成功")
                loginOver()
            } else {
                ToastUtils.showLong("授权失败，请在税务APP首页【切换】企业后扫码")
                clickRefreshQrCode()
            }
        } else if (result?.info?.qrcode_status == "3") {
            clickRefreshQrCode()
        }
    }
}
