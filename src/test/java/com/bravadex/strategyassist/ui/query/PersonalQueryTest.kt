/*
 * Runs personal queries (goods 1, 2 and 4) from their query pages against the test server. Each
 * test logs in its own phone, so server.records(phone) only holds that test's searches. Each test
 * fills name and id, taps query, and follows whatever the page asks for next: an SMS code and a
 * signed letter, a share, nothing at all, a real-name dialog, or a server refusal. Passing paths
 * are judged by the report page being started and by the record the server kept. Failing paths are
 * judged by no activity starting and no record existing.
 */
package com.bravadex.strategyassist.ui.query

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitPage
import com.bravadex.strategyassist.ui.mine.realnameverify.ShowRealNameVerifyResultPage
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.dialog.QueryShareDialog
import com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo.JudgmentDebtorInfoQueryPage
import com.bravadex.strategyassist.ui.query.function.litigationrelated.LitigationRelatedQueryPage
import com.bravadex.strategyassist.ui.query.function.multipleassociateddata.MultipleAssociatedDataQueryPage
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Personal queries from the query page to the report, and the checks on the way. */
@RunWith(RobolectricTestRunner::class)
class PersonalQueryTest : QueryTest() {
    /**
     * An id the server accepts. The last test uses one that differs only in its final character.
     */
    private val id = "11010519491231002X"

    @Test
    fun multipleAssociatedDataQuerySignsLetterAndOpensReport() {
        val phone = "13909220001"
        logIn(phone, verified = true)
        val page = open(MultipleAssociatedDataQueryPage::class.java, "1", "多头关联").get()
        fill(page, "张三", id)
        // Goods 1 asks for the real-name phone and an SMS code, so this layout must already be
        // visible once name and id are filled.
        assertTrue(page.view<View>(R.id.phoneAuthCodeLayout).isShown)
        type(page.view(R.id.phoneNumberEditText), phone)
        page.view<CheckCodeTextView>(R.id.checkCodeView).performClickSelf()
        waitToast("验证码已发送")
        // The code is the one the server recorded as sent to this phone, so the test never needs a
        // fixed value.
        type(page.view(R.id.authCodeEditText), server.lastSmsCode(phone))
        tap(page.view(R.id.queryButton))
        // The query opens the authorization letter. signLetter signs it and hands the result back
        // to the page, and only then does the search run.
        signLetter(page, nextStarted())
        val report = reportOpened(MultipleAssociatedDataQueryPage::class.java)
        assertTrue(page.isFinishing)
        assertTrue(screen(launch(report, QueryDetailsWebActivity::class.java)).contains("多头关联报告"))
        assertTrue(reportText(report).contains("近12个月在3家机构有借贷申请"))
        // The server stores result_count as the string "2", not as a number.
        assertEquals("2", server.records(phone).single().result_count)
    }

    @Test
    fun judgmentDebtorQueryIsUnlockedBySharing() {
        val phone = "13909220002"
        logIn(phone, verified = true)
        val c = open(JudgmentDebtorInfoQueryPage::class.java, "2", "被执行人")
        fill(c.get(), "张三", id)
        tap(c.get().view(R.id.queryButton))
        // Goods 2 offers a share dialog instead of payment.
        waitFor { ShadowDialog.getLatestDialog() is QueryShareDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("分享到微信朋友圈后即可查询被执行人"))
        dialog.findViewById<View>(R.id.shareButton)!!.performClick()
        // The share goes through a chooser, so the text sits in the intent wrapped in
        // EXTRA_INTENT, not in the started intent itself.
        val sent = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(sent, sent.contains("我在用策略助手查询被执行人"))
        // Coming back from the share sheet runs the query. The record is stored with pay_way
        // "share", and its order is consumed.
        comeBack(c)
        val report = reportOpened(JudgmentDebtorInfoQueryPage::class.java)
        assertTrue(reportText(report).contains("(2023)京0105执1234号"))
        val rec = server.records(phone).single()
        assertEquals("share", rec.pay_way)
        assertEquals("consumed", server.order(rec.nid).status)
    }

    @Test
    fun litigationQueryOfBossIsFreeAndOpensReport() {
        val phone = "13909220003"
        logIn(phone, verified = true)
        val page = open(LitigationRelatedQueryPage::class.java, "4", "老板涉诉").get()
        fill(page, "张三", id)
        // For goods 4 the button reads 免费查询, and the record is stored with pay_way "free".
        assertEquals("免费查询", page.view<TextView>(R.id.queryButton).text.toString())
        tap(page.view(R.id.queryButton))
        val report = reportOpened(LitigationRelatedQueryPage::class.java)
        assertTrue(reportText(report).contains("(2021)京0108民初89号 买卖合同纠纷 被告"))
        assertEquals("free", server.records(phone).single().pay_way)
    }

    @Test
    fun missingInputsShowTheirMessageAndSearchNothing() {
        val phone = "13909220004"
        logIn(phone, verified = true)
        val page = open(MultipleAssociatedDataQueryPage::class.java, "1", "多头关联").get()
        // Waits for the page's start-up requests to finish before the first tap.
        settle()
        // Each tap reports only the first missing input, in this order: terms, name, id, phone,
        // phone format, SMS code. Each step fixes only the input just complained about. The
        // 7-digit "1390922" is rejected for its format.
        tap(page.view(R.id.queryButton))
        waitToast("请同意服务条款")
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = true
        tap(page.view(R.id.queryButton))
        waitToast("请输入姓名")
        type(page.view(R.id.nameEditText), "张三")
        tap(page.view(R.id.queryButton))
        waitToast("请输入身份证号")
        type(page.view(R.id.identityCardEditText), id)
        tap(page.view(R.id.queryButton))
        waitToast("请输入实名手机号")
        type(page.view(R.id.phoneNumberEditText), "1390922")
        tap(page.view(R.id.queryButton))
        waitToast("请输入正确的手机号码！")
        type(page.view(R.id.phoneNumberEditText), phone)
        tap(page.view(R.id.queryButton))
        waitToast("请输入短信验证码")
        settle()
        // No complaint starts an activity or reaches the server.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(server.records(phone).isEmpty())
    }

    @Test
    fun userWithoutRealNameIsSentToVerification() {
        val phone = "13909220005"
        // Logged in without the verified flag. The first confirmation therefore leads to the
        // submit page.
        logIn(phone)
        val page = open(LitigationRelatedQueryPage::class.java, "4", "老板涉诉").get()
        fill(page, "张三", id)
        tap(page.view(R.id.queryButton))
        confirm("该功能需要实名认证，是否前往实名认证")
        assertEquals(RealNameVerifySubmitPage::class.java.name, nextStarted().component?.className)
        // With the server user's status set to "0", the same confirmation leads to the result page
        // instead, and still no search is recorded.
        server.user(phone).status = "0"
        tap(page.view(R.id.queryButton))
        confirm("该功能需要实名认证，是否前往实名认证")
        assertEquals(ShowRealNameVerifyResultPage::class.java.name, nextStarted().component?.className)
        assertTrue(server.records(phone).isEmpty())
    }

    private fun confirm(title: String) {
        var d: AlertDialog? = null
        // Earlier dialogs stay in getShownDialogs, so the newest dialog that is still showing is
        // taken. The helper then checks its text and presses its positive button.
        waitFor { d = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; d != null }
        assertTrue(texts(d!!.window!!.decorView).contains(title))
        d!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun searchRefusedByServerShowsItsMessage() {
        val phone = "13909220006"
        logIn(phone, verified = true)
        val page = open(LitigationRelatedQueryPage::class.java, "4", "老板涉诉").get()
        // The server refuses this id. The page shows the refusal message and starts nothing.
        fill(page, "张三", "110105194912310021")
        tap(page.view(R.id.queryButton))
        waitToast("身份证号码有误")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
