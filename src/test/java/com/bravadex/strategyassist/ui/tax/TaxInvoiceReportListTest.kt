/*
 * Robolectric tests of the goods-6 rows in the report tab. record seeds a query straight through
 * the server API, with share and pay turned off on the product for the length of the call. rows
 * opens the main page and the wait page, taps the record button and reads each row's texts off the
 * list. One test checks the order and status of three records; the other checks that read mode
 * masks the company and the credit code.
 */
package com.bravadex.strategyassist.ui.tax

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.CompanyTaxInvoiceInfoWaitForResultPage
import com.bravadex.strategyassist.ui.reportrecord.listfragment.CompanyTaxInvoiceInfoReportListFragment
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tax-invoice records in the report tab. */
@RunWith(RobolectricTestRunner::class)
class TaxInvoiceReportListTest : TaxTest() {
    /** A goods-6 query made at the API (authorized order, share and pay off), done after [delay] ms. */
    private fun record(token: String, code: String, delay: Long) {
        val g = server.product("6")
        g.addProperty("query_pay_type", "none")
        g.addProperty("detail_pay_type", "none")
        // This sets how long the server takes before the query counts as done. 600_000 ms is ten
        // minutes, far longer than a test runs, so that record is still in progress when the list
        // is read.
        server.taxDelayMillis = delay
        try {
            // An order for the beijing channel, then account login with the given credit code,
            // then an SMS code sent and used for SMS login. The search must then answer code 6001.
            val order = api("qext/qs-generate-order", "token" to token, "channel_key" to "beijing").getAsJsonObject("info")["order_id"].asString
            api("qext/qs-normal-login", "token" to token, "login_type" to "1", "province" to "beijing", "order_id" to order,
                "account" to "13900000000", "password" to "secret", "credit_code" to code)
            api("qext/qs-normal-sendsms", "token" to token, "order_id" to order)
            api("qext/qs-normal-smslogin", "token" to token, "order_id" to order, "sms_code" to server.lastSmsCode(order))
            assertEquals("6001", api("query/search", "token" to token, "goods_id" to "6", "company" to COMPANY, "credit_code" to code, "order_id" to order)["code"].asString)
        } finally {
            // The product and the delay go back to share, pay and 3_000 ms even if a call fails,
            // so later tests see them unchanged.
            g.addProperty("query_pay_type", "share")
            g.addProperty("detail_pay_type", "pay")
            server.taxDelayMillis = 3_000
        }
    }

    /** Main page, then 查看记录 on the wait page (report tab, goods-6 list): the texts of its first [n] rows. */
    private fun rows(n: Int, readMode: Boolean = false): List<List<String>> {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // Waiting until the read-mode flag matches keeps the rows from being read before the
        // version check decides between plain and masked text.
        waitFor { MMKVHelper.checkIsReadMode() == readMode } // version-check's answer
        val wait = Robolectric.buildActivity(CompanyTaxInvoiceInfoWaitForResultPage::class.java,
            Intent(app, CompanyTaxInvoiceInfoWaitForResultPage::class.java).putExtra("TRANSMIT_BUNDLE_KEY", extras("KEY_ID" to "6"))).setup().get()
        tap(wait.requireViewById(R.id.jumpToRecordButton))
        var list: RecyclerView? = null
        // The list fragment is searched among the child fragments of main's fragments on each
        // poll, since it may not exist yet. The wait ends once row 0 shows company text, that is,
        // once data is bound.
        waitFor {
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CompanyTaxInvoiceInfoReportListFragment>().singleOrNull()?.view?.requireViewById(R.id.listRecyclerView)
            list?.getChildAt(0)?.let { row -> texts(row)[0].startsWith("企业全称") } == true
        }
        // RecyclerView binds only rows near the screen, so each row is scrolled to and its holder
        // waited for before its texts are read.
        return (0 until n).map { i ->
            list!!.scrollToPosition(i)
            var row: RecyclerView.ViewHolder? = null
            waitFor { row = list!!.findViewHolderForAdapterPosition(i); row != null }
            texts(row!!.itemView)
        }
    }

    @Test
    fun recordsShowWithTheirStatus() {
        val token = logIn("13600000621", verified = true)
        record(token, CODE, 0)
        record(token, "91310104MA1K3JKL3A", 0)
        record(token, CODE, 600_000)
        // Rows come newest first. Row 0 is the third record, whose 600_000 ms delay keeps it
        // querying and shows no date. Row 1 is the second record, which shows 查询失败. Row 2 is the
        // first record, which offers 查看报告. server.records lists in creation order, so [1] is the
        // second record and [0] the first.
        assertEquals(listOf(
            listOf("企业全称：$COMPANY", "统一社会信用代码：$CODE", "数据分析中....请稍后", "查询中"),
            listOf("企业全称：$COMPANY", "统一社会信用代码：91310104MA1K3JKL3A", server.records("13600000621")[1].created_at, "查询失败", "删除"),
            listOf("企业全称：$COMPANY", "统一社会信用代码：$CODE", server.records("13600000621")[0].created_at, "删除", "查看报告"),
        ), rows(3))
    }

    @Test
    fun readModeMasksCompanyAndCreditCode() {
        record(logIn("13600000622", verified = true), CODE, 0)
        // With "1" the version check reports read mode, which rows then waits for; "0" is set back
        // in finally.
        server.setVersionPublish("1")
        try {
            // The first and last three characters are kept and the rest starred: the 10-character
            // name keeps 北京星 and 限公司 with 4 stars, and the 18-character code keeps 911 and D1X
            // with 12 stars.
            assertEquals(listOf("企业全称：北京星****限公司", "统一社会信用代码：911************D1X"), rows(1, readMode = true)[0].take(2))
        } finally {
            server.setVersionPublish("0")
        }
    }
}
