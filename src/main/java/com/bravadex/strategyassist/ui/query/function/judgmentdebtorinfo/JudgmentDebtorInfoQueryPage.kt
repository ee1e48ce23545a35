/*
 * Runs a form that takes a name and ID card number, plus a company name or a phone and SMS code
 * when those rows are shown, and leads the user through real-name checks, an optional signature
 * authorization and a server search that ends on a details web page. The query button starts a
 * chain: checkIsNeedRealName, checkInputParameter, checkIsNeedSignature, then
 * startQuerySearchAction, and each step observes a ViewModel LiveData and moves on only on code
 * 2000. When the search asks for sharing or payment, the page opens the share sheet or the pay
 * page and records this in hasShareOrder or paySucceed, the latter set by an EventBus message.
 * onResume then completes that step and clicks the query button again, so the whole chain reruns.
 * Product details are reloaded on every resume and set the title, the SMS row, the default
 * agreement tick and the button label, while the signature paths, nid and productName are activity
 * state shared by several steps.
 */
package com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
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
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider

import com.king.keyboard.KingKeyboard
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.pay.PayHolder
import com.bravadex.strategyassist.been.query.ProductDetailResult
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import com.bravadex.strategyassist.been.query.QuerySearchResult
import com.bravadex.strategyassist.databinding.ActivityQueryJudgmentDebtorInfoBinding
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

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Holds the whole flow in one activity; each network step observes LiveData with this activity as
 * lifecycle owner and checks isFinishing before touching views or moving on.
 */
class JudgmentDebtorInfoQueryPage : StrategyAssistBaseActivity() {
    /**
     * Null until setContentView in onCreate; every view access goes through safe calls on it.
     */
    private var mDataBinding: ActivityQueryJudgmentDebtorInfoBinding? = null
    /**
     * Latches after the first product detail response, so the server's default tick on the
     * agreement box is applied once and later resumes keep the user's own choice.
     */
    private var setPolicyCheckBox = false
    private var titleTextView: AppCompatTextView? = null
    private var loginViewModel: LoginViewModel? = null
    private var queryViewModel: QueryViewModel? = null

    /**
     * Attached to keyboardParent in initView and driven by onResume and onDestroy below.
     */
    private var kingKeyboard: KingKeyboard? = null

    private var queryImportantNoteDialog: QueryImportantNoteDialog? = null

    private var queryShareDialog: QueryShareDialog? = null

    /**
     * Title shown in the bar and passed to the details page; it starts from the KEY_TITLE extra
     * and is replaced by the product name from the server.
     */
    private var productName: String? = ""
    /**
     * Copied from the launching bundle by getBundleExtraInfo.
     */
    private var titleValue: String? = ""
    /**
     * Goods id sent with every server request; most steps do nothing while it is empty.
     */
    private var idValue: String? = ""

    /**
     * Result of the authorization screen; both paths go with the search and are kept so a later
     * search for the same name and ID number skips signing.
     */
    private var signatureImageViewUrl: String? = ""
    private var signaturePdfUrl: String? = ""
    /**
     * Name and ID number the stored signature was made for, compared against the form in
     * checkStartSignature.
     */
    private var signatureName: String? = ""
    private var signatureIdCard: String? = ""

    /**
     * Set from the pay success event and consumed once in onResume, which clicks the query button
     * again.
     */
    private var paySucceed = false
    /**
     * JSON of the last share content response, sent as shareInfo when the share order is placed.
     */
    private var shareInfo: String? = ""
    /**
     * Given by the pay success event and sent with the next search; cleared when the search
     * answers 7005.
     */
    private var nid: String? = ""

    /**
     * Set when a share sheet starts; the next onResume clears it and places the share order.
     */
    private var hasShareOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays; a failure
            // while adding it is ignored and the page still opens.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: java.lang.Exception) {
        }

        mDataBinding = DataBindingUtil.setContentView(
            this@JudgmentDebtorInfoQueryPage,
            R.layout.activity_query_judgment_debtor_info
        )
        // Unregistered in onDestroy; onMessageEvent relies on this registration to learn about
        // successful payments.
        registerEventBus()
        setImmersionBarWhite(this)

        // Built straight from the factory rather than through a ViewModelProvider store, so a
        // recreated activity gets fresh instances.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(LoginViewModel::class.java)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(QueryViewModel::class.java)

        // Extras must be read before initView, which picks the title from titleValue.
        getBundleExtraInfo()
        initView()

        // The note dialog is shown on every creation; its exit action finishes the page.
        showImportantNoteAlter()
    }

    /**
     * Creates the dialog once and reuses it; the content is set again on each call, and show is
     * skipped while it is already visible.
     */
    private fun showImportantNoteAlter() {
        if (null == queryImportantNoteDialog) {
            queryImportantNoteDialog = QueryImportantNoteDialog(this@JudgmentDebtorInfoQueryPage)
            queryImportantNoteDialog?.setExitAppClickListener {
                if (!isFinishing) {
                    finish()
                }
            }
        }
        queryImportantNoteDialog?.setImportantNoteContent(getImportantNoteContent())
        if (queryImportantNoteDialog?.isShowing == false) {
            queryImportantNoteDialog?.show()
        }
    }

    /**
     * Span bounds come from the builder's length before and after appending the privacy title, so
     * they stay correct if the lines before it change.
     */
    private fun getImportantNoteContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
            .append("本功能仅适用于帮助用户防范潜在的商业欺诈、债务违约或用人风险，请勿用于其他用途。\n")
            .append("1、查询结果不包含任何个人身份信息（姓名、身份证、手机号），结果仅当前账号自查，请勿分享查询结果，请勿截屏或对外分享。\n")
            .append("2、查询结果默认仅存储在当前手机；如您选择上传云端，将在第 7 天自动删除。\n")
            .append("3、更多详情见")

        val privacySpannableStr = "《隐私协议》"
        val privacyStart = builder.length
        builder.append(privacySpannableStr)
        val privacyEnd = builder.length

        builder.append("。\n4、信息来源于中国执行信息公开网等官方政府公开公示信息，聚合分析结果仅供参考，请注意甄别。")

        // The colour span and the clickable span cover the same range; the clickable one also
        // draws the colour and drops the underline, and a tap loads agreement 9.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)),
            privacyStart,
            privacyEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@JudgmentDebtorInfoQueryPage, R.color.blueColour3260EC)
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Fetches the agreement URL for the given id and opens it in the protocol web page. Code 2000
     * with an empty URL does nothing, -000002 in errorCodeLocal shows the fixed retry message, and
     * any other answer shows the server message.
     */
    private fun openProtocolPage(agreementId: String?, pageTitle: String?) {
        if (TextUtils.isEmpty(agreementId)) {
            return
        }

        // The progress dialog stays up until the observer fires, which dismisses it before
        // branching.
        showProgressDialog()
        val protocolUrlInfo = loginViewModel?.getProtocolUrlInfo(agreementId)
        protocolUrlInfo?.observe(this) {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                if (!TextUtils.isEmpty(it?.info)) {
                    val actionBundle = Bundle()
                    actionBundle.putString("keywebviewurl", it?.info)
                    if (!TextUtils.isEmpty(pageTitle)) {
                        actionBundle.putString("keywebviewtitle", pageTitle)
                    }
                    actionBundle.putBoolean("keywebviewchangetitle", true)

                    NavigationUtil.navigation(
                        this,
                        actionBundle,
                        ProtocolWebViewActivity::class.java,
                        true
                    )
                }
            } else if ("-000002" == it?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(it?.message)
            }
        }
    }

    /**
     * Runs when the activity is reused; fields change only if the extras read from getIntent() are
     * non-empty.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    /**
     * Reads KEY_TITLE and KEY_ID from the TRANSMIT_BUNDLE_KEY bundle. A missing or empty value
     * leaves the field as it was, so with no id the fields keep their empty defaults and the
     * id-guarded requests skip.
     */
    private fun getBundleExtraInfo() {
        if (null != getIntent()) {
            val actionBundle = getIntent().getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_TITLE")
            if (!TextUtils.isEmpty(actionBundle)) {
                titleValue = getIntent().getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_TITLE")
            }

            val actionIDBundle = getIntent().getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_ID")
            if (!TextUtils.isEmpty(actionIDBundle)) {
                idValue = getIntent().getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_ID")
            }
        }
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener {
            finish()
        }
        titleTextView = findViewById(R.id.titleCenterTextView)
        // Falls back to the fixed title when no title extra came in; setProductDetailInfo may
        // replace both later.
        if (!TextUtils.isEmpty(titleValue)) {
            productName = titleValue
            titleTextView?.text = productName
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }

        mDataBinding?.policyCheckBoxText?.text = getPolicyContent()
        // LinkMovementMethod lets the ClickableSpans in the policy text receive taps, and the
        // transparent highlight hides the tap background.
        mDataBinding?.policyCheckBoxText?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor = ContextCompat.getColor(
            this@JudgmentDebtorInfoQueryPage,
            R.color.transparentColour
        )

        // The report link posts an event and closes the page.
        mDataBinding?.reportLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                changeToReport()
            }
        })

        kingKeyboard = KingKeyboard(this@JudgmentDebtorInfoQueryPage, mDataBinding?.keyboardParent)
        // 772: keyboard type used for the ID card input
        mDataBinding?.identityCardEditText?.let { kingKeyboard?.register(it, 772) }

        // Entry point of the query chain; code clicks the same button after payment, after a share
        // order or on a 7005 answer to run the chain again.
        mDataBinding?.queryButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                checkIsNeedRealName()
            }
        })

        // Sends an SMS code only for a phone of exactly 11 characters with the agreement ticked.
        // An empty or shorter phone resets the code button and shows an error; an unticked box
        // hides all keyboards, resets the button and asks for the tick.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
            if (TextUtils.isEmpty(phoneValue) || TextUtils.isEmpty(phoneValue) || phoneValue!!.length < 11) {
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")
            }

            if (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length == 11) {
                val sfSelect = mDataBinding?.policyCheckBox?.isChecked
                if (sfSelect == true) {
                    mDataBinding?.checkCodeView?.setViewClickable(false)
                    requestAuthCode(phoneValue)
                } else {
                    closeKeyBoardAll()
                    mDataBinding?.checkCodeView?.resetStatus()
                    ToastUtils.show("请先勾选同意《用户协议》《隐私协议》")
                }
            }
        }

        mDataBinding?.phoneNumberEditText?.setAfterEditTextChanged(object :
            ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit checks whether the phone has reached 11 characters.
            override fun afterTextChanged(s: Editable) {
                checkPhoneValid()
            }
        })
        // A stored mode flag decides whether the company row shows; checkInputParameter requires a
        // company name only while it is visible.
        if (MMKVHelper.checkIsReadMode()) {
            mDataBinding?.companyLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.companyLayout?.visibility = View.GONE
        }
    }

    private fun checkPhoneValid() {
        val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
        if (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length == 11) {
            showSoftInputInAuthCodeEditText()
        }
    }

    /**
     * Requests an SMS code; 2000 shows the server message, -000002 shows the fixed retry message,
     * and anything else shows the server message.
     */
    private fun requestAuthCode(phoneValueInfo: String?) {
        val authCode = loginViewModel?.getAuthCode(phoneValueInfo)
        authCode?.observe(this@JudgmentDebtorInfoQueryPage) { loginResult ->
            if (!isFinishing) {
                if ("2000" == loginResult?.code) {
                    ToastUtils.show(loginResult?.message)
                    showSoftInputInAuthCodeEditText()
                } else if ("-000002" == loginResult?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(loginResult?.message)
                }
            }
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
    }

    /**
     * Hides the system keyboard for all four inputs and clears their focus, then calls
     * closeKeyBoard.
     */
    private fun closeKeyBoardAll() {
        closeSoftInputAction(mDataBinding?.nameEditText)
        closeSoftInputAction(mDataBinding?.identityCardEditText)
        closeSoftInputAction(mDataBinding?.phoneNumberEditText)
        closeSoftInputAction(mDataBinding?.authCodeEditText)
        closeKeyBoard()
    }

    /**
     * Hides the input method through the edit text's window token; any exception is printed and
     * ignored.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(editText?.getWindowToken(), 0) //强制隐藏键盘
            editText?.clearFocus()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First step of the chain. Code 2000 moves on to checkInputParameter; otherwise info.status
     * decides: -1 or 0 offers the verification result page, an empty status offers the
     * verification form, and any other status does nothing.
     */
    private fun checkIsNeedRealName() {
        showProgressDialog()
        val checkNeedRealNameData = queryViewModel?.checkQueryNeedRealName()
        checkNeedRealNameData?.observe(this@JudgmentDebtorInfoQueryPage) {
            if (!isFinishing) {
                // The progress dialog is dismissed 300 ms later on contentLayout rather than at
                // once; the next step may show its own dialog meanwhile.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    checkInputParameter()
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    if (!TextUtils.isEmpty(it?.info?.status) && "-1" == it?.info?.status) {
                        showRealNameResultPage()
                    } else if (!TextUtils.isEmpty(it?.info?.status)
                        && "0" == it?.info?.status
                    ) {
                        showRealNameResultPage()
                    } else if (
                        TextUtils.isEmpty(it?.info?.status)
                    ) {
                        startRealNameVerify()
                    }
                }
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast: agreement tick,
     * name, ID number, company name if its row shows, then phone, phone length and SMS code if the
     * phone row shows. Keyboards are closed and the signature check starts only after every check
     * passes.
     */
    private fun checkInputParameter() {
        val name = mDataBinding?.nameEditText?.checkedText
        val idCardNumber = mDataBinding?.identityCardEditText?.checkedText
        val sfSelect = mDataBinding?.policyCheckBox?.isChecked
        val companyValue = mDataBinding?.companyNameEditText?.checkedText
        val phoneValue = mDataBinding?.phoneNumberEditText?.checkedText
        val authCodeValue = mDataBinding?.authCodeEditText?.checkedText

        if (sfSelect == false) {
            ToastUtils.show("请同意服务条款")
            return
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名")
            return
        }

        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.show("请输入身份证号")
            return
        }

        if (null != mDataBinding?.companyLayout
            && mDataBinding?.companyLayout?.visibility == View.VISIBLE
        ) {
            if (TextUtils.isEmpty(companyValue)) {
                ToastUtils.show("请输入企业全称")
                return
            }
        }

        if (null != mDataBinding?.phoneAuthCodeLayout
            && mDataBinding?.phoneAuthCodeLayout?.visibility == View.VISIBLE
        ) {
            if (TextUtils.isEmpty(phoneValue)) {
                ToastUtils.show("请输入实名手机号")
                return
            }

            // Only a phone shorter than 11 is rejected here; for example 10 digits resets the code
            // button and stops the chain.
            if (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length < 11) {
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")
                return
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
     * Reloads product details to read need_auth; nothing happens when idValue is empty.
     */
    private fun checkIsNeedSignature() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val parameters: MutableMap<String, String?> = HashMap()
            parameters["token"] = BaseAppApplication.getUserToken()
            parameters["goods_id"] = idValue
            val goodsList = queryViewModel?.getProductDetailInfoResult(parameters)
            goodsList?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        judgeIsNeedSignature(it)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * need_auth of 1 goes through signing, any other non-empty value searches at once, and an
     * empty value ends the chain without a message.
     */
    private fun judgeIsNeedSignature(resultInfo: ProductDetailResult?) {
        if (!TextUtils.isEmpty(resultInfo?.info?.need_auth)) {
            if ("1" == resultInfo?.info?.need_auth) {
                checkStartSignature()
            } else {
                startQuerySearchAction()
            }
        }
    }

    /**
     * Reuses the stored signature when the saved name plus ID equals the form's name plus ID:
     * saved A and 123 against form A and 123 gives A123 on both sides and searches directly. A
     * changed ID, or no saved image, opens the authorization screen.
     */
    private fun checkStartSignature() {
        val nameValue = mDataBinding?.nameEditText?.checkedText
        val idCardValue = mDataBinding?.identityCardEditText?.checkedText
        if (TextUtils.isEmpty(signatureImageViewUrl)) {
            startSignatureAction()
        } else {
            if (!TextUtils.isEmpty(signatureName) && TextUtils.equals(
                    signatureName + signatureIdCard,
                    nameValue + idCardValue
                )
            ) {
                startQuerySearchAction()
            } else {
                startSignatureAction()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A result counts only when both the PNG and PDF paths are
     * non-empty; they are stored with the signed name and ID and the search runs. A null intent or
     * a missing path changes nothing.
     */
    private val launcherQueryAuthorizeContract = registerForActivityResult(
        QueryAuthorizeContract()
    ) {
        val authImageViewUrl = it?.getStringExtra("KEY_PNG_RESULT_PATH")
        val authPdfUrl = it?.getStringExtra("KEY_PNG_RESULT_PATH_PDF")
        val signatureName = it?.getStringExtra("KEY_NAME")
        val signatureIdCard = it?.getStringExtra("KEY_ID_CARD")
        if (!TextUtils.isEmpty(authPdfUrl) && !TextUtils.isEmpty(authImageViewUrl)) {
            this.signatureImageViewUrl = authImageViewUrl
            this.signaturePdfUrl = authPdfUrl
            this.signatureName = signatureName
            this.signatureIdCard = signatureIdCard
            startQuerySearchAction()
        }
    }

    /**
     * Puts the input under TRANSMIT_BUNDLE_KEY for QueryAuthorizeActivity and returns the result
     * intent whatever the result code, so the callback decides only from its extras.
     */
    class QueryAuthorizeContract : ActivityResultContract<Bundle?, Intent?>() {
        override fun createIntent(context: Context, input: Bundle?): Intent {
            val intent = Intent(context, QueryAuthorizeActivity::class.java)
            if (null != input) {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", input)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    /**
     * Passes the goods id and the current form values to the authorization screen.
     */
    private fun startSignatureAction() {
        val actionBundle = Bundle()
        val nameValue = mDataBinding?.nameEditText?.checkedText
        val idCardValue = mDataBinding?.identityCardEditText?.checkedText
        val phoneNumberValue = mDataBinding?.phoneNumberEditText?.checkedText
        actionBundle.putString("KEY_ID", idValue)
        actionBundle.putString("KEY_NAME", nameValue)
        actionBundle.putString("KEY_ID_CARD", idCardValue)
        actionBundle.putString("KEY_PHONE_NUMBER", phoneNumberValue)
        launcherQueryAuthorizeContract.launch(actionBundle)
    }

    /**
     * Sends the form values plus optional fields: signature image and PDF paths, nid after a
     * payment, and phone with SMS code only when a phone was typed. The answer picks the next
     * step: 2000 opens the result, 8001 starts sharing, 8002 starts payment, and 7005 clears nid
     * and reruns the chain.
     */
    private fun startQuerySearchAction() {
        if (TextUtils.isEmpty(idValue)) {
            return
        }

        val nameValue = mDataBinding?.nameEditText?.checkedText
        val idCardValue = mDataBinding?.identityCardEditText?.checkedText
        val phoneNumberValue = mDataBinding?.phoneNumberEditText?.checkedText
        val authCodeValue = mDataBinding?.authCodeEditText?.checkedText

        val parameters: MutableMap<String, String?> = HashMap()
        parameters["token"] = BaseAppApplication.getUserToken()
        parameters["goods_id"] = idValue
        parameters["realname"] = nameValue
        parameters["idcard"] = idCardValue
        if (!TextUtils.isEmpty(signatureImageViewUrl)) {
            parameters["spic"] = signatureImageViewUrl
        }
        if (!TextUtils.isEmpty(signaturePdfUrl)) {
            parameters["authfile"] = signaturePdfUrl
        }
        if (!TextUtils.isEmpty(nid)) {
            parameters["nid"] = nid
        }
        if (!TextUtils.isEmpty(phoneNumberValue)) {
            parameters["phone"] = phoneNumberValue
            // sms_code goes with the phone even when empty; while the SMS row shows,
            // checkInputParameter has already required it.
            parameters["sms_code"] = authCodeValue
        }

        showProgressDialog()
        val searchData = queryViewModel?.getQuerySearchResult(parameters)
        searchData?.observe(this) {
            if (!isFinishing) {
                dismissProgressDialog()
                closeKeyBoardAll()
                if ("2000" == it?.code) {
                    checkQuerySearchResult(it)
                } else if ("8001" == it?.code) {
                    getProductShareContent()
                } else if ("8002" == it?.code) {
                    getPayPrice()
                } else if ("7005" == it?.code) {
                    // Cleared before the click, so the rerun does not send the same nid again.
                    nid = ""
                    mDataBinding?.queryButton?.performClick()
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * Reloads product details for the price, then builds the pay order on 2000.
     */
    private fun getPayPrice() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val parameters: MutableMap<String, String?> = HashMap()
            parameters["token"] = BaseAppApplication.getUserToken()
            parameters["goods_id"] = idValue
            val goodsList = queryViewModel?.getProductDetailInfoResult(parameters)
            goodsList?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        makePayOderInfo(it)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * Builds a PayHolder with the goods id, order type query, the server price when present, and
     * payFrom, and PayViewPage receives it under payParametersInfo. payFrom is later matched
     * against the pay success event.
     */
    private fun makePayOderInfo(it: ProductDetailResult?) {
        if (!TextUtils.isEmpty(idValue)) {
            val orderParameters = HashMap<String, String?>()
            orderParameters["goods_id"] = idValue
            orderParameters["order_type"] = "query"

            val payParameter = PayHolder()
            if (!TextUtils.isEmpty(it?.info?.price)) {
                payParameter.price = it?.info?.price
            }

            payParameter.payFrom = getPayFromLocalClassName()
            payParameter.parameters = orderParameters

            val payInfoBundle = Bundle()
            payInfoBundle.putSerializable("payParametersInfo", payParameter)
            NavigationUtil.navigation(
                this,
                payInfoBundle,
                PayViewPage::class.java,
                false
            )
        }
    }

    /**
     * Returns localClassName, or idValue when that is empty or throws. onMessageEvent compares
     * this same value with the event's payFrom, so both calls must give the same answer.
     */
    private fun getPayFromLocalClassName(): String? {
        var localClassNameValue: String? = ""
        try {
            localClassNameValue = localClassName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(localClassNameValue)) {
            localClassNameValue = idValue
        }
        return localClassNameValue
    }

    /**
     * Loads share content for the goods with type query and shows the share dialog on 2000.
     */
    private fun getProductShareContent() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val parameters: MutableMap<String, String?> = HashMap()
            parameters["token"] = BaseAppApplication.getUserToken()
            parameters["goods_id"] = idValue
            parameters["type"] = "query"
            val shareResult = queryViewModel?.getProductShareContentResult(parameters)
            shareResult?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        showShareDialog(it)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * The dialog is created once, but its listener and prompt are set on each call, so a tap
     * always shares the latest response; an empty prompt keeps the earlier text.
     */
    private fun showShareDialog(it: ProductShareContentResult?) {
        if (null == queryShareDialog) {
            queryShareDialog = QueryShareDialog(this@JudgmentDebtorInfoQueryPage)
        }
        queryShareDialog?.setShareClickListener { _ ->
            queryShareDialog?.dismiss()
            startShareContent(it)
        }
        if (!TextUtils.isEmpty(it?.info?.prompt)) {
            queryShareDialog?.setShareContentText(it?.info?.prompt)
        }
        if (queryShareDialog?.isShowing == false) {
            queryShareDialog?.show()
        }
    }

    /**
     * Stores the response as JSON first, then shares to WeChat Moments by share_way: 1 sends plain
     * text, 2 an image, 3 a web link. Any other value shares nothing and hasShareOrder stays
     * false.
     */
    private fun startShareContent(it: ProductShareContentResult?) {
        shareInfo = GsonUtils.classToJsonGsonBuilder(it)
        if ("1" == it?.info?.share_way) {
            var content = "质策"
            if (!TextUtils.isEmpty(it?.info?.content)) {
                content = it?.info?.content!!
            }
            ShareAction(this@JudgmentDebtorInfoQueryPage)
                .setCallback(object : UMShareListener {
                    override fun onStart(media: SHARE_MEDIA?) {
                        // Only onStart sets the flag; a finished, failed or cancelled share all
                        // leave it set, and the next onResume places the share order.
                        hasShareOrder = true
                    }

                    override fun onResult(media: SHARE_MEDIA?) {
                    }

                    override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                    }

                    override fun onCancel(media: SHARE_MEDIA?) {
                    }

                })
                .withText(content)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share()
        } else if ("2" == it?.info?.share_way) {
            // The picture is the first images entry when non-empty, otherwise thumb; the app logo
            // becomes the image's thumbnail.
            var pic: String? = ""
            if (null != it?.info?.images) {
                if (it?.info?.images!!.isNotEmpty() && !TextUtils.isEmpty(it?.info?.images!![0])) {
                    pic = it?.info?.images!![0]
                }
            }
            if (TextUtils.isEmpty(pic) && !TextUtils.isEmpty(it?.info?.thumb)) {
                pic = it?.info?.thumb
            }

            val image = UMImage(this@JudgmentDebtorInfoQueryPage, pic)
            val thumb = UMImage(this@JudgmentDebtorInfoQueryPage, R.mipmap.img_logo)
            image.setThumb(thumb)
            image.compressStyle = UMImage.CompressStyle.QUALITY
            image.compressFormat = Bitmap.CompressFormat.PNG
            ShareAction(this@JudgmentDebtorInfoQueryPage)
                .setCallback(object : UMShareListener {
                    override fun onStart(media: SHARE_MEDIA?) {
                        hasShareOrder = true
                    }

                    override fun onResult(media: SHARE_MEDIA?) {
                    }

                    override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                    }

                    override fun onCancel(media: SHARE_MEDIA?) {
                    }

                })
                .withText("质策")
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share()
        } else if ("3" == it?.info?.share_way) {
            // Shares only when a URL is present; title and description fall back to the fixed app
            // text, and the thumbnail uses the same picture choice as above, or the logo when none
            // is found.
            if (!TextUtils.isEmpty(it?.info?.url)) {
                val web = UMWeb(it?.info?.url)
                if (!TextUtils.isEmpty(it?.info?.title)) {
                    web.title = it?.info?.title
                } else {
                    web.title = "质策"
                }
                var pic: String? = ""
                if (null != it?.info?.images) {
                    if (it?.info?.images!!.isNotEmpty() && !TextUtils.isEmpty(it?.info?.images!![0])) {
                        pic = it?.info?.images!![0]
                    }
                }
                if (TextUtils.isEmpty(pic) && !TextUtils.isEmpty(it?.info?.thumb)) {
                    pic = it?.info?.thumb
                }
                val uMImage = if (!TextUtils.isEmpty(pic)) {
                    UMImage(this@JudgmentDebtorInfoQueryPage, pic)
                } else {
                    UMImage(this@JudgmentDebtorInfoQueryPage, R.mipmap.img_logo)
                }
                uMImage.compressFormat = Bitmap.CompressFormat.PNG
                web.setThumb(uMImage)
                if (!TextUtils.isEmpty(it?.info?.content)) {
                    web.description = it?.info?.content
                } else {
                    web.description = "质策"
                }

                ShareAction(this@JudgmentDebtorInfoQueryPage)
                    .setCallback(object : UMShareListener {
                        override fun onStart(media: SHARE_MEDIA?) {
                            hasShareOrder = true
                        }

                        override fun onResult(media: SHARE_MEDIA?) {
                        }

                        override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                        }

                        override fun onCancel(media: SHARE_MEDIA?) {
                        }

                    })
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share()
            }
        }
    }

    /**
     * Places an order with plan_way share and the saved share JSON; on 2000 it reruns the query
     * chain by clicking the query button.
     */
    private fun makeShareOrder(shareInfoValue: String?) {
        showProgressDialog()
        val orderParameters: MutableMap<String, String?> = HashMap()
        orderParameters["token"] = BaseAppApplication.getUserToken()
        orderParameters["goods_id"] = idValue
        orderParameters["plan_way"] = "share"
        orderParameters["order_type"] = "query"
        orderParameters["plan_scene"] = "android_app"
        if (!TextUtils.isEmpty(shareInfoValue)) {
            orderParameters["shareInfo"] = shareInfoValue
        }

        val planUnifiedResult = queryViewModel?.getPlanUnifiedResult(orderParameters)
        planUnifiedResult?.observe(this) {
            if (!isFinishing) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    mDataBinding?.queryButton?.performClick()
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * A search result without nid stops silently; otherwise the details URL is fetched for that
     * nid.
     */
    private fun checkQuerySearchResult(it: QuerySearchResult?) {
        val nidValue = it?.info?.nid
        if (!TextUtils.isEmpty(nidValue)) {
            getProductDetailUrlResult(nidValue)
        }
    }

    private fun getProductDetailUrlResult(nidValue: String?) {
        if (!TextUtils.isEmpty(nidValue)) {
            showProgressDialog()
            val parameters: MutableMap<String, String?> = HashMap()
            parameters["token"] = BaseAppApplication.getUserToken()
            parameters["goods_id"] = idValue
            parameters["nid"] = nidValue

            val detailUrlResult = queryViewModel?.getProductDetailUrlResult(parameters)
            detailUrlResult?.observe(this@JudgmentDebtorInfoQueryPage) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        openQueryDetailUrl(it?.info)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    /**
     * Opens a new instance of this page with the same id and title, then the details web page, and
     * finishes this instance; an empty URL does nothing.
     */
    private fun openQueryDetailUrl(urlValue: String?) {
        if (!TextUtils.isEmpty(urlValue)) {
            val actionBundle = Bundle()
            actionBundle.putString("KEY_ID", idValue)
            if (!TextUtils.isEmpty(productName)) {
                actionBundle.putString("KEY_TITLE", productName)
            }

            NavigationUtil.navigation(
                this,
                actionBundle,
                JudgmentDebtorInfoQueryPage::class.java,
                false
            )

            val urlBundle = Bundle()
            urlBundle.putString("keywebviewurl", urlValue)
            if (!TextUtils.isEmpty(productName)) {
                urlBundle.putString("keywebviewtitle", productName)
            }
            urlBundle.putBoolean("keywebviewchangetitle", false)

            NavigationUtil.navigation(
                this,
                urlBundle,
                QueryDetailsWebActivity::class.java,
                false
            )
            finish()
        }
    }

    /**
     * Confirming opens the verification form; cancelling only closes the dialog and the query
     * stops.
     */
    private fun startRealNameVerify() {
        AlertDialog.Builder(this@JudgmentDebtorInfoQueryPage)
            .setTitle("该功能需要实名认证，是否前往实名认证")
            .setMessage("确定前？")
            .setPositiveButton(
                "确定"
            ) { dialog: DialogInterface?, which: Int ->
                NavigationUtil.navigation(
                    this@JudgmentDebtorInfoQueryPage,
                    null,
                    RealNameVerifySubmitPage::class.java,
                    false
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Same prompt as startRealNameVerify, but confirming opens the verification result page.
     */
    private fun showRealNameResultPage() {
        AlertDialog.Builder(this@JudgmentDebtorInfoQueryPage)
            .setTitle("该功能需要实名认证，是否前往实名认证")
            .setMessage("确定前？")
            .setPositiveButton(
                "确定"
            ) { dialog: DialogInterface?, which: Int ->
                NavigationUtil.navigation(
                    this@JudgmentDebtorInfoQueryPage,
                    null,
                    ShowRealNameVerifyResultPage::class.java,
                    false
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Posts KEY_CHANGE_TO_REPORT_LIST with the goods id for an EventBus subscriber, then closes
     * the page; nothing happens without an id.
     */
    private fun changeToReport() {
        if (!TextUtils.isEmpty(idValue)) {
            val eventBusMsg = EventBusMsg("KEY_CHANGE_TO_REPORT_LIST")
            eventBusMsg.id = idValue
            EventBus.getDefault().post(eventBusMsg)
            finish()
        }
    }

    /**
     * Span bounds are fixed numbers: the opening sentence is 16 characters, so the first title
     * covers 16 to 22, the empty append adds nothing, and the second covers 22 to 28. Changing any
     * appended text means updating these numbers.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
            .append("使用本服务意味着您已经阅读并同意")
            .append("《用户协议》")
            .append("")
            .append("《隐私协议》")
            .append("，仅供自查参考，其他应用场景责任自负")

        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)),
            16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A tap here loads agreement 2, while the span below loads agreement 9, like the notice
        // dialog.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("2", "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@JudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
                )
            }
        }, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)),
            22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@JudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
                )
            }
        }, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Runs on every return to the page: reloads product details, then handles a pending share
     * order or payment.
     */
    override fun onResume() {
        super.onResume()
        kingKeyboard?.onResume()
        getProductDetailInfo()
        checkHasOrderPaySucceed()
    }

    /**
     * A pending share comes before a pending payment, so only one is handled per resume; each flag
     * is cleared before its action, so it runs once.
     */
    private fun checkHasOrderPaySucceed() {
        if (hasShareOrder) {
            hasShareOrder = false
            makeShareOrder(shareInfo)
        } else if (paySucceed) {
            paySucceed = false
            mDataBinding?.queryButton?.performClick()
        }
    }

    /*
    * 获取标题、协议文案
    * */
    private fun getProductDetailInfo() {
        // Skipped without a goods id; otherwise a 2000 response is applied by
        // setProductDetailInfo.
        if (TextUtils.isEmpty(idValue)) {
            return
        }
        showProgressDialog()
        val parameters: MutableMap<String, String?> = HashMap()
        parameters["token"] = BaseAppApplication.getUserToken()
        parameters["goods_id"] = idValue
        val goodsList = queryViewModel?.getProductDetailInfoResult(parameters)
        goodsList?.observe(this) {
            if (!isFinishing) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                if ("2000" == it?.code) {
                    setProductDetailInfo(it)
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * Applies the product: its name as the title, with a fixed fallback, the SMS row only when
     * need_smscode is 1, the agreement tick from protocol_selected on the first response only, and
     * the free query label only when both query_pay_type and detail_pay_type are none.
     */
    private fun setProductDetailInfo(it: ProductDetailResult?) {
        if (!TextUtils.isEmpty(it?.info?.name)) {
            titleTextView?.text = it?.info?.name
            productName = it?.info?.name
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }

        if ("1" == it?.info?.need_smscode) {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.GONE
        }

        if (!setPolicyCheckBox) {
            setPolicyCheckBox = true
            mDataBinding?.policyCheckBox?.isChecked = "1" == it?.info?.protocol_selected
        }

        if (TextUtils.equals("none", it?.info?.query_pay_type)
            && TextUtils.equals("none", it?.info?.detail_pay_type)
        ) {
            mDataBinding?.queryButton?.text = "免费查询"
        } else {
            mDataBinding?.queryButton?.text = "查询"
        }
    }

    /**
     * Dismisses the note dialog, releases the custom keyboard, hides soft inputs and stops
     * EventBus delivery.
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

    /**
     * Only the note dialog is released here; exceptions from dismissing it are printed and
     * ignored.
     */
    private fun clearDialog() {
        try {
            if (null != queryImportantNoteDialog) {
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
     * Accepts only PAY_CHECKED_SUCCEED events with a non-empty nid and a payFrom matching this
     * page's value, storing nid and marking paySucceed. The query reruns in onResume rather than
     * here, and events that arrive while finishing are dropped.
     */
    override fun onMessageEvent(event: EventBusMsg?) {
        super.onMessageEvent(event)
        if (!isFinishing) {
            if ("PAY_CHECKED_SUCCEED" == event?.message
                && !TextUtils.isEmpty(event?.nid)
                && TextUtils.equals(getPayFromLocalClassName(), event?.payFrom)
            ) {
                nid = event?.nid
                paySucceed = true
            }
        }
    }
}
