/*
 * Confirmation page shown once a real-name verification has been submitted. The back arrow and the
 * bottom button both close it with finish().
 */
package com.bravadex.strategyassist.ui.mine.realnameverify

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.databinding.ActivityRealnameVerifySubmitOverBinding
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener

class RealNameVerifySubmitOverPage: StrategyAssistBaseActivity() {
    /**
     * Nullable because it is only assigned in onCreate. Later accesses use ?. so a missing binding
     * skips that step.
     */
    private var mDataBinding: ActivityRealnameVerifySubmitOverBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the content view before initView runs, so the findViewById lookups there can find
        // the title bar views.
        mDataBinding = DataBindingUtil.setContentView(this@RealNameVerifySubmitOverPage, R.layout.activity_realname_verify_submit_over)
        setImmersionBarWhite(this@RealNameVerifySubmitOverPage)
        initView()
    }

    private fun initView() {
        // The title bar views are looked up by id rather than through the binding. The nullable
        // types let a layout without them skip this setup.
        val headTitleBackImageView: AppCompatImageView? = findViewById(R.id.titleBackImageView)
        headTitleBackImageView?.setOnClickListener { finish() }
        val headTitleTextView: AppCompatTextView? = findViewById(R.id.titleCenterTextView)
        headTitleTextView?.text = "提交成功"
        // Like the back arrow, the bottom button only finishes the page, returning to whatever
        // screen lies below it.
        mDataBinding?.overButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                finish()
            }
        })
    }
}
