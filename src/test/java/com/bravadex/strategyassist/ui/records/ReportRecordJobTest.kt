/*
 * Exercises the report-record tab of the main page against the test server. Records are created
 * directly through QueryViewModel's goods-4 search, not through a query page. The tests then open
 * MainPageActivity, switch to the report tab and its 老板涉诉 sub-tab, and read the RecyclerView rows
 * by their visible texts. A row is identified by its first text, "姓名：<name>". Tests change the
 * server's record list (status, due, deleted) before or after the list loads, and check how rows
 * react to taps, deletion, paging and the upload consent dialog.
 */
package com.bravadex.strategyassist.ui.records

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.common.data.QueryViewModel
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.ui.query.function.litigationrelated.LitigationRelatedQueryPage
import com.bravadex.strategyassist.ui.reportrecord.ReportRecordFragment
import com.bravadex.strategyassist.ui.reportrecord.listfragment.BossLitigationRelatedReportListFragment
import com.bravadex.strategyassist.ui.webview.WebViewInterface
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The report tab's records (goods 4, 老板涉诉), opening, re-running, deleting them, and the upload consent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReportRecordJobTest : AppTest() {
    /**
     * Set by onActivity in each scenario. The fragment and row helpers read through it, so they
     * only work inside a launched scenario.
     */
    private lateinit var main: MainPageActivity

    /**
     * A minimal main-frame GET request with a gesture, for the WebResourceRequest overload of
     * shouldOverrideUrlLoading.
     */
    private fun link(address: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * observeForever subscribes without a lifecycle owner. The loop waits for the first non-null
     * value, so a LiveData that only emits null keeps waitFor looping.
     */
    private fun <T> await(live: LiveData<T>): T {
        var v: T? = null
        live.observeForever { v = it }
        waitFor { v != null }
        return v!!
    }

    /** A goods-4 query made by the app's QueryRepository; the stand-in records it. */
    private fun search(name: String, idcard: String = "11010519491231002X") = await(QueryViewModel(app).getQuerySearchResult(mapOf(
        "token" to MMKVHelper.getSting(MMKVHelper.KEY_USER_TOKEN), "goods_id" to "4", "realname" to name, "idcard" to idcard))).info.nid

    /**
     * Exactly one ReportRecordFragment must be attached; none, or two, fails here.
     */
    private fun report() = main.supportFragmentManager.fragments.filterIsInstance<ReportRecordFragment>().single()

    private fun reportTab() = report().requireView()

    /**
     * The per-goods list lives in the report fragment's child fragment manager, not in the
     * activity's.
     */
    private fun list() = report().childFragmentManager.fragments.filterIsInstance<BossLitigationRelatedReportListFragment>().single().requireView()

    /**
     * Only rows the RecyclerView has laid out are returned. The tall h1200dp screen set on the
     * class gives the rows room to lay out.
     */
    private fun rows() = list().findViewById<RecyclerView>(R.id.listRecyclerView)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Fails if no row, or more than one row, carries this name.
     */
    private fun row(name: String) = rows().single { texts(it).firstOrNull() == "姓名：$name" }

    /** Opens the main page on the report tab. */
    private fun onReportTab(body: () -> Unit) = ActivityScenario.launch(MainPageActivity::class.java).use { sc ->
        sc.onActivity { main = it }
        tap(main.view(R.id.navigation_report_record))
        body()
    }

    /** Opens the report tab and its 老板涉诉 tab, then waits for [name]'s row. */
    private fun openRecords(name: String, body: () -> Unit) = onReportTab {
        // The sub-tab appears only after the report fragment has built its tabs, so the test waits
        // before tapping it.
        waitFor { reportTab().find("老板涉诉") != null }
        tap(reportTab().find("老板涉诉")!!)
        waitFor { rows().any { texts(it).firstOrNull() == "姓名：$name" } }
        body()
    }

    @Test
    fun reportTabListsRecordsWithTheirStatus() {
        logIn("13900009101", verified = true)
        // Records are indexed in search order: 0 is 张三, 1 is 李四, 2 is 王五. The list is expected
        // newest first, so rows()[0] is 王五.
        search("张三")
        search("李四", "310104198001011239")
        search("王五")
        val recs = server.records("13900009101")
        // Status "-1" shows 查询失败 with only a delete action. Status "0" with due at Long.MAX_VALUE
        // shows the in-progress texts. The untouched record shows its count "1", date, delete and
        // view actions.
        recs[1].status = "-1"
        recs[2].status = "0"
        recs[2].due = Long.MAX_VALUE
        openRecords("王五") {
            val tabs = texts(reportTab())
            assertTrue(tabs.toString(), tabs.containsAll(listOf("我的报告", "多头关联", "被执行人", "涉诉信息", "老板涉诉", "企业被执行", "企业开票信息")))
            assertTrue(tabs.any { it.startsWith("查询记录默认保存7天") && it.endsWith("《隐私协议》") })
            assertEquals(listOf("姓名：王五", "数据分析中....请稍后", "查询中"), texts(rows()[0]))
            assertEquals(listOf("姓名：李四", recs[1].created_at, "查询失败", "删除"), texts(rows()[1]))
            assertEquals(listOf("姓名：张三", "1", recs[0].created_at, "删除", "查看报告"), texts(rows()[2]))
            // Tapping an in-progress row starts nothing.
            tap(row("王五"))
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun reportShortcutOfAQueryPageSelectsItsGoodsTab() {
        logIn("13900009102", verified = true)
        search("张三")
        // The main page is already open when the query page's report shortcut is tapped. The
        // shortcut must switch that page to the report tab and show the goods-4 list.
        ActivityScenario.launch(MainPageActivity::class.java).use { sc ->
            sc.onActivity { main = it }
            idle()
            // Only KEY_ID is passed here; no title.
            val page = Intent(app, LitigationRelatedQueryPage::class.java).putExtra("TRANSMIT_BUNDLE_KEY", Bundle().apply { putString("KEY_ID", "4") })
            ActivityScenario.launch<Activity>(page).use { q ->
                q.onActivity { tap(it.findViewById(R.id.reportLayout)!!) }
                waitFor { rows().any { texts(it).firstOrNull() == "姓名：张三" } }
                assertEquals(R.id.navigation_report_record, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId)
            }
        }
    }

    @Test
    fun finishedRecordOpensItsReportWithTheJsBridge() {
        logIn("13900009103", verified = true)
        val nid = search("张三")
        openRecords("张三") {
            tap(row("张三"))
            val next = nextStarted()
            assertEquals(QueryDetailsWebActivity::class.java.name, next.component!!.className)
            val url = next.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("keywebviewurl")!!
            // The report address is report/<nid> with a sig parameter; the signature's value is
            // not checked.
            assertTrue(url, url.startsWith(server.baseUrl() + "report/" + nid + "?sig="))
            ActivityScenario.launch<Activity>(next).use { d ->
                d.onActivity {
                    val web = it.findViewById<WebView>(R.id.webView)!!
                    assertEquals(url, shadowOf(web).lastLoadedUrl)
                    // The bridge is registered under the name "Android" and carries the logged-in
                    // user's token.
                    val bridge = shadowOf(web).getJavascriptInterface("Android") as WebViewInterface
                    assertEquals(MMKVHelper.getSting(MMKVHelper.KEY_USER_TOKEN), bridge.userToken)
                    assertEquals("老板涉诉报告", it.findViewById<TextView>(R.id.titleCenterTextView)!!.text.toString())
                    // The page's script calls the bridge off the main thread; a colour it can't parse is ignored.
                    Thread { bridge.setToolBarColor("not-a-colour") }.apply { start(); join() }
                    idle()
                    assertEquals("老板涉诉报告", it.findViewById<TextView>(R.id.titleCenterTextView)!!.text.toString())
                    // A link to another site opens outside the app; one on the report's host loads here, with the bridge.
                    val client = shadowOf(web).webViewClient
                    // Returning true means the WebView does not load the link. lastLoadedUrl stays
                    // the report, and the started intent carries the link as its data.
                    assertTrue(client.shouldOverrideUrlLoading(web, link("https://example.org/news")))
                    assertEquals(url, shadowOf(web).lastLoadedUrl)
                    assertEquals("https://example.org/news", nextStarted().dataString)
                    // The return value is not checked here; the test only checks that this
                    // same-host address was loaded.
                    client.shouldOverrideUrlLoading(web, link(server.baseUrl() + "report/" + nid + "/more"))
                    assertEquals(server.baseUrl() + "report/" + nid + "/more", shadowOf(web).lastLoadedUrl)
                }
            }
        }
    }

    @Test
    fun failedRecordReopensItsProductsQueryPage() {
        logIn("13900009104", verified = true)
        search("张三")
        // Marked failed at the server before the list loads. Tapping the row then reopens
        // LitigationRelatedQueryPage with KEY_ID "4".
        server.records("13900009104")[0].status = "-1"
        openRecords("张三") {
            tap(row("张三"))
            val next = nextStarted()
            assertEquals(LitigationRelatedQueryPage::class.java.name, next.component!!.className)
            assertEquals("4", next.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("KEY_ID"))
            // The reopened page must reach its 免费查询 state, showing it loaded goods 4 from KEY_ID
            // alone.
            ActivityScenario.launch<Activity>(next).use { q ->
                q.onActivity { page -> waitFor { page.findViewById<TextView>(R.id.queryButton)!!.text == "免费查询" } }
            }
        }
    }

    @Test
    fun deleteRemovesTheRecordAtTheServerAndFromTheList() {
        logIn("13900009105", verified = true)
        search("张三")
        // Deleting 张三 only flags that record at the server (deleted true, false for 李四), and the
        // list keeps the 李四 row alone.
        search("李四")
        openRecords("张三") {
            tap(row("张三").find("删除")!!)
            // The latest dialog is the delete confirmation opened by the tap above.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(texts(dialog.window!!.decorView).contains("确认删除吗？"))
            tap(dialog.findViewById<View>(R.id.affirmButton)!!)
            waitFor { lastToast() == "删除成功" }
            assertEquals(listOf(true, false), server.records("13900009105").map { it.deleted })
            assertEquals(listOf("姓名：李四"), rows().mapNotNull { texts(it).firstOrNull() }.filter { it.startsWith("姓名") })
        }
    }

    @Test
    fun deletingTheLastRecordShowsTheEmptyList() {
        logIn("13900009106", verified = true)
        search("张三")
        openRecords("张三") {
            tap(row("张三").find("删除")!!)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.affirmButton)!!)
            // With no records left, the list shows its 暂无数据 empty view.
            waitFor { list().find("暂无数据") != null }
            assertTrue(rows().none { texts(it).firstOrNull() == "姓名：张三" })
        }
    }

    @Test
    fun serverRefusalsAreShownAndLeaveTheRow() {
        logIn("13900009107", verified = true)
        search("张三")
        openRecords("张三") {
            // The record is flagged deleted only after its row is on screen. Opening it is then
            // refused with 报告不存在, deleting it with 记录不存在, and the row stays.
            server.records("13900009107")[0].deleted = true
            tap(row("张三"))
            waitFor { lastToast() == "报告不存在" }
            assertNull(shadowOf(app).nextStartedActivity)
            tap(row("张三").find("删除")!!)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.affirmButton)!!)
            waitFor { lastToast() == "记录不存在" }
            assertEquals(1, rows().count { texts(it).firstOrNull() == "姓名：张三" })
        }
    }

    @Test
    fun loadingMoreAfterAShortFirstPageEndsTheListAndAFailedPageKeepsTheRows() {
        logIn("13900009108", verified = true)
        search("张三")
        openRecords("张三") {
            // The next request to query/list fails. The list shows 服务器繁忙 and keeps its one row,
            // and the following load succeeds and ends with 没有更多了.
            server.failNext = "query/list"
            tap(list().find("上拉加载更多")!!)
            waitFor { lastToast() == "服务器繁忙" }
            assertEquals(1, rows().count { texts(it).firstOrNull() == "姓名：张三" })
            tap(list().find("上拉加载更多")!!)
            waitFor { list().find("没有更多了") != null }
            assertEquals(1, rows().count { texts(it).firstOrNull() == "姓名：张三" })
        }
    }

    @Test
    fun uploadStoresTheConsent() {
        logIn("13900009109", verified = true)
        onReportTab {
            // Confirming the upload dialog must set the user's consentAt at the server to a
            // positive value.
            tap(reportTab().find("上传云端")!!)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.affirmButton)!!)
            waitFor { lastToast() == "提交成功" }
            assertTrue(server.user("13900009109").consentAt > 0)
        }
    }

    @Test
    fun uploadDialogCancelAlsoUploadsButCloseDoesNot() {
        logIn("13900009110", verified = true)
        onReportTab {
            tap(reportTab().find("上传云端")!!)
            // Closing the dialog leaves consentAt at 0. The cancel button, unlike close, still
            // submits the consent.
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeImageView)!!)
            assertEquals(0L, server.user("13900009110").consentAt)
            tap(reportTab().find("上传云端")!!)
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelButton)!!)
            waitFor { lastToast() == "提交成功" }
            assertTrue(server.user("13900009110").consentAt > 0)
        }
    }
}
