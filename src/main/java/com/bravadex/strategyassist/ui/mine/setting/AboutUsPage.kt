/*
 * Builds the about page: it shows the app version, loads introduction and contact details from
 * MineViewModel, and turns the website and email into tappable links. onCreate binds the layout
 * and creates the view model, then initView wires the listeners and makes the first request
 * without a progress dialog. Pull-to-refresh repeats that request with a dialog. Each result ends
 * any refresh and schedules the dialog to close, then either fills the fields through
 * setAppIntroduction or shows a toast. Tapping a link span routes to openContactWebsite or
 * openEmailApp.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.been.mine.AboutUsInfoResult
import com.bravadex.strategyassist.databinding.ActivitySettingAboutusBinding
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.ClipboardUtil
import com.bravadex.strategyassist.utils.VerifyCheckUtils
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.toast.ToastUtils

/**
 * 关于我们页面
 */
class AboutUsPage:StrategyAssistBaseActivity() {

    /**
     * Set by setContentView in onCreate and null before that, so every later access goes through
     * safe calls.
     */
    private var mDataBinding: ActivitySettingAboutusBinding? = null
    private var mineViewModel: MineViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_aboutus)

        setImmersionBarWhite(this)

        // Calling the factory directly builds a new instance on each onCreate; it is not stored in
        // the activity's ViewModelStore.
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application).create<MineViewModel>(MineViewModel::class.java)

        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.titleCenterTextView)?.text = "关于我们"
        // Refresh passes true so a progress dialog shows, while the first load at the end of
        // initView passes false.
        mDataBinding?.smartRefreshLayout?.setOnRefreshListener {
            requestAppIntroductionInfo(true)
        }

        // An empty version name leaves the label blank instead of showing the "当前版本:V" prefix
        // alone.
        if(!TextUtils.isEmpty(getVersionName())){
            mDataBinding?.versionTextView?.text = "当前版本:V"+ getVersionName()
        }else{
            mDataBinding?.versionTextView?.text = ""
        }

        // Copies whatever the WeChat view currently shows, so the result depends on what
        // setAppIntroduction last wrote there.
        mDataBinding?.wechatTextView?.setOnClickListener { copyWeChatNumber() }
        mDataBinding?.recordNumberLayout?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                showOpenLicencesWebSideDialog()
            }
        })

        // 从服务器接口获取数据
        requestAppIntroductionInfo(false)
    }

    /**
     * 弹出跳转备案网站的确认弹框
     */
    private fun showOpenLicencesWebSideDialog(){
        // Only the positive button leads on to openLicencesView; the negative button just closes
        // the dialog.
        AlertDialog.Builder(this)
            .setTitle("即将前往")
            .setMessage("确定打开？")
            .setPositiveButton("确定") { dialog, which -> openLicencesView() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 在浏览器中打开ICP备案号网站
     */
    private fun openLicencesView(){
        // The toast and the clipboard copy run before the browser intent, and any exception from
        // these steps is only printed.
        try {
            ToastUtils.show("已复制备案号")
            ClipboardUtil.getInstance(this).copyText("StrategyAssistAboutBAH", "蜀ICP备2025170740号-3A")
            val uri = Uri.parse("https://beian.miit.gov.cn")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK opens the browser in its own task rather than on top of this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * 复制微信号
     */
    private fun copyWeChatNumber() {
        try {
            // After replaceBlank, an empty or null value falls back to the placeholder text, so
            // the clipboard always receives a non-empty value.
            var weChatNumber = mDataBinding?.wechatTextView?.text?.toString()
            weChatNumber = VerifyCheckUtils.replaceBlank(weChatNumber)
            if(TextUtils.isEmpty(weChatNumber)){
                weChatNumber = "示例微信号"
            }
            ClipboardUtil.getInstance(this).copyText("StrategyAssistAboutUsWeChat", weChatNumber)
            ToastUtils.show("微信号已复制")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 请求app介绍接口获取最新数据
     */
    private fun requestAppIntroductionInfo(isShowProgressDialog:Boolean){
        // Only the refresh path shows the dialog; the same flag later decides whether it is
        // dismissed.
        if (isShowProgressDialog) {
            showProgressDialog()
        }
        val params = HashMap<String, Any?>()
        // The user token is the only request parameter.
        params["token"] = BaseAppApplication.getUserToken()
        mineViewModel?.getAboutUsInfo(params)?.observe(this, Observer { result: AboutUsInfoResult? ->
            if (!isFinishing) { // 页面没有被销毁的时候
                // 延迟关闭加载框
                mDataBinding?.contentLayout?.postDelayed({ if (isShowProgressDialog) dismissProgressDialog() }, 300)

                // The dialog closes after a 300 ms delay posted on contentLayout, but an active
                // refresh animation is ended at once.
                val refreshLayout = mDataBinding?.smartRefreshLayout
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh()
                }
                // "2000" means success. On failure, errorCodeLocal "-000002" gets a fixed message
                // and any other code shows the server's message. A null result fails both checks
                // and ends up in ToastUtils.show(null).
                if ("2000" == result?.code) {
                    setAppIntroduction(result?.info)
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

    /**
     * 给界面上个控件设置值
     */
    private fun setAppIntroduction(result: AboutUsInfoResult.InfoBean?) {
        // Each field is cleared when its value is missing, so a later result without that value
        // does not leave stale text behind.
        if (!TextUtils.isEmpty(result?.about_us)) {
            mDataBinding?.aboutUsTextView?.text = result?.about_us
        } else {
            setAppCompatTextViewTextValue(mDataBinding?.aboutUsTextView, "")
        }

        // 网址链接（可点击）
        val website = result?.contact_us?.website
        if (!TextUtils.isEmpty(website)) {
            // A non-empty website becomes a link with isEmail false, which opens it in a browser.
            setClickableSpan(result?.contact_us?.website, mDataBinding?.webAddressTextView, false)
        } else {
            mDataBinding?.webAddressTextView?.text = ""
        }
        
        // 微信号
        setAppCompatTextViewTextValue(mDataBinding?.wechatTextView, result?.contact_us?.weixin)
        
        // 邮箱地址（可点击）
        val email = result?.contact_us?.email
        if (!TextUtils.isEmpty(email)) {
            // A non-empty email becomes a link with isEmail true, which opens a mail app.
            setClickableSpan(result?.contact_us?.email, mDataBinding?.emailTextView, true)
        } else {
            mDataBinding?.emailTextView?.text = ""
        }
        
        // 地址
        setAppCompatTextViewTextValue(mDataBinding?.addressTextView, result?.contact_us?.address)
    }

    /**
     * 设置可点击的文本
     * @param showValue 展示的值
     * @param textView 展示值的文本控件
     * @param isEmail 是否是邮件
     */
    private fun setClickableSpan(showValue: String?, textView: AppCompatTextView?, isEmail:Boolean) {
        try {
            if (!TextUtils.isEmpty(showValue)) {
                // The span covers the whole text, from 0 to its length, so any tap on the value
                // triggers it.
                val builder = SpannableStringBuilder()
                builder.append(showValue) // 要显示的文本
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    // showValue is captured when the span is built, so a tap acts on the value
                    // shown at that time.
                    override fun onClick(widget: View) {
                        if(isEmail){
                            openEmailApp(showValue)
                        }else{
                            openContactWebsite(showValue)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link colour from super is kept; only the underline is removed.
                        ds.setUnderlineText(false) // 去掉下划线
                    }
                }
                builder.setSpan(clickableSpan, 0, showValue!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod, the ClickableSpan never receives touch events.
                textView?.setMovementMethod(LinkMovementMethod.getInstance()) // 让文本控件能够处理点击事件
                textView?.text = builder
            } else {
                textView?.text = ""
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * 打开电子邮箱App
     */
    fun openEmailApp(showValue: String?) {
        try {
            if (!TextUtils.isEmpty(showValue) && showValue?.contains("@")!!) {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse("mailto:${showValue}")  // 定义邮件的URI
                }

                startActivity(intent)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * 打开联系我们的网址
     */
    fun openContactWebsite(website:String?) {
        try {
            // The website string is parsed as-is with no scheme added; a failure to start an
            // activity is only printed.
            val uri = Uri.parse(website)  // 目标网址
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
