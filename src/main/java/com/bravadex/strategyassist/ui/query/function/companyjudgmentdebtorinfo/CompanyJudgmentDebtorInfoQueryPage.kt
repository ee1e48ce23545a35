/*
 * Runs a query screen where the user enters a company's full name and credit code, plus a phone
 * number and SMS code when required, and requests a result page for the product whose id comes
 * from the launching intent. A tap on the query button starts a chain: a real-name check, then
 * input validation, then the search request. The search's response code sends the user to the
 * detail web page, a share flow, a pay flow or a retry. The share and pay flows come back through
 * onResume, where flags set by the share callback or a payment event place a share order or press
 * the query button again, and a paid nid is carried into the next search. Typing in the company
 * field feeds a debounced fuzzy search whose matches appear in a popup and fill both fields when
 * picked, while each onResume reloads product details that set the title, the phone block and the
 * consent box.
 */
package com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import androidx.lifecycle.Observer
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
import com.bravadex.strategyassist.databinding.ActivityQueryCompanyJudgmentDebtorInfoBinding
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

class CompanyJudgmentDebtorInfoQueryPage : StrategyAssistBaseActivity() {
    /**
     * Set when the share SDK reports that sharing has started; the next onResume reads it, clears
     * it and turns it into a share order.
     */
    private var hasShareOrder: Boolean = false
    /**
     * Set only by a matching payment success event. onResume clears it and presses the query
     * button again; a pending share order is handled first in the same resume.
     */
    private var paySucceed: Boolean = false
    /**
     * Both view models come from the factory's create call rather than a ViewModelProvider store,
     * so each activity instance builds its own.
     */
    private var loginViewModel: LoginViewModel? = null
    private var queryViewModel: QueryViewModel? = null
    private var mDataBinding: ActivityQueryCompanyJudgmentDebtorInfoBinding? = null
    /**
     * Created on first use in showShareDialog and reused afterwards.
     */
    private var queryShareDialog: QueryShareDialog? = null
    /**
     * Guards setProductDetailInfo so the server's default for the consent box is applied once per
     * instance; later reloads in onResume leave the user's choice as it is.
     */
    private var setPolicyCheckBox: Boolean = false
    /**
     * Header title, also passed to the detail web page and to the fresh copy of this page; falls
     * back to the fixed default title when no name is known.
     */
    private var productName: String? = ""
    private var titleTextView: AppCompatTextView? = null
    /**
     * Main-thread handler used to delay fuzzy searches; onDestroy removes its pending work.
     */
    private val searchHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the single pending search, so a newer keystroke can cancel it and onDestroy can remove
     * it.
     */
    private var searchRunnable: Runnable? = null

    // 联想下拉框
    private var companySuggestionPopup: PopupWindow? = null
    /**
     * Built once together with the popup in showCompanySuggestions and reused for every later
     * list.
     */
    private var companySuggestionAdapter: CompanySuggestionAdapter? = null
    private var companySuggestionRecyclerView: RecyclerView? = null
    /**
     * Container whose height is capped to three rows when the list is longer.
     */
    private var companySuggestionFrameLayout:FrameLayout? = null


    /**
     * Created the first time it is shown and released in clearDialog during onDestroy.
     */
    private var queryImportantNoteDialog: QueryImportantNoteDialog? = null
    /**
     * Order matters: the binding must exist before initView reads views, and getBundleExtraInfo
     * must run before initView so the header uses the passed KEY_TITLE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; any failure while
        // adding it is ignored and the page still opens.
        try {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {

        }
        mDataBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_query_company_judgment_debtor_info
        )
        // Registration lets onMessageEvent receive payment results; onDestroy unregisters.
        registerEventBus()
        setImmersionBarWhite(this)
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            LoginViewModel::class.java
        )
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            QueryViewModel::class.java
        )
        getBundleExtraInfo()
        initView()
        // The notice is shown on every creation, and its exit action finishes the page.
        showImportantNoteAlter()
    }

    /**
     * Reuses one dialog across calls and refreshes its text each time; show is skipped when it is
     * already visible, so repeated calls do not stack dialogs.
     */
    private fun showImportantNoteAlter() {
        if (queryImportantNoteDialog == null) {
            queryImportantNoteDialog = QueryImportantNoteDialog(this).apply {
                setExitAppClickListener {
                    if (!isFinishing) finish()
                }
            }
        }
        queryImportantNoteDialog?.setImportantNoteContent(getImportantNoteContent())
        if (queryImportantNoteDialog?.isShowing == false) queryImportantNoteDialog?.show()
    }
    /**
     * Builds the notice text. The privacy link's range is measured from the builder's length
     * before and after the link text is appended, so editing the sentences in front of it keeps
     * the span aligned.
     */
    private fun getImportantNoteContent(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("本功能仅适用于帮助用户防范潜在的商业欺诈、债务违约或用人风险，请勿用于其他用途。\n")
            .append("1、查询结果不包含任何个人身份信息（姓名、身份证、手机号），结果仅当前账号自查，请勿分享查询结果，请勿截屏或对外分享。\n")
            .append("2、查询结果默认仅存储在当前手机；如您选择上传云端，将在第 7 天自动删除。\n")
            .append("3、更多详情见")

        val protocolText = "《隐私协议》"
        val protocolStartIndex = builder.length
        builder.append(protocolText)
        val protocolEndIndex = builder.length

        builder.append("。\n")
            .append("4、信息来源于中国执行信息公开网等官方政府公开公示信息，聚合分析结果仅供参考，请注意甄别。")
        // The color span and the ClickableSpan cover the same range; updateDrawState keeps the
        // link color and removes the underline that ClickableSpan draws by default.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blueColour3260EC)), protocolStartIndex,
            protocolEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Type 9 fetches the privacy agreement URL; getPolicyContent uses type 2 for the
                // user agreement.
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@CompanyJudgmentDebtorInfoQueryPage, R.color.blueColour3260EC)
            }
        }, protocolStartIndex, protocolEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Fetches the URL of the agreement named by type and opens it in ProtocolWebViewActivity. An
     * empty type returns before any progress dialog appears, and the dialog is dismissed as soon
     * as any reply arrives.
     */
    private fun openProtocolPage(type: String?, viewTitle: String?) {
        if (TextUtils.isEmpty(type)) {
            return
        }
        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(type)?.let {
            it.observe(this, Observer { result ->
                dismissProgressDialog()
                // Only code 2000 with a non-empty info opens the page; a 2000 with empty info just
                // closes the spinner. Local error -000002 shows a generic server-busy toast, and
                // any other failure shows the server's message.
                if ("2000" == result?.code) {
                    if (!TextUtils.isEmpty(result?.info)) {
                        val bundle = Bundle()
                        bundle.putString("keywebviewurl", result?.info)
                        if (!TextUtils.isEmpty(viewTitle)) {
                            bundle.putString("keywebviewtitle", viewTitle)
                        }
                        bundle.putBoolean("keywebviewchangetitle", true)
                        NavigationUtil.navigation(
                            this@CompanyJudgmentDebtorInfoQueryPage,
                            bundle,
                            ProtocolWebViewActivity::class.java,
                            true
                        )
                    }
                } else {
                    if ("-000002" == result?.errorCodeLocal) {
                        ToastUtils.show("服务器开小差了,请稍后再试！")
                    } else {
                        ToastUtils.show(result?.message)
                    }
                }
            })
        }
    }

    /**
     * Re-reads title and id when the activity receives a new intent instead of being recreated;
     * initView is not run again, so the header changes only through a later setProductDetailInfo.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    /**
     * Values read from the TRANSMIT_BUNDLE_KEY bundle.
     */
    private var titleValue: String? = ""
    /**
     * Sent as goods_id with every product request; while it is empty, most request methods and
     * changeToReport return without doing anything.
     */
    private var idValue: String? = ""

    /**
     * Each value is replaced only when the incoming string is non-empty, so a missing or empty key
     * keeps the earlier value.
     */
    private fun getBundleExtraInfo() {
        if (!TextUtils.isEmpty(
                getIntent()?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
            )
        ) {
            titleValue =
                getIntent()?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_TITLE")
        }
        var extraId = getIntent()?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("KEY_ID")
        if (!TextUtils.isEmpty(extraId)) {
            idValue = extraId
        }
    }

    /**
     * Wires every click and text listener once. The title uses the passed value or the fixed
     * default until product details arrive.
     */
    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener {
            finish()
        }
        titleTextView = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
        if (!TextUtils.isEmpty(titleValue)) {
            productName = titleValue
            titleTextView?.text = productName
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }
        // LinkMovementMethod lets the ClickableSpans in the policy text receive taps, and the
        // transparent highlight stops the tapped range from flashing a color.
        mDataBinding?.policyCheckBoxText?.text = getPolicyContent()
        mDataBinding?.policyCheckBoxText?.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding?.policyCheckBoxText?.highlightColor = ContextCompat.getColor(
            this, R.color.transparentColour
        )
        // The report entry posts an event with the current id and closes this page through
        // changeToReport.
        mDataBinding?.reportLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                changeToReport()
            }
        })
        // Closes the suggestion popup, then starts the real-name check that begins the query
        // chain; every performClick on this button elsewhere enters the same chain.
        mDataBinding?.queryButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                hideCompanySuggestions()
                checkIsNeedRealName()
            }
        })
        // Sending a code needs an 11-character phone and a ticked consent box. Empty or shorter
        // input resets the code button and shows a toast. An unticked box hides the keyboard,
        // resets the button and asks for consent.
        mDataBinding?.checkCodeView?.setOnCheckCodeClick {//发送验证码
            if (TextUtils.isEmpty(mDataBinding?.phoneNumberEditText?.getCheckedText())
                || mDataBinding?.phoneNumberEditText?.getCheckedText()!!.length < 11
            ) {
                mDataBinding?.checkCodeView?.resetStatus()
                ToastUtils.show("请输入正确的手机号码！")
            }
            if (!TextUtils.isEmpty(mDataBinding?.phoneNumberEditText?.getCheckedText()) &&
                mDataBinding?.phoneNumberEditText?.getCheckedText()!!.length == 11
            ) {
                if (mDataBinding?.policyCheckBox?.isChecked == true) {
                    // The code button is made unclickable before the request goes out.
                    mDataBinding?.checkCodeView?.setViewClickable(false)
                    requestAuthCode(mDataBinding?.phoneNumberEditText?.getCheckedText())
                } else {
                    closeKeyBoardAll()
                    mDataBinding?.checkCodeView?.resetStatus()
                    ToastUtils.show("请先勾选同意《用户协议》《隐私协议》")
                }
            }
        }
        mDataBinding?.phoneNumberEditText?.setAfterEditTextChanged(object :
            ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkPhoneValid()
            }
        })
        mDataBinding?.companyNameEditText?.setAfterEditTextChanged(object :
            ClearEditText.AfterEditTextChanged {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty input hides the suggestions at once, without waiting for the debounce.
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()?.trim() ?: ""
                if (content.isEmpty()) {
                    hideCompanySuggestions()
                    return
                }
                // The text change caused by picking a suggestion consumes the flag and is skipped,
                // so filling the field does not start a new search that would reopen the popup.
                if (isSelectingSuggestion) {
                    isSelectingSuggestion = false
                    return
                }
                // In read mode, as reported by MMKVHelper, no search is scheduled.
                if (MMKVHelper.checkIsReadMode()) return
                scheduleCompanySearch(content)
            }
        })
    }

    // 搜索的时候 防抖
    private fun scheduleCompanySearch(keywords: String) {
        // Debounce: each change cancels the pending search and posts a new one 300 ms later, so
        // only the last input of a burst is searched. For example, typing ABCD and then ABCDE
        // within 300 ms leaves one search, for ABCDE.
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        searchRunnable = Runnable {
            // The length is checked only when the delay ends. Keywords shorter than 4 characters
            // just hide the popup, so 3 letters never reach the server.
            if (keywords.length < 4) {
                hideCompanySuggestions()
                return@Runnable
            }
            doSearchCompany(keywords)
        }
        searchHandler.postDelayed(searchRunnable!!, 300)
    }



    /**
     * Sends the token and keywords to the fuzzy search; the nested info.businessfuzzy.data.data
     * list feeds the popup.
     */
    private fun doSearchCompany(keywords: String) {
        val params = HashMap<String, String>().apply {
            this["token"] = BaseAppApplication.getUserToken()
            this["keywords"] = keywords
        }
        queryViewModel?.getCreditQueryInfoResult(params)?.observe(this) { result ->
            // Activity 已销毁，不再刷新 UI
            if (isFinishing) return@observe
            // Non-2000 codes and empty lists both hide the popup.
            if ("2000" == result?.code) {
                val listData = result?.info?.businessfuzzy?.data?.data
                // 拿最新的 keywords 比对，不一致说明用户又改了，丢弃
                val currentInput = mDataBinding?.companyNameEditText?.getCheckedText()?.trim() ?: ""
                // A reply is applied only if the field's trimmed text still equals the keywords it
                // was requested for, so an older reply that arrives after newer typing is dropped.
                if (currentInput != keywords) return@observe
                if (listData.isNullOrEmpty()) {
                    hideCompanySuggestions()
                } else {
                    showCompanySuggestions(listData)
                }
            } else {
                hideCompanySuggestions()
            }
        }
    }

    /**
     * True from a suggestion tap until the text-change event caused by its setText, which resets
     * it in the company field listener.
     */
    private var isSelectingSuggestion = false

    /**
     * Creates the popup on first use. On every call it swaps in the new list, sizes the container
     * and places the popup just under the company field in screen coordinates, updating it in
     * place if it is already visible.
     */
    private fun showCompanySuggestions(listData: ArrayList<CreditQueryInfoResult.InfoBean.BusinessfuzzyBean.DataInfoBean.DataItemBean>) {
        val editText = mDataBinding?.companyNameEditText
        if (companySuggestionPopup == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.popup_company_suggestion, null)
            companySuggestionRecyclerView = view.findViewById(R.id.companySuggestionRecyclerView)
            companySuggestionFrameLayout = view.findViewById(R.id.companySuggestionFrameLayout)
            companySuggestionRecyclerView?.layoutManager = LinearLayoutManager(this)
            companySuggestionAdapter = CompanySuggestionAdapter().apply {
                // Picking a row fills the company name, moves the cursor to its end, and fills the
                // credit code from the same row.
                setOnItemClickListener { data ->
                    isSelectingSuggestion = true
                    mDataBinding?.companyNameEditText?.setText(data?.companyName ?: "")
                    mDataBinding?.companyNameEditText?.setSelection(data?.companyName?.length ?: 0)
                    mDataBinding?.creditIdentifierEditText?.setText(data?.creditNo ?: "")
                    hideCompanySuggestions()
                    // Any search still waiting is cancelled so it cannot reopen the list after the
                    // pick.
                    searchRunnable?.let { searchHandler.removeCallbacks(it) }
                }
            }
            companySuggestionRecyclerView?.adapter = companySuggestionAdapter
            companySuggestionPopup = PopupWindow(view).apply {
                // Not focusable, so the keyboard and input focus stay on the company field while
                // the list is open; dispatchTouchEvent handles outside taps instead.
                isFocusable = false
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The width is taken from the field once, when the popup is built; later calls do
                // not resize it horizontally.
                width = editText?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        companySuggestionAdapter?.submitList(listData)
        // Rows are taken as 58 dp. With more than 3 rows the container is capped at three rows,
        // for example 174 px at density 1.0 or 348 px at 2.0; otherwise it wraps its content.
        val itemHeight = dp2px(58f)
        val expectedHeight = if (listData.size > 3) {
            itemHeight * 3
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        companySuggestionFrameLayout?.let {
            it.layoutParams.height = expectedHeight
            it.requestLayout()
        }
        val location = IntArray(2)
        editText?.getLocationOnScreen(location)
        val x = location[0]
        // y is the field's top on screen plus its height, so the popup's top edge sits on the
        // field's bottom edge.
        val y = location[1] + (editText?.height ?: 0)
        if (companySuggestionPopup?.isShowing == true) {
            companySuggestionPopup?.update(x, y, companySuggestionPopup?.width ?: 0, companySuggestionPopup?.height ?: 0)
        } else {
            companySuggestionPopup?.showAtLocation(editText, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; for example, 58 dp
     * at density 2.75 gives 159.5, returned as 159.
     */
    private fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        ).toInt()
    }

    /**
     * Works even when the popup was never created; errors from dismiss are printed and swallowed,
     * so callers such as onDestroy and dispatchTouchEvent need no checks.
     */
    private fun hideCompanySuggestions() {
        try{
            companySuggestionPopup?.dismiss()
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun checkPhoneValid() {
        if (!TextUtils.isEmpty(mDataBinding?.phoneNumberEditText?.getCheckedText())) {//验证码手机号
            if (mDataBinding?.phoneNumberEditText?.getCheckedText()?.length == 11) {
                showSoftInputInAuthCodeEditText()
            }
        }
    }

    private fun showSoftInputInAuthCodeEditText() {
    }

    /**
     * Requests an SMS code for the given phone and shows the server's message on success; -000002
     * gets the generic server-busy toast.
     */
    private fun requestAuthCode(userPhone: String?) {
        loginViewModel?.getAuthCode(userPhone)?.let {
            it.observe(this, Observer { result ->
                if (!isFinishing) {
                    if ("2000" == result?.code) {
                        ToastUtils.show(result?.message)
                        showSoftInputInAuthCodeEditText()
                    } else {
                        if ("-000002" == result?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(result?.message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides the keyboard from each of the four inputs and clears their focus, then calls the base
     * class's closeKeyBoard.
     */
    private fun closeKeyBoardAll() {
        closeSoftInputAction(mDataBinding?.companyNameEditText)
        closeSoftInputAction(mDataBinding?.creditIdentifierEditText)
        closeSoftInputAction(mDataBinding?.phoneNumberEditText)
        closeSoftInputAction(mDataBinding?.authCodeEditText)
        closeKeyBoard()
    }

    /**
     * Uses each field's window token to hide the keyboard; any exception is printed and ignored.
     */
    private fun closeSoftInputAction(editText: EditText?) {
        try {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                editText?.windowToken, 0
            )
            editText?.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //real-name
    private fun checkIsNeedRealName() {
        // Step one of the query chain. Code 2000 moves on to checkInputParameter; the spinner is
        // dismissed 300 ms after any reply.
        showProgressDialog()
        queryViewModel?.checkQueryNeedRealName()?.let {
            it.observe(this, Observer { result ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    if ("2000" == result?.code) {
                        checkInputParameter()
                    } else {
                        if ("-000002" == result?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            // Apart from -000002, failures are read by info.status: an empty
                            // status opens the verify-submission dialog, "0" or "-1" opens the
                            // verify-result dialog, and any other value, for example "2", leaves
                            // the user on the page with no message.
                            if (!TextUtils.isEmpty(result?.info?.status)) {
                                if ("-1" != result?.info?.status) {
                                    if ("0" == result?.info?.status) {
                                        showRealNameResultPage()
                                    }
                                } else {
                                    showRealNameResultPage()
                                }
                            } else {
                                if (TextUtils.isEmpty(result?.info?.status)) {
                                    startRealNameVerify()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Checks run in a fixed order: consent, company name, credit code, and then, only while the
     * phone block is visible, phone, phone length and SMS code. The first failure shows a toast
     * and stops; if all pass, the keyboard is hidden and the search starts.
     */
    private fun checkInputParameter() {
        val companyValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val isChecked = mDataBinding?.policyCheckBox?.isChecked
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeValue = mDataBinding?.authCodeEditText?.getCheckedText()

        if (isChecked == false) {
            ToastUtils.show("请同意服务条款")
            return
        }
        if (TextUtils.isEmpty(companyValue)) {
            ToastUtils.show("请输入企业全称")
            return
        }
        if (TextUtils.isEmpty(creditValue)) {
            ToastUtils.show("请输入统一社会信用代码")
            return
        }
        // Whether the phone block is visible comes from need_smscode in setProductDetailInfo.
        if (mDataBinding?.phoneAuthCodeLayout?.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(phoneValue)) {
                ToastUtils.show("请输入实名手机号")
                return
            } else if (!TextUtils.isEmpty(phoneValue) && phoneValue!!.length < 11) {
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
        startQuerySearchAction()
    }

    private fun checkIsNeedSignature() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val params = HashMap<String, String>()
            params["token"] = BaseAppApplication.getUserToken()
            params["goods_id"] = idValue!!
            queryViewModel?.getProductDetailInfoResult(params)?.let {
                it.observe(this, Observer { result ->
                    if (!isFinishing) {
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300)
                        if ("2000" == result?.code) {
                            judgeIsNeedSignature(result)
                        } else {
                            if ("-000002" == result?.errorCodeLocal) {
                                ToastUtils.show("服务器开小差了,请稍后再试！")
                            } else {
                                ToastUtils.show(result?.message)
                            }
                        }
                    }
                })
            }
        }
    }

    private fun judgeIsNeedSignature(result: ProductDetailResult?) {
        if (!TextUtils.isEmpty(result?.info?.need_auth)) {
            if ("1" == result?.info?.need_auth) {
                checkStartSignature()
            } else {
                startQuerySearchAction()
            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. A result is accepted only when both the image path and the PDF
     * path are non-empty; it then stores them with the returned name and code and runs the search.
     */
    private var launcherQueryAuthorizeContract = registerForActivityResult(QueryAuthorizeContract()) { result: Intent? ->
        val signIntentPath = result?.getStringExtra("KEY_PNG_RESULT_PATH")
        val pdfPath = result?.getStringExtra("KEY_PNG_RESULT_PATH_PDF")
        val signName = result?.getStringExtra("KEY_NAME")
        val signCode = result?.getStringExtra("KEY_ID_CARD")
        if (!TextUtils.isEmpty(pdfPath) && !TextUtils.isEmpty(signIntentPath)) {
            signatureImageViewUrl = signIntentPath
            signaturePdfUrl = pdfPath
            signatureName = signName
            signatureIdCard = signCode
            startQuerySearchAction()
        }
    }
    /**
     * Once set, the image path and PDF path are sent as spic and authfile with every later search;
     * the name and code record what they were made for.
     */
    private var signatureImageViewUrl: String? = ""
    private var signaturePdfUrl: String? = ""
    private var signatureName: String? = ""
    private var signatureIdCard: String? = ""
    /**
     * Reuses a stored signature only when it was made for the company name and credit code now in
     * the fields; otherwise it asks for a new one. For example, stored name A with code 1 against
     * inputs A and 1 compares A1 with A1 and goes straight to the search.
     */
    private fun checkStartSignature() {
        val companyValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        if (TextUtils.isEmpty(signatureImageViewUrl)) {
            startSignatureAction()
        } else {
            if (!TextUtils.isEmpty(signatureName) && TextUtils.equals("$signatureName$signatureIdCard", "$companyValue$creditValue")) {
                startQuerySearchAction()
            } else {
                startSignatureAction()
            }
        }
    }

    /**
     * Sends id, company, credit code and phone to the signing page through QueryAuthorizeContract,
     * which wraps the bundle under TRANSMIT_BUNDLE_KEY.
     */
    private fun startSignatureAction() {
        val bundle = Bundle()
        val companyValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        bundle.putString("KEY_ID", idValue)
        bundle.putString("KEY_NAME", companyValue)
        bundle.putString("KEY_ID_CARD", creditValue)
        bundle.putString("KEY_PHONE_NUMBER", phoneValue)
        launcherQueryAuthorizeContract.launch(bundle)
    }


    /**
     * Builds the search request from the fields, any stored signature files, the nid from a
     * confirmed payment, and phone plus SMS code when a phone is entered; empty optional values
     * are left out.
     */
    private fun startQuerySearchAction() {
        // Without a product id there is nothing to query, so no request or progress dialog is
        // started.
        if (TextUtils.isEmpty(idValue)) return
        val companyValue = mDataBinding?.companyNameEditText?.getCheckedText()
        val creditValue = mDataBinding?.creditIdentifierEditText?.getCheckedText()
        val phoneValue = mDataBinding?.phoneNumberEditText?.getCheckedText()
        val authCodeValue = mDataBinding?.authCodeEditText?.getCheckedText()

        val params = HashMap<String, String?>()
        params["token"] = BaseAppApplication.getUserToken()
        params["goods_id"] = idValue
        params["company"] = companyValue
        params["credit_code"] = creditValue
        if (!TextUtils.isEmpty(signatureImageViewUrl)) {
            params["spic"] = signatureImageViewUrl
        }
        if (!TextUtils.isEmpty(signaturePdfUrl)) {
            params["authfile"] = signaturePdfUrl
        }
        if (!TextUtils.isEmpty(nid)) {
            params["nid"] = nid
        }
        if (!TextUtils.isEmpty(phoneValue)) {
            params["phone"] = phoneValue
            params["sms_code"] = authCodeValue
        }
        showProgressDialog()
        queryViewModel?.getQuerySearchResult(params)?.let {
            it.observe(this, Observer { result ->
                if (!isFinishing) {
                    dismissProgressDialog()
                    closeKeyBoardAll()
                    // Routing: 2000 opens the detail URL, 8001 starts the share flow and 8002 the
                    // payment flow.
                    if ("2000" == result?.code) {
                        checkQuerySearchResult(result)
                    } else if ("8001" == result?.code) {
                        getProductShareContent()
                    } else if ("8002" == result?.code) {
                        getPayPrice()
                    } else if ("7005" == result?.code) {
                        nid = ""
                        mDataBinding?.queryButton?.performClick()
                    } else {
                        if ("-000002" == result?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(result?.message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Reloads product details to get the price, then builds the pay request from them.
     */
    private fun getPayPrice() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val params = HashMap<String, String?>()
            params["token"] = BaseAppApplication.getUserToken()
            params["goods_id"] = idValue
            queryViewModel?.getProductDetailInfoResult(params)?.let {
                it.observe(this, Observer { result ->
                    if (!isFinishing) {
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300)
                        if ("2000" == result?.code) {
                            makePayOderInfo(result)
                        } else {
                            if ("-000002" == result?.errorCodeLocal) {
                                ToastUtils.show("服务器开小差了,请稍后再试！")
                            } else {
                                ToastUtils.show(result?.message)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The pay page receives goods_id and order_type query, the price only when it is non-empty,
     * and a payFrom tag; onMessageEvent compares that same tag to recognise this page's payments.
     */
    private fun makePayOderInfo(result: ProductDetailResult?) {
        if (!TextUtils.isEmpty(idValue)) {
            val params = HashMap<String, String?>()
            params["goods_id"] = idValue
            params["order_type"] = "query"
            val payParametersInfo = PayHolder()
            result?.info?.price.takeIf { !TextUtils.isEmpty(it) }?.let {
                payParametersInfo.setPrice(it)
            }
            payParametersInfo.setPayFrom(getPayFromLocalClassName())
            payParametersInfo.setParameters(params)
            val bundle = Bundle()
            bundle.putSerializable("payParametersInfo", payParametersInfo)
            NavigationUtil.navigation(this, bundle, PayViewPage::class.java, false)
        }
    }

    /**
     * The tag is the activity's localClassName. If reading it fails or it comes back empty,
     * idValue is used instead, so both ends of the payment compute the same tag.
     */
    private fun getPayFromLocalClassName(): String? {
        var clsName: String? = try {
            localClassName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (TextUtils.isEmpty(clsName)) {
            clsName = idValue
        }
        return clsName
    }

//share

    private fun getProductShareContent() {
        // Requests the share content for this product with type query; a 2000 reply opens the
        // share dialog.
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val params = HashMap<String, String>()
            params["token"] = BaseAppApplication.getUserToken()
            params["goods_id"] = idValue!!
            params["type"] = "query"
            queryViewModel?.getProductShareContentResult(params)?.let {
                it.observe(this, Observer { result ->
                    if (!isFinishing) {
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300)
                        if ("2000" == result?.code) {
                            showShareDialog(result)
                        } else {
                            if ("-000002" == result?.errorCodeLocal) {
                                ToastUtils.show("服务器开小差了,请稍后再试！")
                            } else {
                                ToastUtils.show(result?.message)
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * The dialog is created once, but its click listener is replaced on each call so it always
     * shares the latest result. The prompt is set only when non-empty, so an empty prompt keeps
     * the text shown before.
     */
    private fun showShareDialog(result: ProductShareContentResult?) {
        if (queryShareDialog == null) {
            queryShareDialog = QueryShareDialog(this)
        }
        queryShareDialog?.setShareClickListener {
            queryShareDialog?.dismiss()
            startShareContent(result)
        }
        result?.info?.prompt.takeIf { !TextUtils.isEmpty(it) }?.let {
            queryShareDialog?.setShareContentText(result?.info?.prompt)
        }
        if (queryShareDialog?.isShowing == false) queryShareDialog?.show()
    }

    private var shareInfo: String? = ""
    /**
     * Serialises the whole share result to JSON first; makeShareOrder later sends that JSON.
     * share_way 1 shares text, 2 an image and 3 a web link, all to SHARE_MEDIA.WEIXIN_CIRCLE; any
     * other value shares nothing.
     */
    private fun startShareContent(result: ProductShareContentResult?) {
        shareInfo = GsonUtils.classToJsonGsonBuilder(result)
        when (result?.info?.share_way) {
            "1" -> {//document
                // Empty content falls back to the fixed default text.
                val shareDocumentContent = if (result?.info?.content.takeIf { !TextUtils.isEmpty(it) } != null) {
                    result?.info?.content
                } else {
                    "质策"
                }
                ShareAction(this).apply {
                    setCallback(object : UMShareListener {
                        override fun onStart(share_media: SHARE_MEDIA?) {
                            // The flag is set when sharing starts; onResult, onError and onCancel
                            // leave it unchanged.
                            hasShareOrder = true
                        }

                        override fun onResult(share_media: SHARE_MEDIA?) {}

                        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {}

                        override fun onCancel(share_media: SHARE_MEDIA?) {}
                    })
                    setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    withText(shareDocumentContent)
                }.share()
            }

            "2" ->{//image
                var shareContent = ""
                // The image comes from the first entry of images when it exists and is non-empty,
                // otherwise from thumb.
                if (!result?.info?.images.isNullOrEmpty() && !TextUtils.isEmpty(result?.info?.images!![0])) {
                    shareContent = result?.info?.images!![0]!!
                }
                if (TextUtils.isEmpty(shareContent)) {
                    if(!TextUtils.isEmpty(result?.info?.thumb)){
                        shareContent = result?.info?.thumb!!
                    }
                }
                ShareAction(this).apply {
                    val image =UMImage(this@CompanyJudgmentDebtorInfoQueryPage, shareContent)
                    // The app logo resource is the thumbnail; the main image is quality-compressed
                    // in PNG format.
                    val thumb = UMImage(this@CompanyJudgmentDebtorInfoQueryPage, R.mipmap.img_logo)
                    image.setThumb(thumb)
                    image.compressStyle = UMImage.CompressStyle.QUALITY//质量压缩
                    image.compressFormat = Bitmap.CompressFormat.PNG
                    setCallback(object : UMShareListener {
                        override fun onStart(share_media: SHARE_MEDIA?) {
                            hasShareOrder = true
                        }

                        override fun onResult(share_media: SHARE_MEDIA?) {}

                        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {}

                        override fun onCancel(share_media: SHARE_MEDIA?) {}
                    })
                    withText("质策")
                    withMedia(image)
                    setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                }.share()
            }

            "3" ->{//url
                // Link sharing needs a non-empty url; without one nothing is shared and
                // hasShareOrder stays false. Title and description fall back to the fixed text
                // when empty.
                if (!TextUtils.isEmpty(result?.info?.url)) {
                    val shareUrl = UMWeb(result?.info?.url)//url
                    if(!TextUtils.isEmpty(result?.info?.title)){
                        shareUrl.setTitle(result?.info?.title)
                    }else{
                        shareUrl.setTitle("质策")
                    }
                    var shareContent = ""
                    if (!result?.info?.images.isNullOrEmpty() && !TextUtils.isEmpty(result?.info?.images!![0])) {
                        shareContent = result?.info?.images!![0]!!
                    }
                    if (TextUtils.isEmpty(shareContent)) {
                        if(!TextUtils.isEmpty(result?.info?.thumb)){
                            shareContent = result?.info?.thumb!!
                        }
                    }
                    var umImage: UMImage?=null
                    // The thumbnail is images[0], then thumb, then the app logo resource,
                    // whichever comes first non-empty.
                    umImage = if(!TextUtils.isEmpty(shareContent)) {
                        UMImage(this, shareContent)//网络图片
                    }else{
                        UMImage(this, R.mipmap.img_logo)//资源文件
                    }
                    umImage.compressFormat = Bitmap.CompressFormat.PNG
                    shareUrl.setThumb(umImage)
                    val shareTextContent =if( TextUtils.isEmpty(result?.info?.content)){"质策"}else{result?.info?.content}
                    shareUrl.setDescription(shareTextContent)
                    //分享
                    ShareAction(this).apply {
                        setCallback(object : UMShareListener {
                            override fun onStart(share_media: SHARE_MEDIA?) {
                                hasShareOrder = true
                            }

                            override fun onResult(share_media: SHARE_MEDIA?) {}

                            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {}

                            override fun onCancel(share_media: SHARE_MEDIA?) {}
                        })
                        withMedia(shareUrl)
                        setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    }.share()
                }
            }else ->{}
        }
    }

    /**
     * Records a share-based plan for this product with plan_way share, order_type query and scene
     * android_app.
     */
    private fun makeShareOrder(shareInfo: String?) {
        showProgressDialog()
        val params = HashMap<String, String?>()
        params["token"] = BaseAppApplication.getUserToken()
        params["goods_id"] = idValue
        params["plan_way"] = "share"
        params["order_type"] = "query"
        params["plan_scene"] = "android_app"
        // The JSON of the shared content is attached only when present.
        if (!TextUtils.isEmpty(shareInfo)) {
            params["shareInfo"] = shareInfo
        }
        queryViewModel?.getPlanUnifiedResult(params)?.let {
            it.observe(this, Observer { result ->
                if (!isFinishing) {
                    mDataBinding?.contentLayout?.postDelayed({
                        dismissProgressDialog()
                    }, 300)
                    // On success the query button is pressed again, so the search runs once more.
                    if ("2000" == result?.code) {
                        mDataBinding?.queryButton?.performClick()
                    } else {
                        if ("-000002" == result?.errorCodeLocal) {
                            ToastUtils.show("服务器开小差了,请稍后再试！")
                        } else {
                            ToastUtils.show(result?.message)
                        }
                    }
                }
            })
        }
    }


    /**
     * nid from a confirmed payment, sent with searches while it is non-empty; a 7005 reply clears
     * it.
     */
    private var nid = ""
    /**
     * A successful search whose info has no nid opens nothing.
     */
    private fun checkQuerySearchResult(result: QuerySearchResult?) {
        if (!TextUtils.isEmpty(result?.info?.nid)) {
            getProductDetailUrlResult(result?.info?.nid)
        }
    }

    /**
     * The parameter shadows the nid field, so the field is not read here; the reply's info is the
     * URL to open.
     */
    private fun getProductDetailUrlResult(nid: String?) {
        if (!TextUtils.isEmpty(nid)) {
            showProgressDialog()
            val params = HashMap<String, String?>()
            params["token"] = BaseAppApplication.getUserToken()
            params["goods_id"] = idValue
            params["nid"] = nid
            queryViewModel?.getProductDetailUrlResult(params)?.let {
                it.observe(this, Observer { result ->
                    if (!isFinishing) {
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300)
                        if ("2000" == result?.code) {
                            openQueryDetailUrl(result?.info)
                        } else {
                            if ("-000002" == result?.errorCodeLocal) {
                                ToastUtils.show("服务器开小差了,请稍后再试！")
                            } else {
                                ToastUtils.show(result?.message)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Starts a fresh copy of this page with the same id and title, then the detail web page with
     * the URL, then finishes this instance. It passes keywebviewchangetitle false, where
     * openProtocolPage passes true.
     */
    private fun openQueryDetailUrl(urlString: String?) {
        if (!TextUtils.isEmpty(urlString)) {
            //start new web view
            Bundle().apply {
                putString("KEY_ID", idValue)
                if (!TextUtils.isEmpty(productName)) {
                    putString("KEY_TITLE", productName)
                }
                NavigationUtil.navigation(
                    this@CompanyJudgmentDebtorInfoQueryPage,
                    this,
                    CompanyJudgmentDebtorInfoQueryPage::class.java,
                    false
                )
                // Inside this inner apply, this is the new bundle, so the web page receives only
                // the URL, the title and the flag.
                Bundle().apply {
                    putString("keywebviewurl", urlString)
                    if (!TextUtils.isEmpty(productName)) {
                        putString("keywebviewtitle", productName)
                    }
                    putBoolean("keywebviewchangetitle", false)
                    NavigationUtil.navigation(
                        this@CompanyJudgmentDebtorInfoQueryPage,
                        this,
                        QueryDetailsWebActivity::class.java,
                        false
                    )
                    // Called only after both navigations have been issued.
                    finish()
                }
            }
        }
    }

    //real-name
    private fun startRealNameVerify() {
        // Both real-name dialogs have the same title and message and differ only in the page they
        // open. This one opens RealNameVerifySubmitPage and is chosen when the server returns no
        // status.
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？").setPositiveButton("确定") { _, _ ->
            NavigationUtil.navigation(
                this@CompanyJudgmentDebtorInfoQueryPage,
                null,
                RealNameVerifySubmitPage::class.java,
                false
            )
        }.setNegativeButton("取消", null).show()
    }

    /**
     * Opens ShowRealNameVerifyResultPage; chosen for status "0" or "-1".
     */
    private fun showRealNameResultPage() {
        AlertDialog.Builder(this).setTitle("该功能需要实名认证，是否前往实名认证").setMessage("确定前？").setPositiveButton("确定") { _, _ ->
            NavigationUtil.navigation(
                this@CompanyJudgmentDebtorInfoQueryPage,
                null,
                ShowRealNameVerifyResultPage::class.java,
                false
            )
        }.setNegativeButton("取消", null).show()
    }

    /**
     * Posts KEY_CHANGE_TO_REPORT_LIST with this product's id on the default EventBus and closes
     * the page; with no id, nothing happens.
     */
    private fun changeToReport() {
        if (!TextUtils.isEmpty(idValue)) {
            val messageEvent = EventBusMsg("KEY_CHANGE_TO_REPORT_LIST")
            messageEvent.setId(idValue)
            EventBus.getDefault().post(messageEvent)
            finish()
        }
    }


    /**
     * Builds the consent line with two links at fixed indices. The lead-in is 16 characters, so
     * the user agreement title spans 16 to 22 and the privacy title 22 to 28, and the empty append
     * adds nothing. Changing the lead-in means updating these numbers.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val spanString = SpannableStringBuilder()
        spanString.append("使用本服务意味着您已经阅读并同意")
            .append("《用户协议》").append("")
            .append("《隐私协议》").append("，仅供自查参考，其他应用场景责任自负")

        val foregroundColorSpan1 = ForegroundColorSpan(
            ContextCompat.getColor(
                this@CompanyJudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
            )
        )
        // Color and click spans share each range; the user agreement link fetches type 2.
        spanString.setSpan(foregroundColorSpan1, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("2", "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉超链接的下划线
                ds.color = ContextCompat.getColor(
                    this@CompanyJudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
                )
            }
        }, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val foregroundColorSpan2 = ForegroundColorSpan(
            ContextCompat.getColor(
                this@CompanyJudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
            )
        )
        // The privacy link fetches type 9, the same document the important notice links to.
        spanString.setSpan(foregroundColorSpan2, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage("9", "隐私协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉超链接的下划线
                ds.color = ContextCompat.getColor(
                    this@CompanyJudgmentDebtorInfoQueryPage, R.color.blueColour3260EC
                )
            }
        }, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanString
    }


    /**
     * Runs on first show and after every return: it refreshes product details, then acts on any
     * pending share order or payment.
     */
    override fun onResume() {
        super.onResume()
        getProductDetailInfo()
        checkHasOrderPaySucceed()
    }

    /**
     * A pending share order wins, and a payment flag that is also set waits for the next onResume.
     * A payment success presses the query button, so the search runs again with the stored nid.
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
     * Same product-detail request as the payment path, here applied to title, phone block and
     * consent box.
     */
    private fun getProductDetailInfo() {
        if (!TextUtils.isEmpty(idValue)) {
            showProgressDialog()
            val params = HashMap<String, String>()
            params["token"] = BaseAppApplication.getUserToken()
            params["goods_id"] = idValue!!
            queryViewModel?.getProductDetailInfoResult(params)?.let {
                it.observe(this, Observer { result ->
                    if (!isFinishing) {
                        mDataBinding?.contentLayout?.postDelayed({
                            dismissProgressDialog()
                        }, 300)
                        if ("2000" == result?.code) {
                            setProductDetailInfo(result)
                        } else {
                            if ("-000002" == result?.errorCodeLocal) {
                                ToastUtils.show("服务器开小差了,请稍后再试！")
                            } else {
                                ToastUtils.show(result?.message)
                            }
                        }
                    }
                })
            }

        }
    }

    /**
     * need_smscode 1 shows the phone and SMS block, which makes checkInputParameter require phone
     * and code; any other value hides it.
     */
    private fun setProductDetailInfo(result: ProductDetailResult?) {
        if (!TextUtils.isEmpty(result?.info?.name)) {
            titleTextView?.text = result?.info?.name
            productName = result?.info?.name
        } else {
            titleTextView?.text = "查询"
            productName = "查询"
        }
        if ("1" == result?.info?.need_smscode) {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.VISIBLE
        } else {
            mDataBinding?.phoneAuthCodeLayout?.visibility = View.GONE
        }
        // protocol_selected 1 pre-ticks the consent box, and this happens only on the first
        // successful load.
        if (!setPolicyCheckBox) {
            setPolicyCheckBox = true
            mDataBinding?.policyCheckBox?.isChecked = "1" == result?.info?.protocol_selected
        }
    }

    /**
     * Dismisses the notice dialog, hides the keyboard, stops event delivery, cancels any pending
     * search and closes the suggestion popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearDialog()
        closeKeyBoardAll()
        unregisterEventBus()
        removeHandler()
        hideCompanySuggestions()
    }




    /**
     * Removing the pending runnable stops a delayed search from running after the page is gone.
     */
    private fun removeHandler() {
        try {
            searchRunnable?.let { searchHandler.removeCallbacks(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * On each ACTION_DOWN while the popup is showing, a touch outside the company field's screen
     * rectangle closes it; the event is still passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (companySuggestionPopup?.isShowing == true) {
                val editText = mDataBinding?.companyNameEditText
                val lo = IntArray(2)
                editText?.getLocationOnScreen(lo)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                // For example, with the field at x 40 to 680 and y 300 to 420, a tap at (100, 500)
                // is below it and hides the popup, while a tap at (100, 350) keeps it open.
                if (x < lo[0] || x > lo[0] + (editText?.width ?: 0) ||
                    y < lo[1] || y > lo[1] + (editText?.height ?: 0)
                ) {
                    hideCompanySuggestions()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only the important-note dialog is dismissed and released here.
     */
    private fun clearDialog() {
        try {
            queryImportantNoteDialog?.let {
                if (it.isShowing) it.dismiss()
                queryImportantNoteDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts PAY_CHECKED_SUCCEED only when it carries an nid and its payFrom equals this page's
     * tag. It stores the nid and sets paySucceed, and the repeat query waits for onResume.
     */
    override fun onMessageEvent(event: EventBusMsg?) {
        super.onMessageEvent(event)
        if (isFinishing) return
        if ("PAY_CHECKED_SUCCEED" == event?.message) {
            if (!TextUtils.isEmpty(event?.nid) && TextUtils.equals(getPayFromLocalClassName(), event?.payFrom)) {
                nid = event?.nid!!
                paySucceed = true
            }
        }
    }

    /**
     * Launches QueryAuthorizeActivity, wrapping a non-null bundle under TRANSMIT_BUNDLE_KEY, the
     * same key this page reads from its own intent.
     */
    class QueryAuthorizeContract : ActivityResultContract<Bundle?, Intent?>() {
        override fun createIntent(context: Context, parameterBundle: Bundle?): Intent {
            val intent = Intent(context, QueryAuthorizeActivity::class.java)
            if (parameterBundle != null) {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", parameterBundle)
            }
            return intent
        }

        /**
         * resultCode is ignored and the returned intent is passed through unchanged; the launcher
         * callback's path checks decide whether a result is used.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

}
