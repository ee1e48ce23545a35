/*
 * Tests the company judgment-debtor query: company-name suggestions shown in a popup, filling the
 * credit code from a choice, and the checks made before searching. openPage logs in a verified
 * user, opens goods 5, waits with settle and ticks the policy box, so each test starts from a
 * ready form. popup reads the most recent PopupWindow recorded for the app, and stays null until
 * one has been created.
 */
package com.bravadex.strategyassist.ui.query

import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.query.function.companyjudgmentdebtorinfo.CompanyJudgmentDebtorInfoQueryPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The company judgment-debtor query, with company-name suggestions. */
@RunWith(RobolectricTestRunner::class)
class CompanyQueryTest : QueryTest() {
    private fun popup(): PopupWindow? = shadowOf(app).latestPopupWindow

    private fun openPage(phone: String): CompanyJudgmentDebtorInfoQueryPage {
        logIn(phone, verified = true)
        val page = open(CompanyJudgmentDebtorInfoQueryPage::class.java, "5", "企业被执行").get()
        settle()
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = true
        return page
    }

    @Test
    fun companyQueryPicksSuggestionAndOpensReport() {
        val phone = "13909250001"
        val goods = server.product("5")
        // With query_pay_type set to none, the query must run straight to the report without
        // payment. pay is restored in finally.
        goods.addProperty("query_pay_type", "none")
        try {
            val page = openPage(phone)
            type(page.view(R.id.companyNameEditText), "北京星河")
            // Four characters are enough to show the popup. Its first of two suggestion rows shows
            // a company name and a credit code.
            waitFor { popup()?.isShowing == true }
            val list = popup()!!.contentView.findViewById<RecyclerView>(R.id.companySuggestionRecyclerView)!!
            waitFor { list.childCount == 2 }
            assertEquals(listOf("北京星河科技有限公司", "信用代码：91110105MA01ABCD1X"), texts(list.getChildAt(0)))
            // Picking a row fills both the name and the credit-code field and hides the popup.
            list.getChildAt(0).performClick()
            assertEquals("北京星河科技有限公司", page.view<EditText>(R.id.companyNameEditText).text.toString())
            assertEquals("91110105MA01ABCD1X", page.view<EditText>(R.id.creditIdentifierEditText).text.toString())
            assertTrue(!popup()!!.isShowing)
            tap(page.view(R.id.queryButton))
            val report = reportOpened(CompanyJudgmentDebtorInfoQueryPage::class.java)
            assertTrue(reportText(report).contains("(2023)京0105执998号 执行标的12万元 已结案"))
            assertEquals("北京星河科技有限公司", server.records(phone).single().query_company)
        } finally {
            goods.addProperty("query_pay_type", "pay")
        }
    }

    @Test
    fun suggestionsNeedFourCharacters() {
        val page = openPage("13909250002")
        type(page.view(R.id.companyNameEditText), "北京星")
        // With three characters, after idling 1000 ms no popup has been created at all, not merely
        // hidden.
        idle(1000)
        assertNull(popup())
    }

    @Test
    fun missingCompanyOrCreditCodeSearchesNothing() {
        val phone = "13909250003"
        val page = openPage(phone)
        tap(page.view(R.id.queryButton))
        waitToast("请输入企业全称")
        type(page.view(R.id.companyNameEditText), "北京星河科技有限公司")
        tap(page.view(R.id.queryButton))
        waitToast("请输入统一社会信用代码")
        // 9111 fills the field but is not a full credit code, so the format message shows. No page
        // starts and no record is saved.
        type(page.view(R.id.creditIdentifierEditText), "9111")
        tap(page.view(R.id.queryButton))
        waitToast("请输入正确的统一社会信用代码")
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(server.records(phone).isEmpty())
    }
}
