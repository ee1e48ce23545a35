/*
 * Runs a query form for one product. The product is identified by the id in the launch extras. The
 * user enters a name and an ID card number. Depending on server settings, the user also enters a
 * company name, or a phone number with an SMS code. A submit runs a chain of callbacks: real-name
 * check, local input checks, a product detail lookup, an optional signature screen, then the
 * search request. The search response code picks the next step: open the result, ask the user to
 * share, or go to payment. Share and payment completions set hasShareOrder, paySucceed and nid,
 * and onResume reads these to submit again.
 */
package com.bravadex.strategyassist.ui.query.function.multipleassociateddata

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.king.keyboard.KingKeyboard
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.pay.PayHolder
import com.bravadex.strategyassist.been.query.ProductDetailResult
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import com.bravadex.strategyassist.been.query.QuerySearchResult
import com.bravadex.strategyassist.databinding.ActivityQueryMultipleAssociatedDataBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitPage
import com.bravadex.strategyassist.ui.mine.realnameverify.ShowRealNameVerifyResultPage
import com.bravadex.strategyassist.ui.pay.PayViewPage
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.query.authorization.QueryAuthorizeActivity
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.QueryImportantNoteDialog
import com.bravadex.strategyassist.ui.query.dialog.QueryShareDialog
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import com.bravadex.strategyassist.utils.gson.GsonUtils
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.inputbox.ClearEditText
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.greenrobot.eventbus.EventBus

/**
 * Needs a product id under KEY_ID. Without one, the detail refresh, signature lookup, search,
 * payment and report steps all return without doing anything.
 */
class MultipleAssociatedDataQueryPage : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityQueryMultipleAssociatedDataBinding? = null
    private var queryViewModel: QueryViewModel? = null
    private var loginViewModel: LoginViewModel? = null
    private var kingKeyboard: KingKeyboard? = null
    private var titleTextView: AppCompatTextView? = null
    /**
     * Shown in the header and passed on to the detail page. It starts from KEY_TITLE, falls back
     * to 查询, and is replaced by the server's product name on every detail refresh in onResume.
     */
    private var productName = ""
    /**
     * Both values are only overwritten by non-empty extras, so a missing key keeps the earlier
     * value.
     */
    private var titleValue: String? = ""
    private var idValue: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // FLAG_SECURE blocks screenshots and screen recording of this window, which matches
            // the note text asking users not to capture results. Any failure here is ignored so
            // the page still opens.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
        }
        mDataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_query_multiple_associated_data)
        // Needed for onMessageEvent to receive the payment result. It is paired with
        // unregisterEventBus in onDestroy.
        registerEventBus()
        setImmersionBarWhite(this@MultipleAssociatedDataQueryPage)
        // Creating through the factory directly bypasses the ViewModelStore, so each activity
        // instance, including one rebuilt after a configuration change, gets fresh view models.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(QueryViewModel::class.java)
        // Must run before initView, which reads titleValue to set the header text.
        getBundleExtraInfo()
        initView()
        showImportantNoteAlter()
    }

    /**
     * Builds the note dialog only once. Its exit action closes this page, so declining the note
     * leaves the query. The content is set again on each call, and show is skipped while the
     * dialog is already visible.
     */
    private fun showImportantNoteAlter() {
        if (queryImportantNoteDialog == null) {
            queryImportantNoteDialog = QueryImportantNoteDialog(this@MultipleAssociatedDataQueryPage)
            queryImportantNoteDialog?.setExitAppClickListener {
                if (!isFinishing)
                    finish()
            }
        }

        queryImportantNoteDialog?.setImportantNoteContent(getImportantNoteContent())

        if (queryImportantNoteDialog != null && queryImportantNoteDialog?.isShowing == false) {
            queryImportantNoteDialog?.show()
        }
    }

    /**
     * The two spans below rely on fixed character offsets into this text. Editing any earlier
     * sentence shifts where 《隐私协议》 starts, and both ranges must then be recounted.
     */
    private fun getImportantNoteContent(): CharSequence {
        val str = SpannableStringBuilder()

        str.append("本功能仅适用于帮助用户防范潜在的商业欺诈、债务违约或用人风险，请勿用于其他用途。").append("\n")
            .append("1、查询结果不包含任何个人身份信息（姓名、身份证、手机号），结果仅当前账号自查，请勿分享查询结果，请勿截屏或对外分享。").append("\n")
            .append("2、查询结果默认仅存储在当前手机；如您选择上传云端，将在第 7 天自动删除。").append("\n")
            .append("3、更多详情见")
            .append("《隐私协议》").append("。")
            .append("\n")
            .append("4、信息来源于中国执行信息公开网等官方政府公开公示信息，聚合分析结果仅供参考，请注意甄别。")

        // Offset 147 is the length of everything before 《隐私协议》: 40 characters of the first
        // sentence plus its newline is 41, item 1 adds 59 plus a newline for 101, item 2 adds 38
        // plus a newline for 140, and 3、更多详情见 adds 7. The six bracketed characters then end at
        // 153, exclusive.
        str.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@MultipleAssociatedDataQueryPage,
                    R.color.blueColour3260EC
                )
            ),
            147,//开始
            153,//结束
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Same range as the colour span. updateDrawState removes the default link underline and
        // keeps the blue, so the link looks like the coloured text around it.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(
                        this@MultipleAssociatedDataQueryPage,
                        R.color.blueColour3260EC
                    )
            }
        }, 147, 153, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return str
    }

    /**
     * Looks up the web address for a protocol id, then opens it in ProtocolWebViewActivity with
     * the optional title. A 2000 reply with an empty address does nothing. The local error code
     * -000002 gets a fixed network message, and any other failure shows the server message.
     */
    private fun openProtocolPage(id: String, title: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        showProgressDialog()
        // The progress dialog is dismissed as soon as any reply arrives, success or not.
        loginViewModel?.getProtocolUrlInfo(id)?.observe(this) {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                if (!TextUtils.isEmpty(it?.info)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", it?.info)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    bundle.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(
                        this@MultipleAssociatedDataQueryPage,
                        bundle,
                        ProtocolWebViewActivity::class.java,
                        true
                    )
                }
            } else {
                if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    /**
     * Reads both values from the bundle stored under TRANSMIT_BUNDLE_KEY. The same keys are
     * written by openQueryDetailUrl and by the signature contract's input.
     */
    private fun getBundleExtraInfo() {
        if (this.intent != null) {
            val title = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            if (!TextUtils.isEmpty(title)) {
                titleValue = title
            }
            val id = this.intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
            if (!TextUtils.isEmpty(id)) {
                idValue = id
            }
        }
    }

    /**
     * Wires the header, the policy text links, the custom ID card keyboard, the query and SMS
     * buttons, and the company field visibility. Product-dependent parts (SMS layout, button text,
     * policy default) are left to setProductDetailInfo after the first detail fetch.
     */
    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener {//返回键
            finish()
        }
        titleTextView = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
        if (!TextUtils.isEmpty(titleValue)) {
            productName = titleValue!!
            titleTextView?.text = titleValue
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }

        //单选框文本
        mDataBinding?.policyCheckBoxText?.text = getPolicyContent()
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight stops the tapped link from flashing a background colour.
        mDataBinding?.policyCheckBoxText?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor =
            ContextCompat.getColor(this@MultipleAssociatedDataQueryPage, R.color.transparentColour)
        // OnMultiClickListener wraps the click. The report action hands the id to another screen
        // through EventBus and closes this page.
        mDataBinding?.reportLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                changeToReport()
            }
        })

        kingKeyboard = KingKeyboard(this@MultipleAssociatedDataQueryPage, mDataBinding?.keyboardParent)
        mDataBinding?.identityCardEditText?.let { its ->
            // 772: ID card number keyboard
            kingKeyboard?.register(its, 772)
        }

        //查询按钮
        mDataBinding?.queryButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                checkIsNeedRealName()
            }
        })

        //验证码布局
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            // The SMS code is only requested for an 11-character number and only after the policy
            // box is ticked. Otherwise the code view is reset so its countdown or state does not
            // start.
            val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
            if (TextUtils.isEmpty(phoneValue) || (!TextUtils.isEmpty(phoneValue) && phoneValue?.length!! < 11)) {
                mDataBinding?.checkCodeView?.resetStatus()

                ToastUtils.show("请输入正确的手机号码！")
            }
            if (!TextUtils.isEmpty(phoneValue) && phoneValue?.length == 11) {
                // The code view is made unclickable before the request so a second tap cannot send
                // another SMS while the first is pending.
                val checkedState = mDataBinding?.policyCheckBox?.isChecked
                if (checkedState == true) {
                    mDataBinding?.checkCodeView?.setViewClickable(false)
                    requestAuthCode(phoneValue)
                } else {
                    closeKeyBoardAll()
                    mDataBinding?.checkCodeView?.resetStatus()
                    ToastUtils.show("请先勾选同意《用户协议》《隐私协议》")
                }
            }
        }

        mDataBinding?.phoneNumberEditText?.setAfterEditTextChanged(object : ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkPhoneValid()
            }
        })

        // The company field is shown only in the mode reported by MMKVHelper.checkIsReadMode.
        // checkInputParameter requires a company name only while this layout is visible.
        if (MMKVHelper.checkIsReadMode()) {
            mDataBinding?.companyLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.companyLayout?.visibility = View.GONE
        }

    }

    private fun checkPhoneValid() {
        val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
        if (!TextUtils.isEmpty(phoneValue) && phoneValue?.length == 11) {
            showSoftInputInAuthCodeEditText()
        }
    }

    /**
     * Sends the SMS code request. On 2000 it shows the server's message as confirmation. The
     * isFinishing check drops replies that arrive after the page started closing.
     */
    private fun requestAuthCode(phoneValue: String?) {
        loginViewModel?.getAuthCode(phoneValue)?.observe(this) {
            if (!isFinishing) {
                if ("2000" == it?.code) {
                    ToastUtils.show(it?.message)
                    showSoftInputInAuthCodeEditText()
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    //关闭所有键盘
    private fun closeKeyBoardAll() {
        // Hides the system input method for each of the four fields and clears their focus. The
        // base class's closeKeyBoard is called last.
        closeSoftInputAction(mDataBinding?.nameEditText)
        closeSoftInputAction(mDataBinding?.identityCardEditText)
        closeSoftInputAction(mDataBinding?.phoneNumberEditText)
        closeSoftInputAction(mDataBinding?.authCodeEditText)

        closeKeyBoard()
    }

    /**
     * The cast with as? yields null instead of throwing if the service is not an
     * InputMethodManager. Any other exception is printed and ignored.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(editText?.windowToken, 0)
            editText?.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First step of a submit. A 2000 reply means the account may query, and local validation
     * follows. Any other reply routes by the returned verification status instead.
     */
    private fun checkIsNeedRealName() {
        showProgressDialog()
        queryViewModel?.checkQueryNeedRealName()?.observe(this) {
            if (!isFinishing) {
                // The progress dialog is hidden 300 ms after the reply through contentLayout's
                // message queue, not immediately.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    checkInputParameter()
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        // Status -1 and 0 both lead to the verification result page. Any other
                        // status leads to the submit page only when it is empty, and a non-empty
                        // unknown status shows nothing.
                        when (it?.info?.status) {
                            "-1" -> {
                                showRealNameResultPage()
                            }

                            "0" -> {
                                showRealNameResultPage()
                            }

                            else -> {
                                if (TextUtils.isEmpty(it?.info?.status)) {
                                    startRealNameVerify()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: policy, name, ID
     * card, then company name and phone fields only when their layouts are visible. On success,
     * keyboards are closed and the signature check runs.
     */
    private fun checkInputParameter() {
        val nameValue = mDataBinding?.nameEditText?.checkedText
        val identityCardValue = mDataBinding?.identityCardEditText?.checkedText
        val policyValue = mDataBinding?.policyCheckBox?.isChecked

        val companyNameValue = mDataBinding?.companyNameEditText?.checkedText
        val phoneNumberValue = mDataBinding?.phoneNumberEditText?.checkedText
        val authCodeValue = mDataBinding?.authCodeEditText?.checkedText

        // Only an explicit false blocks. A null from a missing checkbox binding passes this check.
        if (policyValue == false) {
            ToastUtils.show("请同意服务条款")
            return
        }

        if (TextUtils.isEmpty(nameValue)) {
            ToastUtils.show("请输入姓名")
            return
        }

        if (TextUtils.isEmpty(identityCardValue)) {
            ToastUtils.show("请输入身份证号")
            return
        }

        if (mDataBinding?.companyLayout != null && mDataBinding?.companyLayout?.visibility == View.VISIBLE && TextUtils.isEmpty(companyNameValue)) {
            ToastUtils.show("请输入企业全称")
            return
        }

        // phoneAuthCodeLayout is visible only when the last detail refresh returned need_smscode
        // 1, so phone and code are required just for those products.
        if (mDataBinding?.phoneAuthCodeLayout != null && mDataBinding?.phoneAuthCodeLayout?.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(phoneNumberValue)) {
                ToastUtils.show("请输入实名手机号")
                return
            } else {
                // Only numbers shorter than 11 characters are rejected here. The code view is also
                // reset so a running countdown does not carry over.
                if (!TextUtils.isEmpty(phoneNumberValue) && phoneNumberValue?.length!! < 11) {
                    mDataBinding?.checkCodeView?.resetStatus()
                    ToastUtils.show("请输入正确的手机号码！")
                    return
                }
            }

            if (TextUtils.isEmpty(authCodeValue)) {
                ToastUtils.show("请输入短信验证码")
                return
            }
        }

        closeKeyBoardAll()

        checkIsNeedSignature()
    }

    /**
     * Fetches the product detail again at submit time, so the decision on a signature uses the
     * server's current need_auth and not the value from onResume.
     */
    private fun checkIsNeedSignature() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val detailRequest = HashMap<String, String?>()
            detailRequest["token"] = BaseAppApplication.getUserToken()
            detailRequest["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(detailRequest)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        judgeIsNeedSignature(it)
                    } else {
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * need_auth 1 requires a signature first. Any other non-empty value searches directly. An
     * empty or missing value stops the submit silently.
     */
    private fun judgeIsNeedSignature(data: ProductDetailResult?) {
        val needAuth = data?.info?.need_auth
        if (!TextUtils.isEmpty(needAuth)) {
            if ("1" == needAuth) {
                checkStartSignature()
            } else {
                startQuerySearchAction()
            }
        }
    }

    /**
     * A stored signature is reused only if it was made for the same name and ID card number now
     * typed. For example, a signature for name A and ID 123 is reused while the form still holds A
     * and 123, and a new signature is requested after either field changes.
     */
    private fun checkStartSignature() {
        val name = mDataBinding?.nameEditText?.checkedText
        val id = mDataBinding?.identityCardEditText?.checkedText

        if (TextUtils.isEmpty(signatureImageViewUrl)) {
            startSignatureAction()
        } else {
            if (!TextUtils.isEmpty(signatureName) && TextUtils.equals("$signatureName$signatureIdCard", "$name$id")) {
                startQuerySearchAction()
            } else {
                startSignatureAction()
            }
        }
    }

    /**
     * Filled only by the authorization result and kept for the life of this page. They are sent
     * with every later search as spic and authfile.
     */
    private var signatureImageViewUrl = ""
    private var signaturePdfUrl = ""
    private var signatureName: String? = ""
    private var signatureIdCard: String? = ""

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    private val launcherQueryAuthorizeContract =
        registerForActivityResult(QueryAuthorizeContract()) { result ->
            var fileName: String? = ""
            var fileNamePdf: String? = ""
            var name: String? = ""
            var idCard: String? = ""

            if (result != null) {
                fileName = result.getStringExtra("KEY_PNG_RESULT_PATH")
                fileNamePdf = result.getStringExtra("KEY_PNG_RESULT_PATH_PDF")
                name = result.getStringExtra("KEY_NAME")
                idCard = result.getStringExtra("KEY_ID_CARD")
            }

            // A result counts only when both the image path and the PDF path are present. A
            // cancelled or incomplete signature leaves the stored values unchanged and does not
            // search.
            if (!TextUtils.isEmpty(fileNamePdf) && !TextUtils.isEmpty(fileName)) {
                signatureImageViewUrl = fileName!!
                signaturePdfUrl = fileNamePdf!!
                signatureName = name
                signatureIdCard = idCard

                startQuerySearchAction()
            }
        }

    /**
     * Passes the product id and the current form values to the authorization screen. The contract
     * places this bundle under TRANSMIT_BUNDLE_KEY.
     */
    private fun startSignatureAction() {
        val bundle = Bundle()
        val name = mDataBinding?.nameEditText?.checkedText
        val id = mDataBinding?.identityCardEditText?.checkedText
        val phone = mDataBinding?.phoneNumberEditText?.checkedText

        bundle.putString("KEY_ID", idValue)
        bundle.putString("KEY_NAME", name)
        bundle.putString("KEY_ID_CARD", id)
        bundle.putString("KEY_PHONE_NUMBER", phone)

        launcherQueryAuthorizeContract.launch(bundle)
    }

    /**
     * shareInfo holds the last shared content as JSON for makeShareOrder. nid comes from a
     * successful payment event and is cleared when the server answers 7005.
     */
    private var shareInfo = ""
    private var nid = ""

    /**
     * Builds the search request from the form plus any stored signature and payment nid. Optional
     * entries are left out when empty, except sms_code, which is sent whenever a phone number was
     * typed, even if the phone layout is hidden.
     */
    private fun startQuerySearchAction() {
        if (TextUtils.isEmpty(idValue)) {
            return
        }
        val nameValue = mDataBinding?.nameEditText?.checkedText
        val identityCardValue = mDataBinding?.identityCardEditText?.checkedText
        val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
        val authCodeValue = mDataBinding?.authCodeEditText?.checkedText

        val searchParametersMap = HashMap<String, String?>()
        searchParametersMap["token"] = BaseAppApplication.getUserToken()
        searchParametersMap["goods_id"] = idValue
        searchParametersMap["realname"] = nameValue
        searchParametersMap["idcard"] = identityCardValue

        if (!TextUtils.isEmpty(signatureImageViewUrl)) {
            searchParametersMap["spic"] = signatureImageViewUrl
        }
        if (!TextUtils.isEmpty(signaturePdfUrl)) {
            searchParametersMap["authfile"] = signaturePdfUrl
        }

        if (!TextUtils.isEmpty(nid)) {
            searchParametersMap["nid"] = nid
        }

        if (!TextUtils.isEmpty(phoneValue)) {
            searchParametersMap["phone"] = phoneValue
            searchParametersMap["sms_code"] = authCodeValue
        }

        showProgressDialog()
        queryViewModel?.getQuerySearchResult(searchParametersMap)?.observe(this@MultipleAssociatedDataQueryPage) {
            if (!isFinishing) {
                dismissProgressDialog()
                closeKeyBoardAll()
                // 2000 opens the result. 8001 asks the user to share first. 8002 sends the user to
                // payment. 7005 drops the stored nid and resubmits through the query button, which
                // repeats every check from the real-name step.
                if ("2000" == it?.code) {
                    checkQuerySearchResult(it)
                } else if ("8001" == it?.code) {
                    getProductShareContent()
                } else if ("8002" == it?.code) {
                    getPayPrice()
                } else if ("7005" == it?.code) {
                    nid = ""
                    mDataBinding?.queryButton?.performClick()
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * Fetches the product detail to get the current price, then opens the payment screen with it.
     */
    private fun getPayPrice() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val detailRequest = HashMap<String, String?>()
            detailRequest["token"] = BaseAppApplication.getUserToken()
            detailRequest["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(detailRequest)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        makePayOderInfo(it)
                    } else {
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * The payment screen receives the product id, order type query, an optional price and payFrom.
     * payFrom is later compared with the payment event so this page only reacts to its own
     * payment.
     */
    private fun makePayOderInfo(data: ProductDetailResult?) {
        if (!TextUtils.isEmpty(idValue)) {
            val paredMap = HashMap<String, String>()
            paredMap["goods_id"] = idValue.toString()
            paredMap["order_type"] = "query"

            val payHolder = PayHolder()
            val price = data?.info?.price
            if (!TextUtils.isEmpty(price)) {
                payHolder.price = price
            }
            payHolder.payFrom = getPayFromLocalClassName()

            payHolder.parameters = paredMap

            val bundle = Bundle()
            bundle.putSerializable("payParametersInfo", payHolder)
            NavigationUtil.navigation(this@MultipleAssociatedDataQueryPage, bundle, PayViewPage::class.java, false)
        }
    }

    /**
     * Uses the activity's localClassName as the payment origin tag. If that fails or is empty, it
     * falls back to the product id, then to an empty string.
     */
    private fun getPayFromLocalClassName(): String {
        var result = ""
        try {
            result = localClassName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(result)) {
            result = idValue ?: ""
        }
        return result
    }

    /**
     * Set when a share starts. It is consumed in onResume after the user comes back from the share
     * target, to record the share as an order.
     */
    private var hasShareOrder = false
    private var queryShareDialog: QueryShareDialog? = null
    /**
     * Asks the server what to share for this product, with type query, and shows the share dialog
     * on success.
     */
    private fun getProductShareContent() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val detailRequest = HashMap<String, String?>()
            detailRequest["token"] = BaseAppApplication.getUserToken()
            detailRequest["goods_id"] = idValue
            detailRequest["type"] = "query"
            queryViewModel?.getProductShareContentResult(detailRequest)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        showShareDialog(it)
                    } else {
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is created once; each call points its share action at this call's data, updates
     * the prompt text and shows the dialog again.
     */
    private fun showShareDialog(data: ProductShareContentResult?) {
        if (queryShareDialog == null) {
            queryShareDialog = QueryShareDialog(this@MultipleAssociatedDataQueryPage)
        }
        queryShareDialog?.setShareClickListener {
            queryShareDialog?.dismiss()
            startShareContent(data)
        }
        val prompt = data?.info?.prompt
        // An empty prompt keeps whatever text the dialog showed before, since the dialog instance
        // is reused.
        if (!TextUtils.isEmpty(prompt)) {
            queryShareDialog?.setShareContentText(data?.info?.prompt)
        }
        if (queryShareDialog != null && queryShareDialog?.isShowing == false) {
            queryShareDialog?.show()
        }
    }

    /**
     * Serialises the share content into shareInfo first, so the later order records exactly what
     * was shared. share_way 1 sends text, 2 sends an image and 3 sends a web link, all to WeChat
     * Moments. Any other value shares nothing.
     */
    private fun startShareContent(data: ProductShareContentResult?) {
        shareInfo = GsonUtils.classToJsonGsonBuilder(data)
        val shareWay = data?.info?.share_way
        val defaultContent = "质策"
        // Text mode falls back to 质策 when the server content is empty.
        if ("1" == shareWay) {
            var shareText = data?.info?.content
            if (TextUtils.isEmpty(shareText)) {
                shareText = defaultContent
            }
            ShareAction(this@MultipleAssociatedDataQueryPage)
                .setCallback(object : UMShareListener {
                    // Only onStart sets the flag. A cancelled or failed share therefore still
                    // creates the share order on the next onResume.
                    override fun onStart(p0: SHARE_MEDIA?) {
                        hasShareOrder = true
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {

                    }
                })
                .withText(shareText)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        } else if ("2" == data?.info?.share_way) {
            // Image choice: the first entry of images if non-empty, otherwise thumb, otherwise an
            // empty string.
            val imgStr = if (!TextUtils.isEmpty(data?.info?.images?.firstOrNull())) {
                data?.info?.images?.firstOrNull()
            } else {
                if (!TextUtils.isEmpty(data?.info?.thumb)) {
                    data?.info?.thumb
                } else {
                    ""
                }
            }
            val image = UMImage(this@MultipleAssociatedDataQueryPage, imgStr)
            image.setThumb(
                UMImage(
                    this@MultipleAssociatedDataQueryPage,
                    R.mipmap.img_logo
                )
            )
            image.compressStyle = UMImage.CompressStyle.QUALITY
            image.compressFormat = Bitmap.CompressFormat.PNG
            ShareAction(this@MultipleAssociatedDataQueryPage)
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                        hasShareOrder = true
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {

                    }

                })
                .withText(defaultContent)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share()
        } else if ("3" == data?.info?.share_way) {
            if (!TextUtils.isEmpty(data?.info?.url)) {
                // Web mode needs a url. Without one nothing is shared and hasShareOrder stays
                // false.
                val web = UMWeb(data?.info?.url)

                if (!TextUtils.isEmpty(data?.info?.title)) {
                    web.title = data?.info?.title
                } else {
                    web.title = defaultContent
                }
                val imgStr = if (!TextUtils.isEmpty(data?.info?.images?.firstOrNull())) {
                    data?.info?.images?.firstOrNull()
                } else {
                    if (!TextUtils.isEmpty(data?.info?.thumb)) {
                        data?.info?.thumb
                    } else {
                        ""
                    }
                }
                var image: UMImage
                // The link thumbnail falls back to the app logo resource when neither images nor
                // thumb gives a value.
                if (!TextUtils.isEmpty(imgStr)) {
                    image = UMImage(this@MultipleAssociatedDataQueryPage, imgStr)
                } else {
                    image = UMImage(this@MultipleAssociatedDataQueryPage, R.mipmap.img_logo)
                }
                image.compressFormat = Bitmap.CompressFormat.PNG
                web.setThumb(image)
                if (!TextUtils.isEmpty(data?.info?.content)) {
                    web.description = data?.info?.content
                } else {
                    web.description = defaultContent
                }
                ShareAction(this@MultipleAssociatedDataQueryPage)
                    .setCallback(object : UMShareListener {
                        override fun onStart(p0: SHARE_MEDIA?) {
                            hasShareOrder = true
                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }
                    })
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share()
            }
        }
    }

    /**
     * Records a share-based order (plan_way share) for this product with the saved share JSON. On
     * success it resubmits through the query button so the search can now pass.
     */
    private fun makeShareOrder(info: String?) {
        showProgressDialog()
        val detailRequest = HashMap<String, String?>()
        detailRequest["token"] = BaseAppApplication.getUserToken()
        detailRequest["goods_id"] = idValue
        detailRequest["plan_way"] = "share"
        detailRequest["order_type"] = "query"
        detailRequest["plan_scene"] = "android_app"
        if (!TextUtils.isEmpty(info)) {
            detailRequest["shareInfo"] = info
        }
        queryViewModel?.getPlanUnifiedResult(detailRequest)?.observe(this) {
            if (!isFinishing) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    mDataBinding?.queryButton?.performClick()
                } else {
                    if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * Only a non-empty nid in the search result leads on to the detail page. Otherwise a 2000
     * reply shows nothing.
     */
    private fun checkQuerySearchResult(data: QuerySearchResult?) {
        val nidValue = data?.info?.nid
        if (!TextUtils.isEmpty(nidValue)) {
            getProductDetailUrlResult(nidValue)
        }
    }

    /**
     * Exchanges the result nid for the detail page address.
     */
    private fun getProductDetailUrlResult(nidValue: String?) {
        if (!TextUtils.isEmpty(nidValue)) {
            showProgressDialog()
            val detailRequest = HashMap<String, String?>()
            detailRequest["token"] = BaseAppApplication.getUserToken()
            detailRequest["goods_id"] = idValue
            detailRequest["nid"] = nidValue
            queryViewModel?.getProductDetailUrlResult(detailRequest)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        openQueryDetailUrl(it?.info)
                    } else {
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a fresh copy of this page with the same id and title, then the result web page above
     * it, then closes this one. Going back from the result therefore lands on an empty form.
     */
    private fun openQueryDetailUrl(urlInfo: String?) {
        if (!TextUtils.isEmpty(urlInfo)) {
            val bundle = Bundle()
            bundle.putString("KEY_ID", idValue)
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("KEY_TITLE", productName)
            }

            NavigationUtil.navigation(
                this,
                bundle,
                MultipleAssociatedDataQueryPage::class.java,
                false
            )

            val bundle1 = Bundle()
            bundle1.putString("keywebviewurl", urlInfo)
            if (!TextUtils.isEmpty(productName)) {
                bundle1.putString("keywebviewtitle", productName)
            }
            bundle1.putBoolean("keywebviewchangetitle", false)
            NavigationUtil.navigation(this, bundle1, QueryDetailsWebActivity::class.java, false)
            finish()
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
    }

    /**
     * Offers the real-name submit page for accounts with no verification record. Cancel only
     * closes the dialog.
     */
    private fun startRealNameVerify() {
        AlertDialog.Builder(this@MultipleAssociatedDataQueryPage)
            .setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？")
            .setPositiveButton("确定"
            ) { _, _ ->
                NavigationUtil.navigation(
                    this@MultipleAssociatedDataQueryPage,
                    null,
                    RealNameVerifySubmitPage::class.java,
                    false
                )
            }
            .setNegativeButton("取消", null).show()
    }

    /**
     * Same prompt as startRealNameVerify, but it opens the verification result page for statuses
     * -1 and 0.
     */
    private fun showRealNameResultPage() {
        AlertDialog.Builder(this@MultipleAssociatedDataQueryPage)
            .setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？")
            .setPositiveButton("确定"
            ) { _, _ ->
                NavigationUtil.navigation(
                    this@MultipleAssociatedDataQueryPage,
                    null,
                    ShowRealNameVerifyResultPage::class.java,
                    false
                )
            }
            .setNegativeButton("取消", null).show()
    }

    /**
     * Posts the product id with KEY_CHANGE_TO_REPORT_LIST so a receiver elsewhere can switch to
     * the report list, then closes this page.
     */
    private fun changeToReport() {
        if (!TextUtils.isEmpty(idValue)) {
            val objMsg = EventBusMsg("KEY_CHANGE_TO_REPORT_LIST")
            objMsg.id = idValue
            EventBus.getDefault().post(objMsg)
            finish()
        }
    }

    /**
     * Offsets are character indices. The lead-in 使用本服务意味着您已经阅读并同意 is 16 characters, so 《用户协议》
     * takes 16 to 22 and 《隐私协议》 takes 22 to 28, end exclusive. Changing the lead-in text moves
     * both ranges.
     */
    private fun getPolicyContent(): CharSequence {
        val policyTextContent = "使用本服务意味着您已经阅读并同意" + "《用户协议》" + "" + "《隐私协议》" + "，仅供自查参考，其他应用场景责任自负"
        val str = SpannableStringBuilder(policyTextContent)
        str.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@MultipleAssociatedDataQueryPage,
                    R.color.blueColour3260EC
                )
            ),
            16,//开始
            22,//结束
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        str.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                openProtocolPage("2", "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(
                        this@MultipleAssociatedDataQueryPage,
                        R.color.blueColour3260EC
                    )
            }
        }, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        str.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@MultipleAssociatedDataQueryPage,
                    R.color.blueColour3260EC
                )
            ),
            22,//开始
            28,//结束
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        str.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(
                        this@MultipleAssociatedDataQueryPage,
                        R.color.blueColour3260EC
                    )
            }
        }, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return str
    }

    /**
     * Every resume refreshes the product detail and then checks whether a share or payment
     * finished while the page was in the background.
     */
    override fun onResume() {
        super.onResume()
        kingKeyboard?.onResume()
        getProductDetailInfo()
        checkHasOrderPaySucceed()
    }

    /**
     * Set by the payment success event. It is consumed on the next resume to submit again.
     */
    private var paySucceed = false
    /**
     * A pending share order takes priority. If both flags are set, the payment resubmit waits for
     * a later resume, because paySucceed is only cleared in the else branch.
     */
    private fun checkHasOrderPaySucceed() {
        if (hasShareOrder) {
            hasShareOrder = false
            makeShareOrder(shareInfo)
        } else {
            if (paySucceed) {
                paySucceed = false
                mDataBinding?.queryButton?.performClick()
            }
        }
    }

    /**
     * Makes sure the server's protocol_selected default is applied only on the first detail
     * refresh, so later refreshes in onResume do not undo the user's own tick.
     */
    private var setPolicyCheckBox = false
    private fun getProductDetailInfo() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val detailRequest = HashMap<String, String?>()
            detailRequest["token"] = BaseAppApplication.getUserToken()
            detailRequest["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(detailRequest)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        setProductDetailInfo(it)
                    } else {
                        if ("-000002" == it?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(it?.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the product settings: the header name, whether the phone and SMS layout is required,
     * the policy default, and the button label. 免费查询 shows only when both query_pay_type and
     * detail_pay_type are none.
     */
    private fun setProductDetailInfo(data: ProductDetailResult?) {
        if (!TextUtils.isEmpty(data?.info?.name)) {
            titleTextView?.text = data?.info?.name
            productName = data?.info?.name!!
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }

        val needSmscode = data?.info?.need_smscode
        if ("1" == needSmscode) {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.GONE
        }
        if (!setPolicyCheckBox) {
            setPolicyCheckBox = true
            mDataBinding?.policyCheckBox?.isChecked = "1" == data?.info?.protocol_selected
        }
        val queryPayType = data?.info?.query_pay_type
        val detailPayType = data?.info?.detail_pay_type
        if ("none" == queryPayType && "none" == detailPayType) {
            mDataBinding?.queryButton?.text = "免费查询"
        } else {
            mDataBinding?.queryButton?.text = "查询"
        }
    }

    /**
     * Dismisses the note dialog, releases the custom keyboard, hides input methods and stops
     * receiving EventBus messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearDialog()
        clearKeyboard()
        closeKeyBoardAll()
        unregisterEventBus()
    }

    private fun clearKeyboard() {
        kingKeyboard?.onDestroy()
    }

    private var queryImportantNoteDialog: QueryImportantNoteDialog? = null

    /**
     * Only the note dialog is handled here. Its reference is cleared even if dismiss succeeded,
     * and exceptions are printed and ignored.
     */
    private fun clearDialog() {
        try {
            if (queryImportantNoteDialog != null) {
                if (queryImportantNoteDialog?.isShowing == true) {
                    queryImportantNoteDialog?.dismiss()
                }
                queryImportantNoteDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reacts only to PAY_CHECKED_SUCCEED events that carry a nid and whose payFrom matches this
     * page's tag. It stores the nid and flags the resubmit for onResume, and does not search
     * immediately.
     */
    override fun onMessageEvent(objMsg: EventBusMsg?) {
        super.onMessageEvent(objMsg)
        if (!isFinishing) {
            if ("PAY_CHECKED_SUCCEED" == objMsg?.message && !TextUtils.isEmpty(objMsg?.nid)) {
                if (TextUtils.equals(getPayFromLocalClassName(), objMsg?.payFrom)) {
                    nid = objMsg?.nid ?: ""
                    paySucceed = true
                }
            }
        }
    }

    //跳转到申请签名
    class QueryAuthorizeContract : ActivityResultContract<Bundle?, Intent?>() {
        /**
         * The input bundle travels under TRANSMIT_BUNDLE_KEY, the same key getBundleExtraInfo
         * uses. A null input starts the screen with no extras.
         */
        override fun createIntent(context: Context, input: Bundle?): Intent {
            val intent = Intent(context, QueryAuthorizeActivity::class.java)
            input?.let {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", input)
            }
            return intent
        }

        /**
         * The result intent is returned whatever the result code. The launcher callback decides
         * success by checking that both file paths are present.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }

    }
}
