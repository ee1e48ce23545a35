/*
 * Displays the review status of a real-name verification the user already submitted. onCreate
 * binds the layout, creates MineViewModel, wires the title bar and the retry button, then requests
 * the detail record. The observer handles the response: a "2000" code renders status text and
 * colour through setRealNameDetailInfo, and any other code shows a toast. Only a failed review
 * reveals the bottom button, which opens RealNameVerifySubmitPage and closes this page.
 */
package com.bravadex.strategyassist.ui.mine.realnameverify

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.been.mine.RealNameInfoResult
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifyShowResultBinding
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.navigation.NavigationUtil
import com.bravadex.strategyassist.utils.toast.ToastUtils

class ShowRealNameVerifyResultPage: StrategyAssistBaseActivity() {
    private var mDataBinding: ActivityRealnameVerifyShowResultBinding? = null
    private var mineViewModel : MineViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this@ShowRealNameVerifyResultPage, R.layout.activity_realname_verify_show_result)
        setImmersionBarWhite(this@ShowRealNameVerifyResultPage)
        // create() is called on the factory directly, so every onCreate builds a new MineViewModel
        // and issues a new request.
        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            MineViewModel::class.java)
        // Listeners are wired before the request starts, so the retry button already works if it
        // becomes visible.
        initView()
        getRealNameSubmitInfo()
    }

    private fun initView() {
        val headTitleBackImageView: AppCompatImageView? = findViewById(R.id.titleBackImageView)
        headTitleBackImageView?.setOnClickListener { finish() }
        val headTitleTextView: AppCompatTextView? = findViewById(R.id.titleCenterTextView)
        headTitleTextView?.text = "实名认证"
        mDataBinding?.bottomVerifyButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                NavigationUtil.navigation(this@ShowRealNameVerifyResultPage,
                    null, RealNameVerifySubmitPage::class.java,false)
                // Finishing keeps this page from staying below the submit page with an outdated
                // status.
                finish()
            }
        })
    }

    private fun getRealNameSubmitInfo() {
        // The dialog stays up until the observer receives a response.
        showProgressDialog()
        mineViewModel?.getRealNameDetailInfo()?.observe(this@ShowRealNameVerifyResultPage, Observer{ responseResult->
            if (!isFinishing) {
                // The dialog is dismissed 300 ms later by posting onto contentLayout rather than
                // right away.
                mDataBinding?.contentLayout?.postDelayed(({dismissProgressDialog()}), 300)
                if ("2000" == responseResult?.code) {
                    setRealNameDetailInfo(responseResult?.info)
                } else if ("-000002" == responseResult?.errorCodeLocal) {
                    ToastUtils.show("服务器开小差了,请稍后再试！")
                } else {
                    ToastUtils.show(responseResult?.message)
                }
            }
        })
    }

    // 设置实名认证详情信息
    private fun setRealNameDetailInfo(result: RealNameInfoResult?) {
        // status : -1=审核失败，0=待审核，1=审核通过
        mDataBinding?.bottomVerifyLayout?.setVisibility(View.GONE)
        // The retry layout is hidden first, so only the "-1" branch shows it. A null result or an
        // unknown status leaves the texts as the layout defines them.
        if ("0" == result?.status) {
            // 待审核
            mDataBinding?.statusTextView?.setText("实名认证审核中...")
            mDataBinding?.statusTextView?.setTextColor(ContextCompat.getColor(this, R.color.blackColor111111))
            mDataBinding?.remarkTextView?.setText("您的实名认证已提交审核，请耐心等待审核结果。")
            mDataBinding?.remarkTextView?.visibility = View.VISIBLE
        } else if ("1" == result?.status) {
            // 审核通过
            mDataBinding?.statusTextView?.setText("实名认证成功")
            mDataBinding?.statusTextView?.setTextColor(ContextCompat.getColor(this, R.color.greenColour0CBEA6))
            // An approved review shows no remark, so the text is cleared and the view hidden.
            mDataBinding?.remarkTextView?.setText("")
            mDataBinding?.remarkTextView?.visibility = View.GONE
        } else if ("-1" == result?.status) {
            // 审核失败
            mDataBinding?.bottomVerifyLayout?.setVisibility(View.VISIBLE)
            mDataBinding?.statusTextView?.setText("实名认证审核失败")
            mDataBinding?.statusTextView?.setTextColor(ContextCompat.getColor(this, R.color.redColorEB3E3E))
            // A non-empty remark is shown after the "原因：" prefix, e.g. remark "照片模糊" becomes
            // "原因：照片模糊". A null or empty remark falls back to a fixed reason.
            if (!TextUtils.isEmpty(result?.remark)) {
                val desc: String = "原因：" + result?.remark
                mDataBinding?.remarkTextView?.setText(desc)
            } else {
                mDataBinding?.remarkTextView?.setText("原因：您提交的实名认证信息未通过审核，请重新认证。")
            }
            mDataBinding?.remarkTextView?.visibility = View.VISIBLE
        }
    }
}
