/*
 * Robolectric tests drive the goods-6 company tax-invoice query page against the test server. open
 * starts the page with its transmit bundle and waits until the supported regions are shown and no
 * progress dialog is up. chooseRegion then sets the region through the area dialog. The first test
 * follows one order through share, authorization and payment to the wait page, and checks the
 * order and the record the server keeps. The second test checks that the form's checks fire one at
 * a time before anything is started. Robolectric only records the pages the app starts, so each
 * one is read with next or nextPage and then built by hand.
 */
package com.bravadex.strategyassist.ui.tax

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.pay.H5PayWebViewPage
import com.bravadex.strategyassist.ui.pay.PayViewPage
import com.bravadex.strategyassist.ui.query.dialog.ChooseAreaNameDialog
import com.bravadex.strategyassist.ui.query.dialog.QueryShareDialog
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.CompanyTaxInvoiceInfoQueryPage
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.CompanyTaxInvoiceInfoWaitForResultPage
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.CompanyTaxInvoiceAuthorizePage
import com.bravadex.strategyassist.utils.eventbus.EventBusMsg
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The company tax-invoice query (goods 6). */
@RunWith(RobolectricTestRunner::class)
class TaxInvoiceQueryJobTest : TaxTest() {
    private fun open(): ActivityController<CompanyTaxInvoiceInfoQueryPage> {
        val intent = Intent(app, CompanyTaxInvoiceInfoQueryPage::class.java)
            .putExtra("TRANSMIT_BUNDLE_KEY", extras("KEY_ID" to "6", "KEY_TITLE" to "企业开票信息"))
        val ctl = Robolectric.buildActivity(CompanyTaxInvoiceInfoQueryPage::class.java, intent).setup()
        // channels shown and product detail (which sets the policy box) read
        waitFor { ctl.get().requireViewById<View>(R.id.supportRegionTextView).visibility == View.VISIBLE && !ctl.get().isProgressDialogShowing }
        return ctl
    }

    /**
     * Takes the next recorded start request off Robolectric's queue, or gives null when none is
     * queued; unlike nextPage it asserts nothing.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    /** The next page the app starts, as [cls]. */
    private fun nextPage(cls: Class<*>): Intent = nextStarted().also { assertEquals(cls.name, it.component!!.className) }

    /** Picks the second region of the wheel (上海). */
    private fun chooseRegion(page: Activity) {
        tap(page.requireViewById(R.id.areaNameLayout))
        waitFor { ShadowDialog.getLatestDialog() is ChooseAreaNameDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The wheel sits at index 0 once its adapter is set, and each click moves it one step: (0
        // + 1) % n = 1, the second entry. The first test expects that entry to read 上海.
        dialog.requireViewById<View>(R.id.wheelView).performClick()
        dialog.requireViewById<View>(R.id.confirmTextView).performClick()
    }

    @Test
    fun shareThenAuthorizeThenPayThenSearchLeadsToWaitPage() {
        logIn("13600000601", verified = true)
        val ctl = open()
        val page = ctl.get()
        assertEquals("支持北京、上海、广东、浙江，其他地方维护中。", page.requireViewById<TextView>(R.id.supportRegionTextView).text.toString())
        chooseRegion(page)
        assertEquals("上海", page.requireViewById<TextView>(R.id.areaNameTextView).text.toString())
        type(page.requireViewById(R.id.companyNameEditText), COMPANY)
        type(page.requireViewById(R.id.creditIdentifierEditText), CODE)
        // The box starts unticked: in the second test, the first tap on query gives the terms
        // message.
        page.requireViewById<View>(R.id.policyCheckBox).performClick()
        tap(page.requireViewById(R.id.queryButton))

        // query_pay_type "share": the share comes first, then the order is made
        waitFor { ShadowDialog.getLatestDialog() is QueryShareDialog }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.shareButton).performClick()
        // Sharing opens the system chooser rather than an app page, so the first recorded intent
        // is ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, next()!!.action)
        waitOutTapGuard() // the time spent in the share sheet
        // Pausing and resuming stands in for coming back from the share sheet; the authorization
        // page is only expected after that.
        ctl.pause().resume()
        val auth = nextPage(CompanyTaxInvoiceAuthorizePage::class.java)
        val args = auth.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!
        // The order ID from the bundle is looked up on the server, so this checks that a real
        // order was made for the chosen region.
        val order = server.taxOrder(args.getString("KEY_ORDER_ID"))
        assertEquals("shanghai", order.channel)
        // KEY_CHANNEL_KEY and KEY_CHANNEL_VALUE carry the region picked in chooseRegion, and
        // KEY_ID_CARD carries the credit code CODE.
        assertEquals(listOf("6", "shanghai", "上海", COMPANY, CODE), listOf("KEY_ID", "KEY_CHANNEL_KEY", "KEY_CHANNEL_VALUE", "KEY_NAME", "KEY_ID_CARD").map { args.getString(it) })

        // authorizeByAccount runs the authorization page to its end, and its result intent is fed
        // back to the query page as the answer to the request that opened it. Robolectric does not
        // pass results between activities by itself.
        shadowOf(page).receiveResult(auth, Activity.RESULT_OK, shadowOf(authorizeByAccount(auth)).resultIntent)
        assertEquals("authorized", order.state)

        // detail_pay_type "pay": the payment comes before the search
        val payPage = Robolectric.buildActivity(PayViewPage::class.java, nextPage(PayViewPage::class.java)).setup().get()
        // Submitting waits until the pay-type list has rows.
        waitFor { payPage.requireViewById<RecyclerView>(R.id.payTypeRecyclerView).adapter!!.itemCount > 0 }
        tap(payPage.requireViewById(R.id.submitButton))
        // This payment ID ties together markPaid, the event posted below and the record checked at
        // the end.
        val nid = nextPage(H5PayWebViewPage::class.java).getStringExtra("keypayid")!!
        markPaid(nid)
        // What H5PayWebViewPage posts once WeChat (not on the JVM) returns and plan/status says paid
        EventBus.getDefault().post(EventBusMsg("H5_PAY_SUCCEED").apply { this.nid = nid })
        // A second pause and resume brings the query page back, and only then is the wait page
        // expected.
        ctl.pause().resume()

        val wait = nextPage(CompanyTaxInvoiceInfoWaitForResultPage::class.java)
        // single() fails if the flow left no record, or more than one, for this user.
        val rec = server.records("13600000601").single()
        // The record holds the goods id, the company, the credit code and the payment ID from the
        // pay step, with status "0".
        assertEquals(listOf("6", COMPANY, CODE, nid, "0"), listOf(rec.goods_id, rec.query_company, rec.query_credit_code, rec.nid, rec.status))
        val waitPage = Robolectric.buildActivity(CompanyTaxInvoiceInfoWaitForResultPage::class.java, wait).setup().get()
        assertEquals("企业开票信息报告", waitPage.requireViewById<TextView>(R.id.titleCenterTextView).text.toString())
    }

    @Test
    fun eachMissingInputShowsItsMessageAndNoOrderIsMade() {
        logIn("13600000602", verified = true)
        val page = open().get()
        val query = page.requireViewById<View>(R.id.queryButton)
        // Each expect taps query once and waits for that exact toast. It then clears Robolectric's
        // toasts so the next expect cannot match an earlier message.
        fun expect(msg: String) {
            tap(query)
            waitFor { lastToast() == msg }
            ShadowToast.reset()
        }
        // The checks run in a fixed order: terms, region, company name, then credit code. Each
        // step fills only the field the previous message named, so the next tap shows the next
        // message.
        expect("请同意服务条款")
        page.requireViewById<View>(R.id.policyCheckBox).performClick()
        expect("请选择企业所属地区")
        chooseRegion(page)
        expect("请输入企业全称")
        type(page.requireViewById(R.id.companyNameEditText), COMPANY)
        expect("请输入统一社会信用代码")
        // No page was started and no share dialog is showing, so no order step began.
        assertNull(next())
        assertEquals(false, ShadowDialog.getLatestDialog() is QueryShareDialog)
    }
}
