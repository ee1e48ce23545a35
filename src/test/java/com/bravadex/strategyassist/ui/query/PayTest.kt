package com.bravadex.strategyassist.ui.query

import android.content.pm.PackageInfo
import android.webkit.WebView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.pay.H5PayWebViewPage
import com.bravadex.strategyassist.ui.pay.PayViewPage
import com.bravadex.strategyassist.ui.query.function.litigationrelated.LitigationRelatedQueryPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying for a report through the pay sheet and the H5 pay page (WeChat), and the query that follows. */
@RunWith(RobolectricTestRunner::class)
class PayTest : QueryTest() {
    /** Taps 支付, opens the H5 pay page, follows its page into WeChat and comes back; returns the order. */
    private fun payInWeChat(sheet: PayViewPage, paid: Boolean): String {
        tap(sheet.view(R.id.submitButton))
        val intent = nextStarted()
        // The order id arrives in the keypayid extra. The same value names the pay page address
        // and is the key that markPaid and server.order look up.
        val nid = intent.getStringExtra("keypayid")!!
        val c = Robolectric.buildActivity(H5PayWebViewPage::class.java, intent).setup()
        // The page's private webView field is read by reflection, so renaming that field breaks
        // this helper.
        val web = H5PayWebViewPage::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(c.get()) as WebView
        assertEquals(server.baseUrl() + "pay/" + nid, shadowOf(web).lastLoadedUrl)
        assertEquals(server.baseUrl().dropLast(1), shadowOf(web).lastAdditionalHttpHeaders["Referer"])
        if (paid) assertTrue(markPaid(nid))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=$nid")
        assertEquals("weixin", nextStarted().data?.scheme)
        // Leaving for the payment app and returning is modelled as pause then resume. After that
        // the pay page must finish whether or not the order was paid.
        comeBack(c)
        waitFor { c.get().isFinishing }
        return nid
    }

    @Test
    fun litigationQueryRunsOnceTheOrderIsPaid() {
        val phone = "13909290001"
        logIn(phone, verified = true)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val c = open(LitigationRelatedQueryPage::class.java, "3", "涉诉信息")
        fill(c.get(), "张三", "11010519491231002X")
        tap(c.get().view(R.id.queryButton))
        val sheet = launch(nextStarted(), PayViewPage::class.java)
        waitFor { screen(sheet).contains("微信支付") }
        assertTrue(screen(sheet).contains("9.90"))

        val unpaid = payInWeChat(sheet, paid = false)
        assertEquals("订单未支付", lastToast())
        assertFalse(sheet.isFinishing)
        // An unpaid return leaves the order "created". Resuming the query page afterwards must
        // start nothing and add no record for this phone.
        assertEquals("created", server.order(unpaid).status)
        comeBack(c)
        settle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(server.records(phone).isEmpty())

        // The second round uses the same sheet. Only this round's order is marked paid, and the
        // single record must carry its id.
        val nid = payInWeChat(sheet, paid = true)
        assertEquals("支付成功", lastToast())
        waitFor { sheet.isFinishing }
        // The query page is resumed only after the sheet has closed. reportOpened then expects the
        // report page followed by a fresh query page.
        comeBack(c)
        val report = reportOpened(LitigationRelatedQueryPage::class.java)
        assertTrue(reportText(report).contains("(2022)京0105民初567号 民间借贷纠纷 被告"))
        val rec = server.records(phone).single()
        assertEquals(nid, rec.nid)
        assertEquals("consumed", server.order(nid).status)
    }
}
