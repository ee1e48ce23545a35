/*
 * Activity where the user enters a company's full name and unified social credit code, picks a
 * tax-bureau channel region and, when the product requires it, a phone number with an SMS code,
 * then starts a share-gated or paid query. The query button drives a chain of asynchronous steps:
 * real-name check, input validation, a product-detail lookup that chooses between sharing and
 * creating a channel order, the authorization page (through an activity result), a second
 * product-detail lookup that chooses between paying and searching, and finally the search request
 * that opens the wait-for-result page. Progress between steps that leave the page is kept in
 * fields (channel key and name, returned order id, nid, paySucceed, hasShareOrder) and picked up
 * in onResume or from event bus messages. Typing a company name feeds a debounced fuzzy search
 * whose hits appear in a non-focusable popup under the name field; picking one fills the name and
 * the credit code.
 */
package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.pay.PayHolder
import com.bravadex.strategyassist.been.query.ProductDetailResult
import com.bravadex.strategyassist.been.query.ProductShareContentResult
import com.bravadex.strategyassist.been.query.QuerySearchResult
import com.bravadex.strategyassist.been.query.company.CreditQueryInfoResult
import com.bravadex.strategyassist.been.query.electronictax.ElectronicTaxChannelInfoResult
import com.bravadex.strategyassist.been.query.electronictax.TaxInvoiceChannelOrderIdResult
import com.bravadex.strategyassist.databinding.ActivityQueryCompanyTaxInvoiceInfoBinding
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitPage
import com.bravadex.strategyassist.ui.mine.realnameverify.ShowRealNameVerifyResultPage
import com.bravadex.strategyassist.ui.pay.PayViewPage
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.query.dialog.ChooseAreaNameDialog
import com.bravadex.strategyassist.ui.query.dialog.QueryImportantNoteDialog
import com.bravadex.strategyassist.ui.query.dialog.QueryShareDialog
import com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo.CompanySuggestionAdapter
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.CompanyTaxInvoiceAuthorizePage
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
 * 功能:企业开票信息查询（用户输入企业查询条件的页面）
 *
 */
class CompanyTaxInvoiceInfoQueryPage : StrategyAssistBaseActivity() {

    /**
     * Set in onCreate; every use goes through ?. so a call made without a binding does nothing
     * instead of throwing.
     */
    private var mDataBinding: ActivityQueryCompanyTaxInvoiceInfoBinding? = null
    private var loginViewModel: LoginViewModel? = null
    private var queryViewModel: QueryViewModel? = null
    private var queryImportantNoteDialog: QueryImportantNoteDialog? = null
    private var queryShareDialog: QueryShareDialog? = null
    private var titleTextView: AppCompatTextView? = null
    /**
     * Title shown in the header and passed to the wait page; it starts from the intent title or
     * the "查询" fallback and is replaced by the product name on every successful product-detail
     * load.
     */
    private var productName: String? = ""

    /**
     * Bound to the main looper so the debounced search runs on the UI thread and can touch views;
     * searchRunnable holds the one pending search so it can be cancelled.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    private var searchRunnable: Runnable? = null

    private var companySuggestionPopup: PopupWindow? = null
    private var companySuggestionRecyclerView: RecyclerView? = null
    private var companySuggestionFrameLayout: FrameLayout? = null
    private var companySuggestionAdapter: CompanySuggestionAdapter? = null

    /**
     * Raised just before a suggestion is written into the name field so the next afterTextChanged
     * on that field is consumed instead of starting another search.
     */
    private var isSelectingSuggestion = false

    private var titleValue: String? = ""
    /**
     * goods_id of the product, read from the intent bundle; most steps of the query chain return
     * silently when it is empty.
     */
    private var idValue: String? = ""

    /**
     * Key and name of the chosen channel; they are set only together by the area dialog callback,
     * and the key is required by validation, order creation and the authorization bundle.
     */
    private var checkedTaxChannelKey: String? = ""
    private var checkedTaxChannelName: String? = ""
    /**
     * order_id handed back by the authorization page; sent as order_id by startQuerySearchAction
     * when non-empty.
     */
    private var channelOrderIdValueBack: String? = ""

    /**
     * Cached channel list; the area dialog is opened from it, or it is fetched first when empty.
     */
    private var taxChannelInfoResult: ElectronicTaxChannelInfoResult? = null
    private var chooseAreaNameDialog: ChooseAreaNameDialog? = null
    /**
     * Time of the last channel request. Starting at 0 makes the first check in onCreate always
     * fetch; a resume within 350 ms of that fetch skips a second one.
     */
    private var refreshTaxChannelTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots, screen recording and non-secure
        // displays; any failure to set it is ignored so the page still opens.
        try {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (ignored: Exception) {

        }
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_query_company_tax_invoice_info)
        registerEventBus()
        setImmersionBarWhite(this)
        // AndroidViewModelFactory.create builds a fresh instance on each call, so these view
        // models are not kept in a ViewModelStore and are rebuilt with the activity.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(QueryViewModel::class.java)
        // Must run before initView, which reads titleValue to set the header.
        getBundleExtraInfo()
        initView()
        showImportantNoteAlter()
        // Silent background fetch: no progress dialog, no toasts, no area dialog.
        checkRefreshTaxChannelInfo()
    }

    /**
     * 获取电子税务局通道信息
     */
    private fun getElectronicTaxChannelInfo(isShowProgressDialog: Boolean, isChoose: Boolean) {
        // Stamped before the request is sent, so checkRefreshTaxChannelInfo measures from request
        // start, not from the response.
        refreshTaxChannelTime = System.currentTimeMillis()
        // Callers pass true for both flags only when the user opened the area picker; the
        // background refresh passes false so it never blocks the screen.
        if(isShowProgressDialog){
            showProgressDialog()
        }
        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()
        queryViewModel?.getElectronicTaxChannelInfoResult(map)?.observe(this) {
            if(isShowProgressDialog){
                dismissProgressDialog()
            }
            // Code 2000 is the success branch used throughout this class; the -000002 local error
            // code and any other failure only toast when the user asked for the dialog, so
            // background refreshes fail quietly.
            if ("2000" == it?.code) {
                setElectronicTaxChannelInfo(it, isChoose)
            } else if ("-000002" == it?.errorCodeLocal) {
                if(isChoose){
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                }
            } else {
                if(isChoose){
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * 设置电子税务局通道数据
     */
    private fun setElectronicTaxChannelInfo(result: ElectronicTaxChannelInfoResult?, isChoose : Boolean) {
        // Cached even when it holds no channels; checkShowAreaDialog then fetches again on the
        // next tap.
        taxChannelInfoResult = result
        if(isChoose){
            // Opens the picker straight away when this load came from the user tapping the area
            // row.
            showAreaDialog()
        }
        val channels = result?.info?.channels
        if (!channels.isNullOrEmpty()) {
            // Null and empty names are dropped before joining; for names ["A", "", null, "B"] the
            // text becomes "支持A、B，其他地方维护中。", and with none left the text is empty and the view
            // hidden.
            val availableNames = channels
                .mapNotNull { it?.name }
                .filter { it.isNotEmpty() }

            val supportText = if (availableNames.isNotEmpty()) {
                "支持${availableNames.joinToString(separator = "、")}，其他地方维护中。"
            } else {
                ""
            }

            mDataBinding?.supportRegionTextView?.visibility = if (TextUtils.isEmpty(supportText)) View.GONE else View.VISIBLE
            mDataBinding?.supportRegionTextView?.text = supportText
        } else {
            mDataBinding?.supportRegionTextView?.text = ""
            mDataBinding?.supportRegionTextView?.visibility = View.GONE
        }

    }

    /**
     * 显示重要信息提示
     */
    private fun showImportantNoteAlter() {
        // Created once and reused; its exit button closes this page, with isFinishing guarding
        // against a second finish.
        if (null == queryImportantNoteDialog) {
            queryImportantNoteDialog = QueryImportantNoteDialog(this).apply {
                setExitAppClickListener(View.OnClickListener {
                    if (!isFinishing){
                        finish()
                    }
                })
            }
        }
        // Content is set again on every call so the dialog always shows the current text.
        queryImportantNoteDialog?.setImportantNoteContent(getImportantNoteContent())
        queryImportantNoteDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * 获取重要信息说明内容
     */
    private fun getImportantNoteContent(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // The span offsets below depend on this exact text: the parts before "《隐私协议》" are 40 + 1 +
        // 59 + 1 + 38 + 1 + 7 = 147 characters, so the six characters of the link run from 147 to
        // 153; any edit to earlier text shifts them.
        spannableStringBuilder.append("本功能仅适用于帮助用户防范潜在的商业欺诈、债务违约或用人风险，请勿用于其他用途。")
            .append("\n")
            .append("1、查询结果不包含任何个人身份信息（姓名、身份证、手机号），结果仅当前账号自查，请勿分享查询结果，请勿截屏或对外分享。")
            .append("\n")
            .append("2、查询结果默认仅存储在当前手机；如您选择上传云端，将在第 7 天自动删除。").append("\n")
            .append("3、更多详情见").append("《隐私协议》").append("。").append("\n")
            .append("4、数据来源于相关政府机关依法公开公示的信息，聚合整理结果仅供参考。")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.blueColour3260EC
                )
            ), 147, 153, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The clickable span covers the same range as the colour span; its updateDrawState keeps
        // the blue colour and drops the default underline.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Protocol key "9" opens the privacy agreement; getPolicyContent uses "2" for the
                // user agreement.
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@CompanyTaxInvoiceInfoQueryPage,
                    R.color.blueColour3260EC
                )
            }
        }, 147, 153, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * 打开协议页面
     */
    private fun openProtocolPage(name: String?, title: String?) {
        // name is the protocol key sent to getProtocolUrlInfo; an empty key skips the request and
        // no progress dialog is shown.
        if (name.isNullOrEmpty()) {
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(name)?.observe(this) {
            dismissProgressDialog()
            if ("2000" == it?.code) {
                // A success with an empty URL does nothing; otherwise the URL, an optional title
                // and keywebviewchangetitle=true are passed to ProtocolWebViewActivity.
                if (!TextUtils.isEmpty(it?.info)) {
                    val bundle = Bundle()
                    bundle.putString("keywebviewurl", it?.info)
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("keywebviewtitle", title)
                    }
                    bundle.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(
                        this,
                        bundle,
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
     * 重新获取传递的参数
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the extras; only non-empty values overwrite, so a field missing from the bundle
        // keeps its previous value.
        getBundleExtraInfo()
    }

    /**
     * 获取传递的参数
     */
    private fun getBundleExtraInfo() {
        if (null != intent) {
            // Both values come from the bundle stored under TRANSMIT_BUNDLE_KEY, the same key
            // QueryAuthorizeContract uses when it starts the authorization page.
            val titleValueBack = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            if (!TextUtils.isEmpty(titleValueBack)) {
                titleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            }
            val idValueBack = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
            if (!TextUtils.isEmpty(idValueBack)) {
                idValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
            }
        }
    }

    /**
     *  初始化UI
     */
    private fun initView() {
        val titleBackImageView = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        titleBackImageView?.setOnClickListener(View.OnClickListener {
            finish()
        })
        titleTextView = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
        // The header falls back to "查询" when no title was passed; setProductDetailInfo later
        // replaces it with the product name from the server.
        if (!TextUtils.isEmpty(titleValue)) {
            productName = titleValue
            titleTextView?.text = productName
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }
        // LinkMovementMethod is needed for the ClickableSpans in the policy text to receive taps;
        // the transparent highlight stops the pressed link from being tinted.
        mDataBinding?.policyCheckBoxText?.text = getPolicyContent()
        mDataBinding?.policyCheckBoxText?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor =
            ContextCompat.getColor(this, R.color.transparentColour)

        mDataBinding?.reportLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                changeToReport()
            }
        })
        // The suggestion popup is closed first so it does not hang over dialogs; the chain always
        // starts at the real-name check, never directly at validation.
        mDataBinding?.queryButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                //先判断是否选择或输入必要参数
                hideCompanySuggestions()
                checkIsNeedRealName()
            }
        })
        // A code is requested only for exactly 11 characters with the policy box checked, and the
        // view is made unclickable first; shorter input resets the view with a toast, and an
        // unchecked box closes the keyboard, resets the view and asks for consent.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {
            val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
            if (phoneValue.isNullOrEmpty() || phoneValue.length < 11) {
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")
            }
            if (!phoneValue.isNullOrEmpty() && phoneValue.length == 11) {
                val isChecked = mDataBinding?.policyCheckBox?.isChecked
                if (isChecked == true) {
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
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                checkPhoneValid()
            }
        })
        mDataBinding?.companyNameEditText?.setAfterEditTextChanged(object :
            ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
            // Trimmed input decides everything: clearing the field hides the popup, a pending
            // suggestion selection swallows this one change, and otherwise a debounced search is
            // scheduled unless MMKVHelper.checkIsReadMode() returns true.
            override fun afterTextChanged(editable: Editable?) {
                val input = editable?.toString()?.trim() ?:""
                if (input.isEmpty()){
                    hideCompanySuggestions()
                    return
                }
                if (isSelectingSuggestion) {
                    isSelectingSuggestion = false
                    return
                }
                if (!MMKVHelper.checkIsReadMode()) {
                    scheduleCompanySearch(input)
                }
            }
        })
        // Opens the region picker, fetching the channel list first if it has not been loaded.
        mDataBinding?.areaNameLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                checkShowAreaDialog()
            }
        })
    }

    /**
     * 显示通道地区
     */
    private fun checkShowAreaDialog() {
        // With no cached channels the list is fetched with a progress dialog and isChoose=true, so
        // the picker opens from setElectronicTaxChannelInfo once the data arrives.
        val channels = taxChannelInfoResult?.info?.channels
        if (channels.isNullOrEmpty()) {
            getElectronicTaxChannelInfo(true, true)
            return
        }else{
            showAreaDialog()
        }
    }

    private fun showAreaDialog(){
        val channels = taxChannelInfoResult?.info?.channels
        if (!channels.isNullOrEmpty()) {
            // The dialog is built once with the name selected at that time; later calls refresh
            // the selection and list through setShowChannelValue and setChannelsListData.
            if(null == chooseAreaNameDialog){
                chooseAreaNameDialog = ChooseAreaNameDialog(this,checkedTaxChannelName).apply {
                    setOnClickCallBack(object : ChooseAreaNameDialog.OnClickCallBack {
                        override fun setResultValue(reusltNameValue: String?, resultKey: String?) {
                            chooseAreaNameDialog?.dismiss()
                            // A selection is stored only when both name and key are non-empty;
                            // otherwise the dialog closes and the previous choice stays.
                            if (!TextUtils.isEmpty(reusltNameValue) && !TextUtils.isEmpty(resultKey)) {
                                checkedTaxChannelKey = resultKey
                                checkedTaxChannelName = reusltNameValue
                                mDataBinding?.areaNameTextView?.text = checkedTaxChannelName
                            }
                        }
                    })
                }
            }
            chooseAreaNameDialog?.setShowChannelValue(checkedTaxChannelName)
            chooseAreaNameDialog?.setChannelsListData(taxChannelInfoResult?.info?.channels)
            chooseAreaNameDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }


    private fun scheduleCompanySearch(keywords: String) {
        // Debounce: each keystroke cancels the pending search and posts a new one 300 ms later, so
        // typing "abcde" quickly sends at most one request, for "abcde".
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        searchRunnable = Runnable {
            // The length check runs when the runnable fires; "abc" hides the popup while "abcd" is
            // searched.
            if (keywords.length < 4) {
                hideCompanySuggestions()
                return@Runnable
            }
            doSearchCompany(keywords)
        }
        searchHandler.postDelayed(searchRunnable!!, 300)
    }

    private fun doSearchCompany(keywords: String) {
        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()
        map["keywords"] = keywords
        queryViewModel?.getCreditQueryInfoResult(map)?.observe(this) {
            if (!isFinishing) {
                if ("2000" == it?.code) {
                    val listData = it?.info?.businessfuzzy?.data?.data
                    // Responses can return out of order; a result is shown only if the name field
                    // still holds the keywords it was requested for, so a late reply for "abcd" is
                    // ignored once the field reads "abcde".
                    val latestKeywords = mDataBinding?.companyNameEditText?.getCheckedText()?.trim() ?: ""

                    if (latestKeywords == keywords) {
                        if (listData.isNullOrEmpty()) {
                            hideCompanySuggestions()
                        } else {
                            showCompanySuggestions(listData)
                        }
                    }
                } else {
                    // Any non-success response hides the popup, while a stale success is simply
                    // dropped.
                    hideCompanySuggestions()
                }
            }
        }
    }

    private fun showCompanySuggestions(listData: ArrayList<CreditQueryInfoResult.InfoBean.BusinessfuzzyBean.DataInfoBean.DataItemBean>) {
        val anchorView = mDataBinding?.companyNameEditText

        // The popup, list and adapter are built lazily on the first hit and reused afterwards; the
        // popup width is taken from the name field at that moment.
        if (companySuggestionPopup == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.popup_company_suggestion, null)
            companySuggestionRecyclerView = contentView.findViewById(R.id.companySuggestionRecyclerView)
            companySuggestionFrameLayout = contentView.findViewById(R.id.companySuggestionFrameLayout)

            companySuggestionRecyclerView?.layoutManager = LinearLayoutManager(this)

            companySuggestionAdapter = CompanySuggestionAdapter().apply {
                setOnItemClickListener { item ->
                    isSelectingSuggestion = true
                    mDataBinding?.companyNameEditText?.setText(item?.companyName ?: "")
                    mDataBinding?.companyNameEditText?.setSelection(item?.companyName?.length ?: 0)
                    mDataBinding?.creditIdentifierEditText?.setText(item?.creditNo ?: "")
                    hideCompanySuggestions()
                    searchRunnable?.let { searchHandler.removeCallbacks(it) }
                }
            }
            companySuggestionRecyclerView?.adapter = companySuggestionAdapter

            companySuggestionPopup = PopupWindow(contentView).apply {
                // Not focusable, so the soft keyboard and text input stay with the name field
                // while the list is visible; outside touches are handled in dispatchTouchEvent
                // instead.
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                width = anchorView?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        companySuggestionAdapter?.submitList(listData)

        // More than three hits caps the list at three 58 dp rows; at density 3.0 that is 174 px ×
        // 3 = 522 px, while three or fewer items wrap their content.
        val itemHeight = dp2px(58f) * 3
        var popHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        if (listData.size > 3){
            popHeight = itemHeight
        }

        companySuggestionFrameLayout?.run {
            layoutParams.height = popHeight
            requestLayout()
        }

        // Screen coordinates place the popup directly under the field: a field at y=300 with
        // height 120 puts the popup top at y=420.
        val location = IntArray(2)
        anchorView?.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1] + (anchorView?.height ?: 0)

        companySuggestionPopup?.let {
            // A visible popup is moved and resized with update instead of being shown again.
            if (it.isShowing) {
                it.update(x, y, it.width, it.height)
            } else {
                it.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
            }
        }
    }

    /**
     * Truncates toward zero: 58 dp at density 2.75 gives 159.5, stored as 159.
     */
    private fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /**
     * Called from text watchers, click handlers and onDestroy, so a dismiss failure is logged
     * rather than allowed to crash.
     */
    private fun hideCompanySuggestions() {
        try {
            companySuggestionPopup?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 手机号输入满11位时处理验证码输入框
     */
    private fun checkPhoneValid() {
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        if (!phoneValue.isNullOrEmpty() && phoneValue.length == 11) {
            showSoftInputInAuthCodeEditText()
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
    }

    /**
     * The code view was made unclickable by the caller before this request; a success shows the
     * server's message as a toast.
     */
    private fun requestAuthCode(phoneValue: String) {
        loginViewModel?.getAuthCode(phoneValue)?.observe(this) {
            if (!isFinishing) {
                if ("2000" == it?.code) {
                    ToastUtils.show(it?.message)
                    showSoftInputInAuthCodeEditText()
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * 关闭软键盘
     */
    private fun closeKeyBoardAll() {
        // Hides the keyboard for each input and clears its focus, then runs the base class
        // closeKeyBoard.
        closeSoftInputAction(mDataBinding?.companyNameEditText)
        closeSoftInputAction(mDataBinding?.creditIdentifierEditText)
        closeSoftInputAction(mDataBinding?.phoneNumberEditText)
        closeSoftInputAction(mDataBinding?.authCodeEditText)
        closeKeyBoard()
    }

    /**
     * 关闭软键盘
     */
    private fun closeSoftInputAction(editext: EditText?) {
        try {
            // hideSoftInputFromWindow needs a window token, which is taken from each field in
            // turn.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(editext?.windowToken, 0)
            editext?.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查是否需要开始实名认证
     */
    private fun checkIsNeedRealName() {
        // Every chain step closes its progress dialog 300 ms after the response, posted on
        // contentLayout.
        showProgressDialog()
        queryViewModel?.checkQueryNeedRealName()?.observe(this) {
            if (!isFinishing) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                // Code 2000 goes on to input validation; otherwise status "-1" or "0" offers the
                // verification result page, an empty status offers the submission page, and any
                // other status does nothing.
                if ("2000" == it?.code) {
                    //先判断是否选择或输入必要参数
                    checkInputParameter()
                } else if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    val status = it?.info?.status
                    if (!TextUtils.isEmpty(status)) {
                        when (status) {
                            "-1" -> {
                                showRealNameResultPage()
                            }
                            "0" -> {
                                showRealNameResultPage()
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(it?.info?.status)) {
                            startRealNameVerify()
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验输入和选择的参数
     */
    private fun checkInputParameter() {
        // Fields are read up front, then checked in a fixed order: policy consent, region, company
        // name, credit code, and phone and SMS code only when the phone section is visible.
        val companyNameValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditIdentifierValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val isChecked = mDataBinding?.policyCheckBox?.isChecked
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeValue = mDataBinding?.authCodeEditText?.getCheckedText()
        if(isChecked == false){
            ToastUtils.show("请同意服务条款")
            return
        }
        if(TextUtils.isEmpty(checkedTaxChannelKey)){
            ToastUtils.show("请选择企业所属地区")
            return
        }
        if (TextUtils.isEmpty(companyNameValue)) {
            ToastUtils.show("请输入企业全称")
            return
        }
        if (TextUtils.isEmpty(creditIdentifierValue)) {
            ToastUtils.show("请输入统一社会信用代码")
            return
        }
        val phoneAuthCodeLayout = mDataBinding?.phoneAuthCodeLayout
        if(null != phoneAuthCodeLayout){
            // The phone section is visible only when the product detail has need_smscode "1", so
            // only those products require a phone and a code here.
            if(phoneAuthCodeLayout.visibility == View.VISIBLE){
                if (phoneValue.isNullOrEmpty()) {
                    ToastUtils.show("请输入实名手机号")
                    return
                }
                if (phoneValue.length < 11) {
                    mDataBinding?.checkCodeView?.resetStatus()
                    ToastUtils.show("请输入正确的手机号码！")
                    return
                }
                if (TextUtils.isEmpty(authCodeValue)) {
                    ToastUtils.show("请输入短信验证码")
                    return
                }
            }
        }
        closeKeyBoardAll()
        // Next step: product detail lookup to choose between sharing and creating a channel order.
        checkIsNeedShare()
    }

    private fun checkIsNeedShare(){
        // An empty product id stops the chain here with no message.
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        judgeIsNeedShare(it)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    private fun judgeIsNeedShare(result : ProductDetailResult?) {
        if(null != result?.info){
            val queryPayType = result?.info?.query_pay_type
            // query_pay_type "share" sends the user to the share flow; any other value, including
            // null, creates a channel order; a result without info does nothing.
            if(queryPayType == "share"){
                getProductShareContent()
            }else{
                createChannelOrderId()
            }
        }
    }

    /**
     * 基于渠道创建订单ID
     */
    private fun createChannelOrderId() {
        // Requests an order id for the chosen channel; on success setCreateChannelOrderResult
        // passes it to the authorization step.
        if (!TextUtils.isEmpty(checkedTaxChannelKey)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["channel_key"] = checkedTaxChannelKey
            queryViewModel?.getCreateTaxInvoiceChannelOrderIdResult(map)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        setCreateChannelOrderResult(it)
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
     * 创建渠道订单之后
     */
    private fun setCreateChannelOrderResult(result: TaxInvoiceChannelOrderIdResult?) {
        val orderIdValue = result?.info?.order_id
        // An empty order_id ends the chain without a message.
        if(!TextUtils.isEmpty(orderIdValue)){
            startSignatureAction(orderIdValue)
        }
    }

    /**
     * 进入授权页面签章
     */
    private fun startSignatureAction(channelOrderId : String?) {
        // Inputs are checked again because they can change while the order request is in flight; a
        // missing key or order id returns silently.
        val companyNameValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditIdentifierValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        if(TextUtils.isEmpty(checkedTaxChannelKey)){
            ToastUtils.show("请选择企业所属地区")
            return
        }
        if (TextUtils.isEmpty(companyNameValue)) {
            ToastUtils.show("请输入企业全称")
            return
        }
        if (TextUtils.isEmpty(creditIdentifierValue)) {
            ToastUtils.show("请输入统一社会信用代码")
            return
        }
        if (TextUtils.isEmpty(checkedTaxChannelKey) || TextUtils.isEmpty(channelOrderId)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("KEY_ID", idValue)//产品ID：goods_id
        bundle.putString("KEY_CHANNEL_KEY", checkedTaxChannelKey)//渠道标识: channel_key
        bundle.putString("KEY_CHANNEL_VALUE", checkedTaxChannelName)//渠道名称
        bundle.putString("KEY_ORDER_ID", channelOrderId)//订单编号: order_id
        bundle.putString("KEY_NAME", companyNameValue)
        // KEY_ID_CARD carries the company credit code, which the authorization page receives in
        // the bundle under TRANSMIT_BUNDLE_KEY.
        bundle.putString("KEY_ID_CARD", creditIdentifierValue)
        launcherQueryAuthorizeContract.launch(bundle)
    }

    /**
     * 定义registerForActivityResult对象
     */
    private val launcherQueryAuthorizeContract =
        registerForActivityResult(QueryAuthorizeContract()) {
            // Registered in a property initializer so registration happens while the activity is
            // being constructed, before it is started. The result code is ignored: the chain
            // continues only when the returned intent carries a non-empty KEY_ID, and a returned
            // order id is kept for the search request. The local idValue shadows the field.
            val idValue = it?.getStringExtra("KEY_ID") //产品ID
            val orderIdValue = it?.getStringExtra("KEY_ORDER_ID") //渠道订单ID
            if (!TextUtils.isEmpty(idValue)) {
                if (!TextUtils.isEmpty(orderIdValue)) {
                    channelOrderIdValueBack = orderIdValue
                }
                checkPayProduct()
            }
        }

    /**
     * Wraps the parameter bundle under TRANSMIT_BUNDLE_KEY and hands back the result intent
     * unchanged, so a page closed without data yields null and the callback does nothing.
     */
    class QueryAuthorizeContract : ActivityResultContract<Bundle?, Intent?>() {
        override fun createIntent(context: Context, parameterBundle: Bundle?): Intent {
            val intent = Intent(context, CompanyTaxInvoiceAuthorizePage::class.java)
            if (parameterBundle != null) {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", parameterBundle)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    /**
     * 检查是否需要支付
     */
    private fun checkPayProduct() {
        // Fetches the product detail again to decide whether payment is needed after
        // authorization.
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) {
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == it?.code) {
                        judgePayProduct(it)
                    } else if ("-000002" == it?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(it?.message)
                    }
                }
            }
        }
    }

    private fun judgePayProduct(result: ProductDetailResult?) {
        if(null != result?.info){
            // This reads detail_pay_type, not the query_pay_type used by judgeIsNeedShare: "pay"
            // opens the payment page, anything else searches directly.
            val queryPayType = result?.info?.detail_pay_type
            if(queryPayType == "pay"){
                makePayOderInfo(result)
            }else{
                startQuerySearchAction()
            }
        }
    }

    /**
     * 点击开始查询
     */
    private fun startQuerySearchAction() {
        // Builds the search request from the current form; nid is added only after a matching
        // payment message, order_id only after authorization, and the phone and SMS code only when
        // a phone was entered.
        if (TextUtils.isEmpty(idValue)) {
            return
        }
        val companyNameValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditIdentifierValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeValue = mDataBinding?.authCodeEditText?.getCheckedText()

        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()
        map["goods_id"] = idValue//商品ID
        map["company"] = companyNameValue//企业名称
        map["credit_code"] = creditIdentifierValue//统一社会信用代码
        if (!TextUtils.isEmpty(nid)) {
            map["nid"] = nid//支付成功消息中返回的nid
        }
        if (!TextUtils.isEmpty(channelOrderIdValueBack)) {
            map["order_id"] = channelOrderIdValueBack//授权页面返回的order_id
        }
        if (!TextUtils.isEmpty(phoneValue)) {
            map["phone"] = phoneValue//实名手机号
            map["sms_code"] = authCodeValue//短信验证码
        }

        showProgressDialog()
        queryViewModel?.getQuerySearchResult(map)?.observe(this) {
            if (!isFinishing) {
                dismissProgressDialog()
                closeKeyBoardAll()
                // 2000 and 6001 both go to result handling; 8001 starts sharing; 8002 fetches the
                // price and opens payment; 7005 clears nid and clicks the query button, re-running
                // the whole chain from the real-name check.
                if (it?.code == "2000" || it?.code == "6001") {
                    checkQuerySearchResult(it)
                } else if ("8001" == it?.code) { //需要分享
                    getProductShareContent()
                } else if ("8002" == it?.code) { //需要支付
                    getPayPrice()
                }else if ("7005" == it?.code) { //清空nid后重新查询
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
     * 获取支付金额
     */
    private fun getPayPrice() {
        // Unlike judgePayProduct, a successful detail here always leads to the payment page, since
        // the server has already asked for payment.
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) {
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
     * 获取支付信息
     */
    private fun makePayOderInfo(result: ProductDetailResult?) {
        if (!TextUtils.isEmpty(idValue)) {
            // order_type "query" and goods_id are passed to the payment page inside a PayHolder;
            // the price is set only when the detail has one.
            val parameters = HashMap<String, String?>()
            parameters["goods_id"] = idValue
            parameters["order_type"] = "query"

            val payHolder = PayHolder()
            val priceValue = result?.info?.price
            if (!TextUtils.isEmpty(priceValue)) {
                payHolder.price = priceValue
            }
            // payFrom identifies this page; onMessageEvent accepts a payment success only when the
            // message carries the same value.
            payHolder.payFrom = getPayFromLocalClassName()
            payHolder.parameters = parameters
            val bundle = Bundle()
            bundle.putSerializable("payParametersInfo", payHolder)
            NavigationUtil.navigation(this, bundle, PayViewPage::class.java, false)
        }
    }

    private fun getPayFromLocalClassName(): String? {
        // localClassName is the class name relative to the application package; if it cannot be
        // read or is empty, the product id is used instead.
        val className = try {
            this.localClassName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return if (TextUtils.isEmpty(className)) {
            idValue
        } else {
            className
        }
    }

    /**
     * 分享获取内容
     */
    private fun getProductShareContent() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            // type "query" asks for share content for a query; on success the share dialog is
            // shown.
            map["type"] = "query"
            queryViewModel?.getProductShareContentResult(map)?.observe(this) {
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
     * 显示分享对话框
     */
    private fun showShareDialog(result: ProductShareContentResult?) {
        // The dialog is reused, but its click listener is replaced on every call so it shares the
        // latest result, not the one from the first call.
        if (null == queryShareDialog) {
            queryShareDialog = QueryShareDialog(this)
        }
        queryShareDialog?.setShareClickListener(View.OnClickListener {
            queryShareDialog?.dismiss()
            startShareContent(result)
        })
        val promptValue = result?.info?.prompt
        // The prompt text is replaced only when the server sends one; otherwise the dialog keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(promptValue)) {
            queryShareDialog?.setShareContentText(result?.info?.prompt)
        }
        queryShareDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Raised when a share starts and consumed in onResume after the user comes back, which then
     * records the share order.
     */
    private var hasShareOrder = false       //是否已发起分享
    /**
     * JSON of the whole share-content result, sent as shareInfo when the share order is created.
     */
    private var shareInfo: String = ""       //分享制定的内容信息

    /**
     * 开始分享内容
     */
    private fun startShareContent(result: ProductShareContentResult?) {
        // share_way picks the payload, always sent to the WEIXIN_CIRCLE target: "1" plain text
        // (falling back to "质策"), "2" an image, "3" a web link that needs a URL; any other value
        // shares nothing.
        shareInfo = GsonUtils.classToJsonGsonBuilder(result)
        val shareWayValue = result?.info?.share_way
        val descValue = "质策"
        if ("1" == shareWayValue) {
            var contentValue = result?.info?.content
            if (TextUtils.isEmpty(contentValue)) {
                contentValue = descValue
            }
            ShareAction(this).setCallback(object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA?) {
                    // Only onStart changes state; the other callbacks leave hasShareOrder as it
                    // is, so once a share has started, returning to the page creates the share
                    // order.
                    hasShareOrder = true
                }

                override fun onResult(p0: SHARE_MEDIA?) {

                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                }
            })
                .withText(contentValue)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        } else if ("2" == shareWayValue) {
            // The image is the first entry of images when non-empty, else thumb; the app logo is
            // attached as its thumbnail.
            var imageValue: String? = ""
            val imagesValues = result?.info?.images
            if (!imagesValues.isNullOrEmpty()) {
                if (!TextUtils.isEmpty(imagesValues[0])) {
                    imageValue = imagesValues[0]
                }
            }
            if (TextUtils.isEmpty(imageValue)) {
                val thumbValue = result?.info?.thumb
                if (!TextUtils.isEmpty(thumbValue)) {
                    imageValue = thumbValue
                }
            }
            val imageUMImage = UMImage(this@CompanyTaxInvoiceInfoQueryPage, imageValue)
            imageUMImage.setThumb(UMImage(this@CompanyTaxInvoiceInfoQueryPage, R.mipmap.img_logo))
            imageUMImage.compressStyle = UMImage.CompressStyle.QUALITY
            imageUMImage.compressFormat = Bitmap.CompressFormat.PNG
            ShareAction(this).setCallback(object : UMShareListener {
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
                .withText(descValue)
                .withMedia(imageUMImage)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        } else if ("3" == shareWayValue) {
            val contentUrlValue = result?.info?.url
            // Without a URL no web share is made. Title and description fall back to "质策", and the
            // thumbnail falls back to the app logo when neither images nor thumb has a value.
            if (!TextUtils.isEmpty(contentUrlValue)) {
                val umWeb = UMWeb(result?.info?.url)
                val titleValue = result?.info?.title
                if (!TextUtils.isEmpty(titleValue)) {
                    umWeb.title = result?.info?.title
                } else {
                    umWeb.title = descValue
                }
                var imageValue: String? = ""
                val imagesValues = result?.info?.images
                if (!imagesValues.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(imagesValues[0])) {
                        imageValue = imagesValues[0]
                    }
                }
                if (TextUtils.isEmpty(imageValue)) {
                    val thumbValue = result?.info?.thumb
                    if (!TextUtils.isEmpty(thumbValue)) {
                        imageValue = thumbValue
                    }
                }
                var imageUMImage = UMImage(this@CompanyTaxInvoiceInfoQueryPage, R.mipmap.img_logo)
                if (!TextUtils.isEmpty(imageValue)) {
                    imageUMImage = UMImage(this@CompanyTaxInvoiceInfoQueryPage, imageValue)
                }
                imageUMImage.compressFormat = Bitmap.CompressFormat.PNG
                umWeb.setThumb(imageUMImage)
                val descriptionValue = result?.info?.content
                if (!TextUtils.isEmpty(descriptionValue)) {
                    umWeb.description = result?.info?.content
                } else {
                    umWeb.description = descValue
                }
                ShareAction(this).setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                        hasShareOrder = true
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {

                    }
                }).withMedia(umWeb)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
            }
        }
    }

    /**
     * 分享之后创建分享订单信息
     */
    private fun makeShareOrder(shareInfoValue: String) {
        // Records the completed share (plan_way "share", plan_scene "android_app") before the
        // query can continue.
        showProgressDialog()
        val map = HashMap<String, String?>()
        map["token"] = BaseAppApplication.getUserToken()
        map["goods_id"] = idValue//商品ID
        map["plan_way"] = "share"
        map["order_type"] = "query"
        map["plan_scene"] = "android_app"
        if (!TextUtils.isEmpty(shareInfoValue)) {
            map["shareInfo"] = shareInfoValue
        }
        queryViewModel?.getPlanUnifiedResult(map)?.observe(this) {
            if (!isFinishing) {
                mDataBinding?.contentLayout?.postDelayed({
                    dismissProgressDialog()
                }, 300)
                // On success the query button is clicked again, re-running the chain from the
                // real-name check.
                if (it?.code == "2000" || it?.code == "6001") {
                    //分享完立马查询一下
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
     * 跳转到等待查询结果页面
     */
    private fun checkShareQueryResult() {
        val bundle = Bundle()
        bundle.putString("KEY_ID", idValue)//产品ID：goods_id
        if (!TextUtils.isEmpty(productName)) {
            bundle.putString("KEY_TITLE", productName)
        }
        NavigationUtil.navigation(
            this,
            bundle,
            CompanyTaxInvoiceInfoWaitForResultPage::class.java,
            false
        )
        finish()
    }

    /**
     * 检查查询API正常情况返回值
     */
    private fun checkQuerySearchResult(result: QuerySearchResult?) {
        // The page moves to the wait screen and closes only when the result carries a nid;
        // otherwise it stays open with no message.
        val nidValue = result?.info?.nid
        if (!TextUtils.isEmpty(nidValue)) {
            val bundle = Bundle()
            bundle.putString("KEY_ID", idValue)//产品ID：goods_id
            if (!TextUtils.isEmpty(productName)) {
                bundle.putString("KEY_TITLE", productName)
            }
            NavigationUtil.navigation(
                this,
                bundle,
                CompanyTaxInvoiceInfoWaitForResultPage::class.java,
                false
            )
            finish()
        }
    }

    /**
     * 开启实名认证
     */
    private fun startRealNameVerify() {
        // Confirming opens the real-name submission page; cancelling only closes the dialog and
        // the query stops.
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证")
            .setMessage("确定前？")
            .setPositiveButton("确定") { dialog, which ->
                NavigationUtil.navigation(
                    this,
                    null,
                    RealNameVerifySubmitPage::class.java,
                    false
                )
            }.setNegativeButton("取消", null).show()
    }

    /**
     * 开启实名认证处理流程页
     */
    private fun showRealNameResultPage() {
        // Same prompt as startRealNameVerify, but confirming opens the verification result page;
        // checkIsNeedRealName uses it for status "-1" and "0".
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证")
            .setMessage("确定前？")
            .setPositiveButton("确定") { dialog, which ->
                NavigationUtil.navigation(
                    this,
                    null,
                    ShowRealNameVerifyResultPage::class.java,
                    false
                )
            }.setNegativeButton("取消", null).show()
    }

    /**
     * 切换到查询报告
     */
    private fun changeToReport() {
        // Posts KEY_CHANGE_TO_REPORT_LIST with the product id and closes this page; with no
        // product id nothing happens.
        if (!TextUtils.isEmpty(idValue)) {
            val eventbusMsg = EventBusMsg("KEY_CHANGE_TO_REPORT_LIST")
            eventbusMsg.id = idValue
            EventBus.getDefault().post(eventbusMsg)
            finish()
        }
    }

    /**
     * 设置协议内容
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // The user-agreement link spans 16–22 because the lead-in "使用本服务意味着您已经阅读并同意" is 16
        // characters; the empty append adds nothing, so the privacy link spans 22–28.
        spannableStringBuilder.append("使用本服务意味着您已经阅读并同意")
            .append("《用户协议》").append("")
            .append("《隐私协议》").append("，仅供自查参考，其他应用场景责任自负")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.blueColour3260EC
                )
            ), 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("2", "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@CompanyTaxInvoiceInfoQueryPage,
                    R.color.blueColour3260EC
                )
            }
        }, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.blueColour3260EC
                )
            ), 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@CompanyTaxInvoiceInfoQueryPage,
                    R.color.blueColour3260EC
                )
            }
        }, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    override fun onResume() {
        super.onResume()
        // Order on each resume: refresh the product detail (title, phone section, default
        // consent), then resume a pending share or payment, then refresh channels if the last
        // request was more than 350 ms ago.
        getProductDetailInfo()
        checkHasOrderPaySucceed()
        checkRefreshTaxChannelInfo()
    }

    private fun checkRefreshTaxChannelInfo() {
        // Right after onCreate's fetch the difference is a few milliseconds, so the first onResume
        // does not send a second request; resuming later always refreshes.
        if (System.currentTimeMillis() - refreshTaxChannelTime > 350) {
            getElectronicTaxChannelInfo(false, false)
        }
    }

    private fun checkHasOrderPaySucceed() {
        // A pending share wins over a pending payment; each flag is cleared before acting so a
        // later resume does not repeat it.
        if (hasShareOrder) {
            hasShareOrder = false
            makeShareOrder(shareInfo)
        } else if (paySucceed) {
            paySucceed = false
            // After payment the search is sent directly with the stored nid, skipping the
            // real-name check and input validation.
            startQuerySearchAction()
        }
    }

    /**
     * 获取产品详情信息
     */
    private fun getProductDetailInfo() {
        // Runs on every resume, each time with a progress dialog, so header and form rules follow
        // the server's current product settings.
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val map = HashMap<String, String?>()
            map["token"] = BaseAppApplication.getUserToken()
            map["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(map)?.observe(this) {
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
    }

    /**
     * 设置产品详情信息
     */
    private fun setProductDetailInfo(result: ProductDetailResult?) {
        val nameValue = result?.info?.name
        if (!TextUtils.isEmpty(nameValue)) {
            titleTextView?.text = result?.info?.name
            productName = result?.info?.name
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }
        val needSmscodeValue = result?.info?.need_smscode
        // need_smscode "1" shows the phone and SMS section, which also turns on the phone checks
        // in checkInputParameter.
        if ("1" == needSmscodeValue) {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.GONE
        }
        // The server's default consent is applied only on the first successful load, so later
        // resumes do not undo the user's own choice.
        if (!setPolicyCheckBox) {
            setPolicyCheckBox = true
            mDataBinding?.policyCheckBox?.isChecked = "1" == result?.info?.protocol_selected
        }
    }

    private var setPolicyCheckBox = false
    /**
     * Set by a matching payment success message and consumed in onResume.
     */
    private var paySucceed = false
    /**
     * Payment reference from the success message, sent as nid; cleared when the search returns
     * 7005.
     */
    private var nid = ""

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs and popup are closed, the keyboard hidden, the event bus unregistered and the
        // pending search removed so nothing fires after destruction.
        clearDialog()
        clearAreaNameDialog()
        closeKeyBoardAll()
        unregisterEventBus()
        removeHandler()
        hideCompanySuggestions()
    }

    private fun clearAreaNameDialog() {
        // Dismissed only if showing, and the reference cleared so the dialog is not held after the
        // activity is gone.
        try {
            if (null != chooseAreaNameDialog) {
                if (chooseAreaNameDialog!!.isShowing) {
                    chooseAreaNameDialog!!.dismiss()
                }
                chooseAreaNameDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除上一ID搜索的回调
     */
    private fun removeHandler() {
        try {
            // Removes only the most recent runnable, which is the only one scheduleCompanySearch
            // leaves posted.
            searchRunnable?.let { searchHandler.removeCallbacks(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked: with the popup showing, a press outside the name field's
        // screen rectangle closes it. For a field at (40, 300) sized 1000×120, a press at (500,
        // 350) keeps it and one at (500, 600) closes it. The event is then dispatched normally.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (companySuggestionPopup?.isShowing == true) {
                val anchorView = mDataBinding?.companyNameEditText

                val location = IntArray(2)
                anchorView?.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val width = anchorView?.width ?: 0
                val height = anchorView?.height ?: 0

                val touchX = ev.rawX.toInt()
                val touchY = ev.rawY.toInt()
                val touchOutsideAnchor = (touchX < x || touchX > x + width) || (touchY < y || touchY > y + height)

                if (touchOutsideAnchor) {
                    hideCompanySuggestions()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 清理弹框
     */
    private fun clearDialog() {
        try {
            // Only the important-note dialog is handled here; the area dialog is released by
            // clearAreaNameDialog.
            if (null != queryImportantNoteDialog) {
                if (queryImportantNoteDialog!!.isShowing) {
                    queryImportantNoteDialog!!.dismiss()
                }
                queryImportantNoteDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 接收消息事件
     */
    override fun onMessageEvent(event: EventBusMsg?) {
        super.onMessageEvent(event)
        if (!isFinishing) {
            // A payment success is accepted only with a non-empty nid and a payFrom equal to this
            // page's, so payments started elsewhere are ignored; the search itself waits for
            // onResume.
            if ("PAY_CHECKED_SUCCEED" == event?.message) {
                if(!TextUtils.isEmpty(event?.nid) && TextUtils.equals(getPayFromLocalClassName(), event?.payFrom)){
                    nid = event?.nid!!
                    paySucceed = true
                }
            } else if ("KEY_WAIT_CHANGE_TO_REPORT_LIST" == event?.message) {
                //关闭当前页面
                finish()
            }
        }
    }

}
