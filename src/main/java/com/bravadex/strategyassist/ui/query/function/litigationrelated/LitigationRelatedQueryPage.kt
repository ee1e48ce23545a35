/*
 * Runs a paid or shared identity-based record query for one product, whose goods id arrives in the
 * launching intent's bundle. Each tap on the query button starts a chain of steps that each wait
 * for a LiveData answer before going on: a real-name check, local input checks, an optional
 * signature captured through QueryAuthorizeActivity, and finally the search request. The search
 * result code chooses the next step: open the detail page, start a share, or start a payment.
 * Share and payment outcomes are recorded in fields (hasShareOrder, paySucceed, nid), and onResume
 * reads them to click the query button again. onResume also reloads the product detail each time,
 * which sets the title, the SMS layout and the button text.
 */
package com.bravadex.strategyassist.ui.query.function.litigationrelated

import android.content.Context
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
import com.bravadex.strategyassist.databinding.ActivityQueryLitigationRelatedBinding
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
 * The whole chain runs on the main thread through LiveData observers bound to this activity, so a
 * step's callback only fires while the activity is at least started.
 */
class LitigationRelatedQueryPage : StrategyAssistBaseActivity() {

    /**
     * Set in onCreate; every view access below goes through it with safe calls, so an unset
     * binding turns UI steps into no-ops instead of crashing.
     */
    private var mDataBinding: ActivityQueryLitigationRelatedBinding? = null
    private var titleTextView: AppCompatTextView? = null

    private var kingKeyboard: KingKeyboard? = null

    private var loginViewModel: LoginViewModel? = null
    private var queryViewModel: QueryViewModel? = null

    /**
     * Title used for this page and passed on when the page reopens itself and when the detail web
     * page opens; it starts from titleValue and is then replaced by the product detail name.
     */
    private var productName: String? = ""
    private var titleValue: String? = ""
    /**
     * Goods id from the launching bundle; nearly every request sends it as goods_id, and most
     * request methods return early when it is empty.
     */
    private var idValue: String? = ""

    /**
     * Signature outputs from the authorize screen, kept for the life of this instance so a repeat
     * query with the same name and ID card can skip signing again.
     */
    private var signatureImageViewUrl: String? = ""
    private var signaturePdfUrl: String? = ""
    private var signatureName: String? = ""
    private var signatureIdCard: String? = ""

    /**
     * Becomes true after the first product detail response, so later onResume refreshes do not
     * override the user's own checkbox choice.
     */
    private var setPolicyCheckBox: Boolean = false 


    private var queryShareDialog: QueryShareDialog? = null

    /**
     * JSON of the last share content, stored just before sharing and later sent as shareInfo by
     * makeShareOrder.
     */
    private var shareInfo: String = ""
    /**
     * Set when a share starts; onResume then consumes it and places the share order.
     */
    private var hasShareOrder: Boolean = false
    /**
     * Set by the payment-success event; onResume consumes it and reruns the query.
     */
    private var paySucceed: Boolean = false
    /**
     * Payment id from the payment-success event, sent with the next search; code 7005 clears it.
     */
    private var nid: String? = ""

    private var queryImportantNoteDialog: QueryImportantNoteDialog? = null




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays; any failure is
        // ignored so the page still opens.
        try {
            this.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {

        }

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_query_litigation_related)
        setImmersionBarWhite(this)

        // Paired with unregisterEventBus in onDestroy; the registration is what lets
        // onMessageEvent see the payment result.
        registerEventBus()

        setImmersionBarWhite(this)

        // AndroidViewModelFactory.create builds a fresh instance on each call, so these view
        // models are not kept in the activity's ViewModelStore and are rebuilt on every onCreate.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)

        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(QueryViewModel::class.java)

        // Extras must be read before initView, because initView takes the title from titleValue.
        getBundleExtraInfo()
        initView()


        // The note dialog is shown on every creation; its exit action finishes this page.
        showImportantNoteAlter()
    }

    private fun showImportantNoteAlter() {
        // Built once and reused; the exit listener is attached only at creation, while the content
        // is set again on every call.
        if (null == queryImportantNoteDialog) {
            queryImportantNoteDialog = QueryImportantNoteDialog(this)
            queryImportantNoteDialog?.setExitAppClickListener {
                if (!isFinishing) {
                    finish()
                }
            }
        }
        queryImportantNoteDialog?.setImportantNoteContent(getImportantNoteContent())
        if (null != queryImportantNoteDialog) {
            if (queryImportantNoteDialog?.isShowing == false) {
                queryImportantNoteDialog?.show()
            }
        }
    }

    /**
     * Builds the note text with one colored, clickable protocol link placed by character offsets.
     */
    private fun getImportantNoteContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val textFirst =
            "本功能仅适用于帮助用户防范潜在的商业欺诈、债务违约或用人风险，请勿用于其他用途。\n"
        val textSecond = "1、查询结果不包含任何个人身份信息（姓名、身份证、手机号），结果仅当前账号自查，请勿分享查询结果，请勿截屏或对外分享。\n"
        val textThird = "2、查询结果默认仅存储在当前手机；如您选择上传云端，将在第 7 天自动删除。\n"
        val textFourth = "3、更多详情见"
        val textFifth = "《隐私协议》"
        val textSixth = "。\n"
        val textSeventh = "4、信息来源于中国执行信息公开网等官方政府公开公示信息，聚合分析结果仅供参考，请注意甄别。"
        builder.append(textFirst).append(textSecond).append(textThird).append(textFourth).append(textFifth)
            .append(textSixth).append(textSeventh)

        val privacyAgreementColor = ContextCompat.getColor(this, R.color.blueColour3260EC)
        // The link starts after the first four pieces combined, so editing any earlier piece
        // shifts it correctly as long as the pieces stay in this append order.
        val privacyAgreementOneStartIndex = textFirst.length + textSecond.length + textThird.length + textFourth.length
        val privacyAgreementOneEndIndex = privacyAgreementOneStartIndex + textFifth.length
        builder.setSpan(
            ForegroundColorSpan(privacyAgreementColor),
            privacyAgreementOneStartIndex,
            privacyAgreementOneEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Tapping the link loads the protocol URL for id "9"; updateDrawState keeps the link
        // colored and removes the default underline.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
                ds.color = ContextCompat.getColor(this@LitigationRelatedQueryPage, R.color.blueColour3260EC)
            }

        }, privacyAgreementOneStartIndex, privacyAgreementOneEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }




    /**
     * Asks the login view model for a protocol URL by id and opens it in ProtocolWebViewActivity.
     * An empty id returns before any progress dialog appears.
     */
    private fun openProtocolPage(url: String?, title: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(url)?.observe(this) { baseResultInfoString ->
            dismissProgressDialog()
            // On code "2000", info holds the URL; an empty info does nothing more, with no message
            // shown.
            if ("2000" == baseResultInfoString?.code) {
                if (!TextUtils.isEmpty(baseResultInfoString?.info)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", baseResultInfoString?.info)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    bundle.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(
                        this@LitigationRelatedQueryPage,
                        bundle,
                        ProtocolWebViewActivity::class.java,
                        true
                    )
                }
            } else {
                // The local code "-000002" gets a fixed retry message; any other failure shows the
                // server's message.
                if ("-000002" == baseResultInfoString?.errorCodeLocal) {

                    ToastUtils.show("服务器开小差了,请稍后再试！")

                } else {

                    ToastUtils.show(baseResultInfoString?.message)

                }
            }
        }

    }


    /**
     * Calls getBundleExtraInfo again, which reads from the activity's intent property; the view is
     * not rebuilt, and the title is refreshed by the product detail request in onResume.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()

    }



    /**
     * Overwrites titleValue and idValue only when the bundle holds non-empty values, so a missing
     * key keeps the earlier value.
     */
    private fun getBundleExtraInfo() {
        if (null != intent) {
            val titleString = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            if (!TextUtils.isEmpty(titleString)) {
                titleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            }
            val idString = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
            if (!TextUtils.isEmpty(idString)) {
                idValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
            }


        }
    }

    private fun initView() {

        val backImageView = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        backImageView?.setOnClickListener {
            finish()
        }

        titleTextView = findViewById(R.id.titleCenterTextView)
        // "查询" is used as the title and product name when no title was passed.
        if (!TextUtils.isEmpty(titleValue)) {
            titleTextView?.text = titleValue
            productName = titleValue
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }


        // LinkMovementMethod is what delivers taps to the ClickableSpans; a transparent highlight
        // avoids a colored flash over the link when it is pressed.
        mDataBinding?.policyCheckBoxText?.text = getPolicyContent()
        mDataBinding?.policyCheckBoxText?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor = ContextCompat.getColor(this, R.color.transparentColour)

        mDataBinding?.reportLayout?.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                changeToReport()
            }
        })


        // KingKeyboard draws its keys inside keyboardParent and is registered only for the ID card
        // field, with keyboard type 772.
        kingKeyboard = KingKeyboard(this, mDataBinding?.keyboardParent)
        mDataBinding?.identityCardEditText?.let {
            kingKeyboard?.register(it, 772)
        }


        // This button starts the whole query chain; other methods call performClick on it to rerun
        // the full chain from the real-name check.
        mDataBinding?.queryButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                checkIsNeedRealName()
            }
        })

        // Example: 10 digits resets the code view and shows the phone error; exactly 11 digits
        // with the agreement checked locks the code view and requests a code; 11 digits without
        // the agreement hides keyboards and asks the user to agree.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {

            val phoneString = mDataBinding?.phoneNumberEditText?.getCheckedText()
            // Empty input or fewer than 11 characters fails here; a longer value passes this check
            // but also fails the exact-11 check below, so nothing is sent.
            if (TextUtils.isEmpty(phoneString) || (!TextUtils.isEmpty(phoneString) && phoneString?.length!! < 11)) {

                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")

            }

            if (!TextUtils.isEmpty(phoneString)) {

                if (phoneString?.length == 11) {

                    val agreeSelected: Boolean = mDataBinding?.policyCheckBox?.isChecked == true
                    if (agreeSelected) {

                        mDataBinding?.checkCodeView?.setViewClickable(false)

                        requestAuthCode(phoneString)

                    } else {

                        closeKeyBoardAll()

                        mDataBinding?.checkCodeView?.resetStatus()

                        ToastUtils.show("请先勾选同意《用户协议》《隐私协议》")

                    }

                }

            }


        }

        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        mDataBinding?.phoneNumberEditText?.setAfterEditTextChanged(object : ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                checkPhoneValid()

            }

        })

        // The company row's visibility decides whether checkInputParameter requires a company
        // name.
        if (MMKVHelper.checkIsReadMode()) {
            mDataBinding?.companyLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.companyLayout?.visibility = View.GONE
        }

    }

    /**
     * Called after every phone edit; it acts only once the text reaches exactly 11 characters.
     */
    private fun checkPhoneValid() {

        val phoneString = mDataBinding?.phoneNumberEditText?.getCheckedText()

        if (!TextUtils.isEmpty(phoneString)) {

            if (phoneString?.length == 11) {

                showSoftInputInAuthCodeEditText() 

            }

        }

    }


    /**
     * On code "2000" the server message is shown as a toast; failures use the same local-code rule
     * as the other requests.
     */
    private fun requestAuthCode(phoneValue: String) {
        loginViewModel?.getAuthCode(phoneValue)?.observe(this) { baseResult ->
            if (!isFinishing) {
                if ("2000" == baseResult?.code) {

                    ToastUtils.show(baseResult?.message)

                    showSoftInputInAuthCodeEditText()

                } else {
                    if ("-000002" == baseResult?.errorCodeLocal) {

                        ToastUtils.show("服务器开小差了,请稍后再试！")

                    } else {

                        ToastUtils.show(baseResult?.message)

                    }

                }
            }
        }
    }


    /**
     * Hides the system input method for each of the four fields, then calls the base class's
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
     * Any exception from the input method service is printed and ignored, so closing keyboards
     * never interrupts the caller.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            val inputMethodManager: InputMethodManager? =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(
                editText?.windowToken, 0
            ) // 隐藏键盘
            editText?.clearFocus()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First step of the query chain. Code "2000" goes on to the input checks. Otherwise the info
     * status decides: "-1" or "0" offers the verify-result page, an empty status offers
     * verification, and any other status does nothing.
     */
    private fun checkIsNeedRealName() {
        showProgressDialog()
        queryViewModel?.checkQueryNeedRealName()?.observe(this) { realNameDetailResult ->
            if (!isFinishing) {
                // The progress dialog is dismissed 300 ms after the reply arrives, so a following
                // step's dialog can replace it without the dialog disappearing and reappearing.
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300L)
                if ("2000" == realNameDetailResult?.code) {

                    checkInputParameter()

                } else {

                    if ("-000002" == realNameDetailResult?.errorCodeLocal) {

                        ToastUtils.show("服务器开小差了,请稍后再试！")

                    } else {

                        if (!TextUtils.isEmpty(realNameDetailResult?.info?.status)
                            && "-1" == realNameDetailResult?.info?.status
                        ) {

                            showRealNameResultPage()

                        } else if (!TextUtils.isEmpty(realNameDetailResult?.info?.status)
                            && "0" == realNameDetailResult?.info?.status
                        ) {

                            showRealNameResultPage() 

                        } else {
                            if (TextUtils.isEmpty(realNameDetailResult?.info?.status)) {
                                startRealNameVerify()
                            }

                        }
                    }
                }
            } 
        } 
    } 


    /**
     * Checks run in a fixed order, and the first failure shows its message and stops. A null
     * checkbox state (no binding) is not treated as unchecked.
     */
    private fun checkInputParameter() {

        val nameString = mDataBinding?.nameEditText?.getCheckedText()
        val idCardString = mDataBinding?.identityCardEditText?.getCheckedText()

        val agreementSelected: Boolean? = mDataBinding?.policyCheckBox?.isChecked

        val companyNameString = mDataBinding?.companyNameEditText?.getCheckedText()

        val phoneString = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeString = mDataBinding?.authCodeEditText?.getCheckedText()

        if (agreementSelected == false) {

            ToastUtils.show("请同意服务条款")
            return

        }

        if (TextUtils.isEmpty(nameString)) {
            ToastUtils.show("请输入姓名")
            return

        }

        if (TextUtils.isEmpty(idCardString)) {
            ToastUtils.show("请输入身份证号")
            return

        }

        // A company name is required only while the company row is visible.
        if (null != mDataBinding?.companyLayout && mDataBinding?.companyLayout?.visibility == View.VISIBLE) {

            if (TextUtils.isEmpty(companyNameString)) { 

                ToastUtils.show("请输入企业全称")
                return

            }

        }

        // The phone and SMS row is visible only when the product detail sets need_smscode to "1";
        // when it is hidden, none of these fields are checked.
        if (null != mDataBinding?.phoneAuthCodeLayout && mDataBinding?.phoneAuthCodeLayout?.visibility == View.VISIBLE) {

            if (TextUtils.isEmpty(phoneString)) {

                ToastUtils.show("请输入实名手机号")
                return

            }

            if (!TextUtils.isEmpty(phoneString)) {

                if (phoneString?.length!! < 11) {

                    mDataBinding?.checkCodeView?.resetStatus()

                    ToastUtils.show("请输入正确的手机号码！")

                    return

                }

            }

            if (TextUtils.isEmpty(authCodeString)) {

                ToastUtils.show("请输入短信验证码")
                return

            }

        }

        // Keyboards are closed before the network step, so they are not left over the progress
        // dialog or the next screen.
        closeKeyBoardAll()


        checkIsNeedSignature()

    } 

    /**
     * Fetches the product detail again to read need_auth at query time, then passes the result on
     * to judgeIsNeedSignature.
     */
    private fun checkIsNeedSignature() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) { productDetailResult ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == productDetailResult?.code) {

                        judgeIsNeedSignature(productDetailResult)

                    } else {

                        if ("-000002" == productDetailResult?.errorCodeLocal) {

                            ToastUtils.show("服务器开小差了,请稍后再试！")

                        } else {

                            ToastUtils.show(productDetailResult?.message)

                        }

                    }


                } 

            } 
        } 
    } 
    /**
     * need_auth "1" requires a signature, and any other non-empty value goes straight to the
     * search. An empty need_auth stops the chain silently.
     */
    private fun judgeIsNeedSignature(productDetailResult: ProductDetailResult?) {
        if (!TextUtils.isEmpty(productDetailResult?.info?.need_auth)) {
            if ("1" == productDetailResult?.info?.need_auth) {

                checkStartSignature()

            } else { 

                startQuerySearchAction()

            }

        }
    } 

    /**
     * Reuses the stored signature when the signer matches. Example: a signature stored for name
     * "A" with ID card "123" matches current inputs "A" and "123", because both joined strings
     * equal "A123", so the search starts at once.
     */
    private fun checkStartSignature() {
        val nameString = mDataBinding?.nameEditText?.getCheckedText()
        val idCardString = mDataBinding?.identityCardEditText?.getCheckedText()
        if (TextUtils.isEmpty(signatureImageViewUrl)) {

            startSignatureAction()

        } else {
            if (!TextUtils.isEmpty(signatureName) && TextUtils.equals(
                    "${signatureName}${signatureIdCard}",
                    "${nameString}${idCardString}"
                )
            ) {

                startQuerySearchAction()

            } else {

                startSignatureAction()

            }

        }
    } 

    /**
     * Passes the goods id and the current name, ID card and phone to the authorize screen, wrapped
     * by QueryAuthorizeContract.
     */
    private fun startSignatureAction() {
        val bundle = Bundle()
        val nameString = mDataBinding?.nameEditText?.getCheckedText()
        val idCardString = mDataBinding?.identityCardEditText?.getCheckedText()
        val phoneString = mDataBinding?.phoneNumberEditText?.getCheckedText()
        bundle.putString("KEY_ID", idValue)

        bundle.putString("KEY_NAME", nameString)
        bundle.putString("KEY_ID_CARD", idCardString)
        bundle.putString("KEY_PHONE_NUMBER", phoneString)
        launcherQueryAuthorizeContract.launch(bundle)
    } 

    /**
     * Registered as a property initializer, so it happens during construction; the Activity Result
     * API requires registration before the activity reaches STARTED.
     */
    private val launcherQueryAuthorizeContract =
        registerForActivityResult(QueryAuthorizeContract()) { result ->
            val imageValue = result?.getStringExtra("KEY_PNG_RESULT_PATH")
            val pdfValue = result?.getStringExtra("KEY_PNG_RESULT_PATH_PDF")
            val nameValue = result?.getStringExtra("KEY_NAME")
            val idCardValue = result?.getStringExtra("KEY_ID_CARD")
            // Both the image path and the PDF path must be present; a cancelled or partial result
            // leaves the stored signature unchanged and does not start the search.
            if (!TextUtils.isEmpty(pdfValue) && !TextUtils.isEmpty(imageValue)) {
                signatureImageViewUrl = imageValue
                signaturePdfUrl = pdfValue

                signatureName = nameValue
                signatureIdCard = idCardValue
                startQuerySearchAction()

            }
        }

    /**
     * Builds the search request from the form and the stored state. Signature files and nid are
     * added only when present, and phone plus sms_code only when a phone was entered.
     */
    private fun startQuerySearchAction() {

        if (TextUtils.isEmpty(idValue)) {
            return
        }

        val nameString = mDataBinding?.nameEditText?.getCheckedText()
        val idCardString = mDataBinding?.identityCardEditText?.getCheckedText()
        val phoneString = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeString = mDataBinding?.authCodeEditText?.getCheckedText()

        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()

        map["goods_id"] = idValue

        map["realname"] = nameString
        map["idcard"] = idCardString

        if (!TextUtils.isEmpty(signatureImageViewUrl)) {
            map["spic"] = signatureImageViewUrl
        }

        if (!TextUtils.isEmpty(signaturePdfUrl)) {
            map["authfile"] = signaturePdfUrl
        }

        if (!TextUtils.isEmpty(nid)) {
            map["nid"] = nid
        }
        if (!TextUtils.isEmpty(phoneString)) {
            map["phone"] = phoneString
            map["sms_code"] = authCodeString
        }

        showProgressDialog()
        // Code "2000" opens the detail page, 8001 starts the share flow, and 8002 starts the
        // payment flow. The share and payment flows later rerun this query from onResume.
        queryViewModel?.getQuerySearchResult(map)?.observe(this) { querySearchResult ->
            if (!isFinishing) {
                dismissProgressDialog()
                closeKeyBoardAll()
                if ("2000" == querySearchResult?.code) {
                    checkQuerySearchResult(querySearchResult)
                } else if ("8001" == querySearchResult?.code) { 
                    getProductShareContent()
                } else if ("8002" == querySearchResult?.code) { 
                    getPayPrice()
                } else if ("7005" == querySearchResult?.code) { 
                    // Code 7005 clears the stored nid and restarts the whole chain, so the retry
                    // is sent without the payment id.
                    nid = ""
                    mDataBinding?.queryButton?.performClick() 
                } else {
                    if ("-000002" == querySearchResult?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else { 
                        ToastUtils.show(querySearchResult?.message)
                    }
                }
            } 
        } 
    } 

    /**
     * Loads the product detail to get its price, then builds the payment order.
     */
    private fun getPayPrice() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) { productDetailResult ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == productDetailResult?.code) {

                        makePayOderInfo(productDetailResult)

                    } else {

                        if ("-000002" == productDetailResult?.errorCodeLocal) {

                            ToastUtils.show("服务器开小差了,请稍后再试！")

                        } else {

                            ToastUtils.show(productDetailResult?.message)

                        }

                    }


                } 

            } 
        } 
    }

    /**
     * The payment parameters hold no token, only goods_id and order_type "query". The price is
     * copied only when non-empty; payFrom lets onMessageEvent recognise the payment as this
     * page's.
     */
    private fun makePayOderInfo(productDetailResult: ProductDetailResult?) {
        if (!TextUtils.isEmpty(idValue)) {
            val map = HashMap<String, String?>()
            map["goods_id"] = idValue
            map["order_type"] = "query"
            val payHolder = PayHolder()
            if (!TextUtils.isEmpty(productDetailResult?.info?.price)) {
                payHolder.price = productDetailResult?.info?.price
            }

            payHolder.payFrom = getPayFromLocalClassName()
            payHolder.parameters = map

            val bundle = Bundle()
            bundle.putSerializable("payParametersInfo", payHolder)
            NavigationUtil.navigation(this, bundle, PayViewPage::class.java, false)
        } 
    } 

    /**
     * Returns the activity's local class name, or idValue when that is empty or fails. The same
     * value is used both when the payment starts and when the success event is matched.
     */
    private fun getPayFromLocalClassName(): String? {
        val localClassName: String = try {
            this.localClassName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return if (TextUtils.isEmpty(localClassName)) {
            idValue
        } else localClassName

    }

    /**
     * Loads the share content for a "query" order and shows the share dialog with it.
     */
    private fun getProductShareContent() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            map["type"] = "query"
            queryViewModel?.getProductShareContentResult(map)?.observe(this) { productShareContentResult ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == productShareContentResult?.code) {

                        showShareDialog(productShareContentResult)

                    } else {

                        if ("-000002" == productShareContentResult?.errorCodeLocal) {

                            ToastUtils.show("服务器开小差了,请稍后再试！")

                        } else {

                            ToastUtils.show(productShareContentResult?.message)

                        }

                    }

                }

            }
        }
    }

    private fun showShareDialog(productShareContentResult: ProductShareContentResult?) {
        // The dialog is built only once; each call points its click listener at the result passed
        // to it. The prompt text is updated only when it is non-empty.
        if (null == queryShareDialog) {
            queryShareDialog = QueryShareDialog(this)
        }
        queryShareDialog?.setShareClickListener {
            queryShareDialog?.dismiss()
            startShareContent(productShareContentResult)
        }
        if (!TextUtils.isEmpty(productShareContentResult?.info?.prompt)) {
            queryShareDialog?.setShareContentText(productShareContentResult?.info?.prompt)
        }
        if (null != queryShareDialog) {
            if (queryShareDialog?.isShowing == false) {
                queryShareDialog?.show()
            }
        }
    }

    /**
     * share_way "1" shares text, "2" shares an image, and "3" shares a web link, all to the
     * WEIXIN_CIRCLE platform; other values do nothing. Only onStart does any work: it sets
     * hasShareOrder, so returning to this page places the order whether or not the share finished.
     */
    private fun startShareContent(productShareContentResult: ProductShareContentResult?) {
        shareInfo = GsonUtils.classToJsonGsonBuilder(productShareContentResult)
        val shareType = productShareContentResult?.info?.share_way
        if ("1" == shareType) {
            var shareTextContent = productShareContentResult?.info?.content
            if (TextUtils.isEmpty(shareTextContent)) {
                shareTextContent = "质策"
            }
            ShareAction(this)
                .setCallback(object : UMShareListener {
                    override fun onStart(media: SHARE_MEDIA?) {
                        hasShareOrder = true

                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {


                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {


                    }

                })
                .withText(shareTextContent)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .share()
        } else if ("2" == shareType) {
            // Example: images ["", "b.png"] with thumb "t.png" gives "t.png", because only the
            // first image is tried before the thumb.
            var shareImagePath: String? = ""
            if (!productShareContentResult?.info?.images.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(productShareContentResult?.info?.images?.get(0))) {
                    shareImagePath = productShareContentResult?.info?.images?.get(0)
                }
            }

            if (TextUtils.isEmpty(shareImagePath)) {
                if (!TextUtils.isEmpty(productShareContentResult?.info?.thumb)) {
                    shareImagePath = productShareContentResult?.info?.thumb
                }
            }
            // The shared image's thumbnail is always the bundled logo.
            val image = UMImage(this, shareImagePath)
            val umImage = UMImage(this, R.mipmap.img_logo)
            image.setThumb(umImage)
            image.compressStyle = UMImage.CompressStyle.QUALITY
            image.compressFormat = Bitmap.CompressFormat.PNG
            ShareAction(this)
                .setCallback(object : UMShareListener {
                    override fun onStart(media: SHARE_MEDIA?) {

                        hasShareOrder = true

                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {


                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {


                    }

                })
                .withText("质策")

                .withMedia(image)

                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .share()
        } else if ("3" == shareType) {

            // Nothing is shared unless a URL is present; the title and description fall back to a
            // fixed text.
            if (!TextUtils.isEmpty(productShareContentResult?.info?.url)) {
                val urlContent = productShareContentResult?.info?.url
                val web = UMWeb(urlContent)
                if (!TextUtils.isEmpty(productShareContentResult?.info?.title)) {
                    web.title = productShareContentResult?.info?.title 

                } else {
                    web.title = "质策"
                }
                var shareImagePath: String? = ""
                if (!productShareContentResult?.info?.images.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(productShareContentResult?.info?.images?.get(0))) {
                        shareImagePath = productShareContentResult?.info?.images?.get(0)
                    }
                }
                if (TextUtils.isEmpty(shareImagePath)) {
                    if (!TextUtils.isEmpty(productShareContentResult?.info?.thumb)) {
                        shareImagePath = productShareContentResult?.info?.thumb
                    }
                }
                // Without any image path, the bundled logo becomes the link thumbnail.
                val image: UMImage
                if (!TextUtils.isEmpty(shareImagePath)) {
                    image = UMImage(this, shareImagePath)
                } else {
                    image = UMImage(this, R.mipmap.img_logo)
                }
                image.compressFormat = Bitmap.CompressFormat.PNG

                web.setThumb(image)

                if (!TextUtils.isEmpty(productShareContentResult?.info?.content)) {
                    web.description = productShareContentResult?.info?.content
                } else {
                    web.description = "质策"
                }

                ShareAction(this)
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
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .share()

            }

        }
    }

    /**
     * Places a share-based order for this goods id with the stored share JSON. Success reruns the
     * query chain, which the server can then answer with a result instead of 8001.
     */
    private fun makeShareOrder(shareInfoValue: String) {
        showProgressDialog()
        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()
        map["goods_id"] = idValue
        map["plan_way"] = "share"
        map["order_type"] = "query"
        map["plan_scene"] = "android_app"
        if (!TextUtils.isEmpty(shareInfoValue)) {
            map["shareInfo"] = shareInfoValue
        }
        queryViewModel?.getPlanUnifiedResult(map)
            ?.observe(this) { unifiedOrderInfoResult ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == unifiedOrderInfoResult?.code) {

                        mDataBinding?.queryButton?.performClick()

                    } else {
                        if ("-000002" == unifiedOrderInfoResult?.errorCodeLocal) {

                            ToastUtils.show("服务器开小差了,请稍后再试！")

                        } else {

                            ToastUtils.show(unifiedOrderInfoResult?.message)

                        }

                    }
                } 

            } 
    }

    /**
     * Only a non-empty nid in the search result leads on; otherwise the chain ends with no
     * message.
     */
    private fun checkQuerySearchResult(querySearchResult: QuerySearchResult?) {
        if (!TextUtils.isEmpty(querySearchResult?.info?.nid)) {
            getProductDetailUrlResult(querySearchResult?.info?.nid)
        }
    }

    /**
     * Exchanges the result nid for the detail page URL.
     */
    private fun getProductDetailUrlResult(nid: String?) {
        if (!TextUtils.isEmpty(nid)) {
            showProgressDialog()
            val map = HashMap<String, String?>()

            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue

            map["nid"] = nid

            queryViewModel?.getProductDetailUrlResult(map)?.observe(this) { baseResultInfoString ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == baseResultInfoString?.code) {

                        openQueryDetailUrl(baseResultInfoString?.info)

                    } else {

                        if ("-000002" == baseResultInfoString?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(baseResultInfoString?.message)
                        }
                    }


                } 

            } 
        } 
    } 

    /**
     * Opens a fresh copy of this page with the same id and title, then the detail web page on top,
     * and finishes this instance; going back from the details lands on an empty form.
     */
    private fun openQueryDetailUrl(urlString: String?) {
        if (!TextUtils.isEmpty(urlString)) {
            val bundle = Bundle()
            bundle.putString("KEY_ID", idValue)
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("KEY_TITLE", productName)
            }
            NavigationUtil.navigation(this, bundle, LitigationRelatedQueryPage::class.java, false)
            val bundleDetails = Bundle()
            bundleDetails.putString("keywebviewurl", urlString)
            if (!TextUtils.isEmpty(productName)) {
                bundleDetails.putString("keywebviewtitle", productName)
            }
            bundleDetails.putBoolean("keywebviewchangetitle", false)

            NavigationUtil.navigation(this, bundleDetails, QueryDetailsWebActivity::class.java, false)

            finish()
        }
    }

    /**
     * Confirm opens the real-name submit page; cancel only closes the dialog.
     */
    private fun startRealNameVerify() {
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？")
            .setPositiveButton("确定") { dialogInterface, i ->
                NavigationUtil.navigation(
                    this,
                    null,
                    RealNameVerifySubmitPage::class.java,
                    false
                )
            }.setNegativeButton(
            "取消", null
        ).show()
    }

    /**
     * Same dialog as startRealNameVerify, but confirm opens the verify-result page.
     */
    private fun showRealNameResultPage() {
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？")
            .setPositiveButton("确定") { dialogInterface, i ->
                NavigationUtil.navigation(
                    this,
                    null,
                    ShowRealNameVerifyResultPage::class.java,
                    false
                )
            }.setNegativeButton(
            "取消", null
        ).show()
    }


    /**
     * Posts the goods id under "KEY_CHANGE_TO_REPORT_LIST" for other screens' subscribers and
     * closes this page; an empty id does nothing.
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
     * Two clickable links in one line. Example: the lead text is 16 characters, so the first link
     * covers offsets 16 to 22, and the second starts where the first ends, at 22, and runs 6
     * characters to 28.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val textFirst = "使用本服务意味着您已经阅读并同意"
        val policyAgreement = "《用户协议》"
        val textSecond = ""
        val privacyAgreement = "《隐私协议》"
        val textThird = "，仅供自查参考，其他应用场景责任自负"
        builder.append(textFirst).append(policyAgreement).append(textSecond).append(privacyAgreement)
            .append(textThird)

        val privacyAgreementColor = ContextCompat.getColor(this, R.color.blueColour3260EC)
        val privacyAgreementOneStartIndex = textFirst.length
        val privacyAgreementOneEndIndex = privacyAgreementOneStartIndex + policyAgreement.length
        builder.setSpan(
            ForegroundColorSpan(privacyAgreementColor),
            privacyAgreementOneStartIndex,
            privacyAgreementOneEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("2", "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
                ds.color = ContextCompat.getColor(this@LitigationRelatedQueryPage, R.color.blueColour3260EC)
            }

        }, privacyAgreementOneStartIndex, privacyAgreementOneEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The second span starts at the first span's end; the length of textSecond is not added.
        val privacyAgreementTwoStartIndex = privacyAgreementOneEndIndex
        val privacyAgreementTwoEndIndex = privacyAgreementTwoStartIndex + privacyAgreement.length
        builder.setSpan(
            ForegroundColorSpan(privacyAgreementColor),
            privacyAgreementTwoStartIndex,
            privacyAgreementTwoEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
                ds.color = ContextCompat.getColor(this@LitigationRelatedQueryPage, R.color.blueColour3260EC)
            }

        }, privacyAgreementTwoStartIndex, privacyAgreementTwoEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Each resume refreshes the product detail, then acts on any share or payment that finished
     * while another screen was in front.
     */
    override fun onResume() {
        super.onResume()

        kingKeyboard?.onResume()

        getProductDetailInfo()

        checkHasOrderPaySucceed()
    }

    /**
     * Share takes precedence over payment, and only one runs per resume. Each flag is cleared
     * before its action, so a later resume does not repeat it.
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

    /**
     * Reloads the product detail and applies it to the page; an empty id skips the request.
     */
    private fun getProductDetailInfo() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()

            map["goods_id"] = idValue

            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) { productDetailResult ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({ dismissProgressDialog() }, 300L)
                    if ("2000" == productDetailResult?.code) {

                        setProductDetailInfo(productDetailResult)

                    } else {
                        if ("-000002" == productDetailResult?.errorCodeLocal) {

                            ToastUtils.show("服务器开小差了,请稍后再试！")

                        } else {
                            ToastUtils.show(productDetailResult?.message)
                        }
                    }

                }
            }
        }
    }

    /**
     * Applies the product detail: title, SMS row visibility, the initial checkbox state, and the
     * button text.
     */
    private fun setProductDetailInfo(productDetailResult: ProductDetailResult?) {

        if (!TextUtils.isEmpty(productDetailResult?.info?.name)) {
            titleTextView?.text = productDetailResult?.info?.name
            productName = productDetailResult?.info?.name 

        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }

        if ("1" == productDetailResult?.info?.need_smscode) {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.GONE
        }

        if (!setPolicyCheckBox) { 

            setPolicyCheckBox = true
            mDataBinding?.policyCheckBox?.isChecked = "1" == productDetailResult?.info?.protocol_selected

        }

        // Both pay types must equal "none" for the free-query label; any other combination,
        // including null, shows the plain label.
        if (TextUtils.equals(
                "none",
                productDetailResult?.info?.query_pay_type
            ) && TextUtils.equals("none", productDetailResult?.info?.detail_pay_type)
        ) {
            mDataBinding?.queryButton?.text = "免费查询"
        } else {
            mDataBinding?.queryButton?.text = "查询"
        }

    } 
    /**
     * Dismisses the note dialog, releases the custom keyboard, hides the system keyboards, and
     * unregisters from EventBus.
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
     * Only the note dialog is dismissed and dropped here; any exception is printed and ignored.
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
     * Accepts only "PAY_CHECKED_SUCCEED" events with a non-empty nid whose payFrom equals this
     * page's getPayFromLocalClassName value. It stores the nid and sets a flag; the query itself
     * reruns in onResume.
     */
    override fun onMessageEvent(event: EventBusMsg?) {
        super.onMessageEvent(event)
        if (!isFinishing) {
            if ("PAY_CHECKED_SUCCEED" == event?.message && !TextUtils.isEmpty(event?.nid)
                && TextUtils.equals(
                    getPayFromLocalClassName(),
                    event?.payFrom
                )
            ) {
                nid = event?.nid
                paySucceed = true 
            }
        }
    }

    private fun showSoftInputInAuthCodeEditText() { 
    }

    /**
     * Wraps the input bundle under "TRANSMIT_BUNDLE_KEY", the same key this page reads its own
     * extras from, and starts QueryAuthorizeActivity.
     */
    class QueryAuthorizeContract : ActivityResultContract<Bundle?, Intent?>() {

        override fun createIntent(context: Context, input: Bundle?): Intent {
            val intent = Intent(context, QueryAuthorizeActivity::class.java)
            if (null != input) {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", input)
            }
            return intent
        }

        /**
         * Returns the result intent whatever the result code is; the launcher callback decides by
         * whether the expected extras are present.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    } 

}
