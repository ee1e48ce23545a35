/*
 * Shows what deleting the account means and leads on to the deletion page. onCreate binds the
 * layout, creates the view models and calls initView. initView sets the title, writes a warning
 * that embeds the logged-on phone when one is stored, points the next-step button at LogoutPage
 * and fills a protocol line. That line is a styled, clickable span built by getPolicyContent.
 * Tapping it runs openProtocolPage, which fetches the notice URL through LoginViewModel and opens
 * it in ProtocolWebViewActivity with its title.
 */
package com.bravadex.strategyassist.ui.mine.setting

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.application.base.BaseAppApplication
import com.bravadex.strategyassist.databinding.ActivityMineLogoutExplainBinding
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

//删除账号说明页面
class LogoutExplainPage : StrategyAssistBaseActivity() {
    private var loginViewModel: LoginViewModel? = null
    private var mineViewModel: MineViewModel? = null
    private var mDataBinding: ActivityMineLogoutExplainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding =
            DataBindingUtil.setContentView(
                this@LogoutExplainPage,
                R.layout.activity_mine_logout_explain
            )
        setImmersionBarWhite(this@LogoutExplainPage)
        mineViewModel =
            ViewModelProvider.AndroidViewModelFactory(application)
                .create(MineViewModel::class.java)
        loginViewModel =
            ViewModelProvider.AndroidViewModelFactory(application)
                .create(LoginViewModel::class.java)
        initView()
    }

    private fun initView() {
        val titleBackImageView: AppCompatImageView? =
            findViewById(R.id.titleBackImageView)
        titleBackImageView?.setOnClickListener { finish() }
        val titleCenterTextView: AppCompatTextView? =
            findViewById(R.id.titleCenterTextView)
        titleCenterTextView?.text = "删除账号"

        // When a phone is stored, it is placed on its own line inside the warning; otherwise a
        // generic sentence without a number is shown.
        val phone = BaseAppApplication.getLoggedOnPhone()
        if (!TextUtils.isEmpty(phone)) {
            mDataBinding?.showTextTextView?.text =
                "账号删除后，您将无法使用账号\n" + phone + ",相关数据也将无法找回。"
        } else {
            mDataBinding?.showTextTextView?.text = "账号删除后，您将无法使用账号,\n相关数据也将无法找回 。"
        }

        // The button only navigates; no finish is called here.
        mDataBinding?.nextStepButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                NavigationUtil.navigation(
                    this@LogoutExplainPage,
                    null,
                    LogoutPage::class.java, false
                )
            }
        })

        // The spans only react to taps once LinkMovementMethod is installed; without it the link
        // would be styled but not clickable.
        mDataBinding?.protocolTextView?.text = getPolicyContent()
        mDataBinding?.protocolTextView?.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod highlights the touched span, and a transparent colour keeps that tap
        // from showing a coloured block.
        mDataBinding?.protocolTextView?.highlightColor =
            ContextCompat.getColor(this, R.color.transparentColour)
    }

    /**
     * The prefix "删除具体影响请查看" is 9 characters long, so the hard-coded start offset 9 is where the
     * title begins. Changing the prefix text means changing every 9 below.
     */
    private fun getPolicyContent(): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        spannable.append("删除具体影响请查看").append("《质策账户删除须知》")
        // The bracketed title is 10 characters long, so each span covers 9 to 19, which is the
        // whole title including both brackets and ends at the string's end.
        val explainClick = SpannableString("《质策账户删除须知》").length
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@LogoutExplainPage,
                    R.color.blueColour3260EC
                )
            ), 9,
            9 + explainClick,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Bold covers the same 9 to 19 range as the blue colour, so the whole title is styled
        // alike.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 9, 9 + explainClick, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //打开"质策账户删除须知"
                openProtocolPage("6", "质策账户删除须知")
            }

            // Leaving this empty skips ClickableSpan's default link colour and underline, so the
            // title keeps the blue and bold set above.
            override fun updateDrawState(ds: TextPaint) {}
        }, 9, 9 + explainClick, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun openProtocolPage(type: String, webViewTitle: String) {
        // An empty type returns early, before any dialog appears.
        if (TextUtils.isEmpty(type)) {
            return
        }
        showProgressDialog()
        // The dialog is dismissed on every result. Unlike the verify page, there is no finishing
        // check before navigating.
        loginViewModel?.getProtocolUrlInfo(type)?.observe(this) { result ->
            dismissProgressDialog()
            if ("2000" == result?.code) {
                // A success with an empty URL closes the dialog and does nothing else, with no
                // toast.
                if (!TextUtils.isEmpty(result?.info)) {
                    val bundle = Bundle()
                    // The URL is always passed and the change-title flag is always true. The title
                    // key is added only when the title is non-empty.
                    bundle.putString("keywebviewurl", result?.info)
                    if (!TextUtils.isEmpty(webViewTitle)) {
                        bundle.putString("keywebviewtitle", webViewTitle)
                    }
                    bundle.putBoolean("keywebviewchangetitle", true)
                    NavigationUtil.navigation(
                        this@LogoutExplainPage, bundle,
                        ProtocolWebViewActivity::class.java, true
                    )
                }
            } else if ("-000002" == result?.errorCodeLocal) {
                ToastUtils.show("服务器开小差了,请稍后再试！")
            } else {
                ToastUtils.show(result?.message)
            }
        }
    }
}
