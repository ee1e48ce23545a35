/*
 * Shows a protocol or notice text fetched by id. onCreate reads an id and a title from the
 * TRANSMIT_BUNDLE_KEY bundle of the launching intent, puts the title into the title bar, then asks
 * LoginViewModel for the text and observes the result. A progress dialog from the base activity is
 * shown before the request and dismissed when a result arrives. Code "2000" fills
 * showTextTextView, local error code "-000002" shows a fixed toast, and anything else toasts the
 * server message.
 */
package com.bravadex.strategyassist.ui.protocol

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.databinding.ActivityShowProtocolTextBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.utils.toast.ToastUtils
import com.bravadex.strategyassist.widget.qmui.StatusBarHelperUtils

/**
 * 显示协议文本内容，或者显示提示信息内容
 * */
class ProtocolTextActivity : StrategyAssistBaseActivity() {

    private var mDataBinding: ActivityShowProtocolTextBinding? = null

    private var loginViewModel: LoginViewModel? = null

    private var webViewUrlId: String? = ""

    private var webViewTitleValue: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this@ProtocolTextActivity, R.layout.activity_show_protocol_text)

        StatusBarHelperUtils.setStatusBarLightMode(this)

        // The factory's create builds a new instance directly, so the ViewModel is not kept in
        // this activity's ViewModelStore, and each onCreate gets a fresh one.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)

        // initView needs the layout inflated above to find the back button, and getWebViewInfo
        // must run before the title is set and the request is made, because both read the fields
        // it fills.
        initView()
        getWebViewInfo()
        // A null or empty title clears the title bar instead of keeping the layout's text.
        if(!TextUtils.isEmpty(webViewTitleValue)){
            val webViewTitle = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
            webViewTitle?.text = webViewTitleValue
        }else{
            val webViewTitle = findViewById<AppCompatTextView>(R.id.titleCenterTextView)
            webViewTitle?.text = ""
        }
        openProtocolPage(webViewUrlId,webViewTitleValue)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getWebViewInfo()
    }

    private fun getWebViewInfo(){
        if (intent != null){
            webViewUrlId = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewurlid")
            webViewTitleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")?.getString("keywebviewtitle")
        }
    }

    private fun initView(){
        val backImageView = findViewById<AppCompatImageView>(R.id.titleBackImageView)
        backImageView?.setOnClickListener {
            finish()
        }
    }

    /**
     * A null or empty id returns before any dialog is shown, so the text area stays as laid out.
     * Otherwise the observer runs for each value the LiveData emits and dismisses the dialog each
     * time. For example, code "2000" with an empty info sets the text to an empty string.
     */
    private fun openProtocolPage(id:String?,titleData:String?){
        if (TextUtils.isEmpty(id)){
            return
        }

        showProgressDialog()
        loginViewModel?.getProtocolUrlInfo(id)?.observe(this@ProtocolTextActivity) { result ->
            dismissProgressDialog()
            if ("2000" == result?.code){
                // 请求成功
                if (TextUtils.isEmpty(result?.info)){
                    // 显示空数据内容
                    mDataBinding?.showTextTextView?.text = ""
                }else{
                    // 显示协议文本内容
                    mDataBinding?.showTextTextView?.text = result?.info
                }
            }else if("-000002" == result?.errorCodeLocal){
                // 服务器开小差了,请稍后再试！
                ToastUtils.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
            }else{
                // 加载失败
                ToastUtils.show(result?.message)
            }
        }
    }
}
