/*
 * Shows an authorization text for an item, collects a handwritten signature and submits both, then
 * returns the outcome to the caller. onCreate reads the item id and the optional name, ID card and
 * phone extras into fields. It then requests the authorization text for that id and quietly
 * requests an upload token. Tapping the signature area opens the signature screen through
 * QuerySignatureContract, and the returned image path is stored and displayed. Submitting needs
 * that path; on success the activity finishes with RESULT_OK carrying the signature path, the
 * returned info as the PDF path, and the name and ID card.
 */
package com.bravadex.strategyassist.ui.query.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.qiniu.QiNiuTokenInfoResult
import com.bravadex.strategyassist.databinding.ActivityQueryAuthorizeBinding
import com.bravadex.strategyassist.ui.common.data.CommonViewModel
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.utils.LogDebug
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.image.imageloader.ImageLoaderUtils
import com.bravadex.strategyassist.utils.toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class QueryAuthorizeActivity : StrategyAssistBaseActivity() {

    private lateinit var queryViewModel: QueryViewModel

    private lateinit var commonViewModel: CommonViewModel

    private var mDataBinding: ActivityQueryAuthorizeBinding? = null

    /**
     * These start empty and are overwritten only by non-empty extras, so a missing or empty extra
     * keeps the earlier value.
     */
    private var idValue: String? = ""

    private var nameValue: String? = ""

    private var idCardValue: String? = ""

    private var phoneNumberValue: String? = ""

    /**
     * Both memory and disk caching are off, so each load reads the signature image anew; the same
     * white shape shows while loading and on error.
     */
    private val imageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.shape_white_view)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .error(R.drawable.shape_white_view)

    /**
     * Stays empty until a signature comes back; checkInput refuses to submit while it is empty.
     */
    private var signatureImageViewUrl: String = ""

    /**
     * Set only when the token response has code "2000"; it stays null after a failed or silent
     * request.
     */
    private var qiNiuToken: QiNiuTokenInfoResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_query_authorize)
        setImmersionBarWhite(this)
        // The factory's create builds a new instance directly instead of going through
        // ViewModelProvider.get, so these view models are not retained across configuration
        // changes.
        queryViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(QueryViewModel::class.java)
        commonViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(CommonViewModel::class.java)
        // Must run before getAuthFileContent, which returns early when idValue is still empty.
        getBundleExtraInfo()
        initView()
        getAuthFileContent()
        // Silent request: no progress dialog and no error toasts.
        getQiNiuTokenInfo(false, false)
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "信息授权书"
        mDataBinding?.signatureLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                closeKeyBoard()
                // The id becomes the KEY_ID extra of the signature screen's intent.
                launcherLemonQuerySignatureContract.launch(idValue)
            }
        })
        mDataBinding?.bottomSubmitLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                closeKeyBoard()
                checkInput()
            }
        })
        // The hint stays visible until a signature path is returned.
        mDataBinding?.signatureHintTextView?.visibility = View.VISIBLE
    }

    private fun checkInput() {
        if (TextUtils.isEmpty(signatureImageViewUrl)) {
            ToastUtils.show("请签名!")
            return
        }
        showProgressDialog()
        // Optional fields are added only when non-empty, so the server gets no key at all rather
        // than an empty value.
        val params: HashMap<String, String?> = HashMap()
        params["token"] = BaseAppApplication.getUserToken()
        params["goods_id"] = idValue
        if (!TextUtils.isEmpty(nameValue)) {
            params["realname"] = nameValue
        }
        if (!TextUtils.isEmpty(idCardValue)) {
            params["idcard"] = idCardValue
        }
        if (!TextUtils.isEmpty(phoneNumberValue)) {
            params["phone"] = phoneNumberValue
        }
        params["spic"] = signatureImageViewUrl
        queryViewModel.getSaveAuthFileResult(params)?.observe(this@QueryAuthorizeActivity) {
            dismissProgressDialog()
            // Finishing needs both code "2000" and non-empty info; code "2000" with empty info
            // leaves the screen open without any message.
            if ("2000" == it?.code) {
                if (!TextUtils.isEmpty(it?.info)) {
                    val intent = Intent()
                    intent.putExtra("KEY_PNG_RESULT_PATH", signatureImageViewUrl)
                    intent.putExtra("KEY_PNG_RESULT_PATH_PDF", it?.info)
                    intent.putExtra("KEY_NAME", nameValue)
                    intent.putExtra("KEY_ID_CARD", idCardValue)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                // The local code "-000002" gets a fixed message; any other failure shows the
                // response's own message.
                if ("-000002" == it?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(it?.message)
                }
            }
        }
    }

    /**
     * Only the stored fields are refreshed here; the authorization text is not requested again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    /**
     * Each value comes from the bundle stored under "TRANSMIT_BUNDLE_KEY" and is assigned only
     * when non-empty; for example, an empty KEY_NAME leaves nameValue as it was, initially "".
     */
    private fun getBundleExtraInfo() {
        if (intent != null) {
            if (!TextUtils.isEmpty(
                    intent
                        ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_ID")
                )
            ) idValue = intent
                ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_ID")
            if (!TextUtils.isEmpty(
                    intent
                        ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_NAME")
                )
            ) nameValue = intent
                ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_NAME")
            if (!TextUtils.isEmpty(
                    intent
                        ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_ID_CARD")
                )
            ) idCardValue = intent
                ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_ID_CARD")
            if (!TextUtils.isEmpty(
                    intent
                        ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_PHONE_NUMBER")
                )
            ) phoneNumberValue = intent
                ?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                ?.getString("KEY_PHONE_NUMBER")
        }
    }

    /**
     * Without an id this returns before any dialog or request.
     */
    private fun getAuthFileContent() {
        if (TextUtils.isEmpty(idValue)) {
            return
        }
        showProgressDialog()
        val params: HashMap<String, String?> = HashMap()
        params["token"] = BaseAppApplication.getUserToken()
        params["goods_id"] = idValue
        queryViewModel.getAuthFileContentResult(params)?.observe(this@QueryAuthorizeActivity) {
            dismissProgressDialog()
            // Code "2000" with empty info clears the text view instead of keeping older text.
            if ("2000" == it?.code) {
                if (!TextUtils.isEmpty(it?.info)) {
                    mDataBinding?.authorizeTextView?.text = it?.info ?: ""
                } else {
                    mDataBinding?.authorizeTextView?.text = ""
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

    /**
     * isShowProgressDialog controls both the progress dialog and whether failures are toasted.
     */
    private fun getQiNiuTokenInfo(isShowProgressDialog: Boolean, isInvalid: Boolean) {
        if (isShowProgressDialog) {
            showProgressDialog()
        }
        val params: HashMap<String, String?> = HashMap()
        params["token"] = BaseAppApplication.getUserToken()
        params["module"] = "authfile"
        commonViewModel.getQiNiuTokenInfo(params)?.observe(this@QueryAuthorizeActivity) {
            if (isShowProgressDialog) {
                dismissProgressDialog()
            }
            // A response arriving after the activity has started finishing is ignored, so no token
            // is stored and no toast is shown.
            if (!isFinishing) {
                if ("2000" == it?.code) {
                    qiNiuToken = it
                } else {
                    // Errors are only reported when the request was started visibly
                    if (isShowProgressDialog) {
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
     * Refreshing on every resume keeps the date current when the user returns after the day has
     * changed.
     */
    override fun onResume() {
        super.onResume()
        setShowDate()
    }

    private fun setShowDate() {
        mDataBinding?.showDateTextView?.text = getShowDate()
    }

    /**
     * Formats today's date as year-month-day in the default locale and time zone, and returns an
     * empty string if formatting throws.
     */
    private fun getShowDate(): String {
        var showDateStr = ""
        try {
            val df = SimpleDateFormat("yyyy-MM-dd")
            val date = Date()
            showDateStr = df.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return showDateStr
    }

    /**
     * Registered as a field initializer, so the registration exists before the activity is
     * started, as registerForActivityResult requires. A null result intent or a missing path
     * leaves any earlier signature unchanged.
     */
    private val launcherLemonQuerySignatureContract: ActivityResultLauncher<String?> = registerForActivityResult(QuerySignatureContract()) {
        val lemonloanUnionAuthorizeSignatureActivityKey: String? = it?.getStringExtra("KEY_PNG_RESULT_PATH")
        LogDebug.d("SignatureContract:${lemonloanUnionAuthorizeSignatureActivityKey}")
        if (!TextUtils.isEmpty(lemonloanUnionAuthorizeSignatureActivityKey)) {
            mDataBinding?.signatureHintTextView?.visibility = View.GONE
            // The non-empty check above guarantees this value is not null.
            signatureImageViewUrl = lemonloanUnionAuthorizeSignatureActivityKey!!
            ImageLoaderUtils.loadImage(
                lemonloanUnionAuthorizeSignatureActivityKey,
                imageOptions,
                this,
                mDataBinding?.signatureImageView
            )
        }
    }

    /**
     * Builds the intent for ActivityQuerySignature with the input as its KEY_ID extra. parseResult
     * ignores the result code and passes the intent through unchanged, so the callback decides
     * only by whether KEY_PNG_RESULT_PATH is present.
     */
    class QuerySignatureContract : ActivityResultContract<String?, Intent?>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, ActivityQuerySignature::class.java)
                .putExtra("KEY_ID", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

}
