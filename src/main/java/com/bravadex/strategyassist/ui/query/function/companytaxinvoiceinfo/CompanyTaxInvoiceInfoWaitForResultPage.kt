/*
 * Shows a waiting screen whose title and id come from a bundle extra on the launching intent. Its
 * button posts the id over EventBus and closes the screen. The extras are read in onCreate and
 * again in onNewIntent. initView must run after the first read because it builds the title from
 * the stored value.
 */
package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistBaseActivity
import com.bravadex.strategyassist.databinding.ActivityCompanyTaxInvoiceWaitForResultBinding
import com.bravadex.strategyassist.ui.mine.data.MineViewModel
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg

import org.greenrobot.eventbus.EventBus

/**
 * 企业开票信息查询结果等待页面
 */

class CompanyTaxInvoiceInfoWaitForResultPage : StrategyAssistBaseActivity() {
    private var mDataBinding: ActivityCompanyTaxInvoiceWaitForResultBinding? = null

    private lateinit var mineViewModel: MineViewModel

    private var titleTextView: AppCompatTextView? = null

    /**
     * 标题
     */
    private var titleValue: String? = ""

    /**
     * Stays empty unless a non-empty KEY_ID arrives; while it is empty the report button does
     * nothing.
     */
    private var idValue: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_tax_invoice_wait_for_result)
        setImmersionBarWhite(this)

        mineViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(MineViewModel::class.java)

        // Must come before initView, which reads titleValue to build the displayed title.
        getBundleExtraInfo()
        initView()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.titleBackImageView)?.setOnClickListener {
            finish()
        }

        titleTextView = findViewById(R.id.titleCenterTextView)

        // For example, a KEY_TITLE of "Tax" gives "Tax报告", while an empty or missing title leaves
        // only the suffix.
        if (!TextUtils.isEmpty(titleValue)) {
            val totalTitle = titleValue + "报告"
            titleTextView?.text = totalTitle
        } else {
            titleTextView?.text = "报告"
        }

        mDataBinding?.jumpToRecordButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                changeToReport()
            }
        })
    }

    /**
     * 跳转到报告列表
     */
    private fun changeToReport() {
        // An empty id skips both the post and finish, so the page stays open and nothing is sent.
        if (!TextUtils.isEmpty(idValue)) {
            // 数据流传部分
            val bus = EventBusMsg("KEY_WAIT_CHANGE_TO_REPORT_LIST")
            bus.id = idValue
            EventBus.getDefault().post(bus)
            // 销毁
            finish()
        }
    }

    /**
     * Refreshes the stored title and id from the new intent. The title text set in initView is not
     * rebuilt, but a later button press posts the new id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleExtraInfo()
    }

    private fun getBundleExtraInfo() {
        // Reads the same bundle extra for each key and overwrites a field only when its value is
        // non-empty. A missing intent, bundle or key, or an empty string, therefore keeps the
        // earlier value.
        if (intent != null) {
            val title = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_TITLE")

            if (!TextUtils.isEmpty(title)) {
                titleValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_TITLE")
            }

            val id = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                    ?.getString("KEY_ID")

            if (!TextUtils.isEmpty(id)) {
                idValue = intent?.getBundleExtra("TRANSMIT_BUNDLE_KEY")
                        ?.getString("KEY_ID")
            }
        }
    }
}
