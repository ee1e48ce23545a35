/*
 * Exercises the law tab's column pages: paging of article lists, the empty state and the article
 * details page. onLawTab logs in, opens the tab and waits until the pager adapter has one page per
 * entry in the server's columns data. It then gives the block a lookup from column index to that
 * page's view. end and pullUp move a list the way a finger would, and rows counts adapter items,
 * so footer rows count too. A column added by a test is removed in finally.
 */
package com.bravadex.strategyassist.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.lawinformation.LawInfoFragment
import com.bravadex.strategyassist.ui.lawinformation.adapter.LawInfoListFragmentAdapter
import com.bravadex.strategyassist.ui.lawinformation.detail.LawInfoDetailsPage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LawInfoJobTest : AppTest() {
    /** Opens the law tab; [block] gets the tab's view and the list page of a column index. */
    private fun <T> onLawTab(phone: String, block: (View, (Int) -> View) -> T): T {
        logIn(phone)
        return onMain(R.id.navigation_lay_info) { main ->
            val law = main.fragment<LawInfoFragment>().requireView()
            val pager = law.view<ViewPager>(R.id.tabViewPager)
            // Pages are counted against the server's columns object, so a column added by a test,
            // as in the empty-column test, is included.
            waitFor { pager.adapter?.count == server.data("columns").size() }
            // The cast assumes the pager adapter is LawInfoListFragmentAdapter. requireView throws
            // if that index's fragment has no view yet, so the tests tap a column's tab before
            // looking it up, except for column 0.
            block(law) { (pager.adapter as LawInfoListFragmentAdapter).getItem(it).requireView() }
        }
    }

    private fun rows(page: View) = page.view<RecyclerView>(R.id.listRecyclerView).adapter!!.itemCount

    /** Scrolls to the list's end and returns what it shows there. */
    private fun end(page: View): List<String> {
        val list = page.view<RecyclerView>(R.id.listRecyclerView)
        // idle lets the scroll and the layout finish, so texts reads the rows bound at the end of
        // the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        return texts(list)
    }

    /** Scrolls to the list's end, drags it up and lets go, as a finger does to load more. */
    private fun pullUp(page: View) {
        val layout = page.view<SmartRefreshLayout>(R.id.refreshLayout)
        // Waiting for RefreshState.None first keeps a new drag from landing while an earlier
        // refresh or load is still running.
        waitFor { layout.state == RefreshState.None }
        end(page)
        // The gesture starts at the horizontal middle, 10 px above the bottom edge.
        val x = layout.width / 2f
        var y = layout.height - 10f
        var t = SystemClock.uptimeMillis()
        // Each event takes the current t as both down time and event time, and the current y;
        // metaState is 0.
        fun send(action: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN)
        // Twenty moves of 20 px, 16 ms apart, drag the finger 400 px up over 320 ms before
        // ACTION_UP lets go.
        repeat(20) { y -= 20; t += 16; send(MotionEvent.ACTION_MOVE) }
        send(MotionEvent.ACTION_UP)
    }

    @Test
    fun columnListsLoadFifteenAPageThenMoreThenNoMore() {
        onLawTab("13900020001") { law, page ->
            assertEquals(listOf("普法资讯", "法律法规", "政策解读", "典型案例"), texts(law).take(4))
            val first = page(0)
            // The first column's first page has 15 rows. Each pull-up adds the next page, 15 to 17
            // and then 18, after which the end of the list shows 没有更多了.
            waitFor { rows(first) == 15 }
            assertTrue(texts(first).containsAll(listOf("中华人民共和国发票管理办法", "国家法律法规数据库", "2025-12-12 09:30:00")))
            pullUp(first)
            waitFor { rows(first) == 17 }
            pullUp(first)
            waitFor { rows(first) == 18 }
            assertTrue(end(first).containsAll(listOf("中华人民共和国民法典", "没有更多了")))

            tap(law.view(R.id.slidingTabLayout), "政策解读")
            val second = page(1)
            waitFor { texts(second).contains("数电发票推广政策解读") }
            // The second column shows two articles, each with its source and time, and then a
            // 上拉加载更多 footer that can be tapped. After the tap the adapter counts 3 items, so the
            // footer is counted as a row.
            assertEquals(listOf("数电发票推广政策解读", "国家税务总局", "2025-07-12 10:00:00", "个人征信异议处理流程解读", "人民银行", "2025-06-01 10:00:00", "上拉加载更多"),
                texts(second.view(R.id.listRecyclerView)))
            tap(second, "上拉加载更多")
            waitFor { texts(second).contains("没有更多了") }
            assertEquals(3, rows(second))
        }
    }

    @Test
    fun columnWithoutArticlesShowsEmptyViewAndNoLoadMore() {
        // Adds an extra column with no articles to the server's columns. The finally block removes
        // it so other tests see the original set.
        server.data("columns").add("notice", JsonParser.parseString("""{"name":"通知公告"}"""))
        try {
            onLawTab("13900020003") { law, page ->
                tap(law.view(R.id.slidingTabLayout), "通知公告")
                val empty = page(3)
                waitFor { texts(empty).contains("暂无数据") }
                pullUp(empty)
                // Pulling up on an empty column must not start a load, so the layout stays in
                // RefreshState.None.
                assertEquals(RefreshState.None, empty.view<SmartRefreshLayout>(R.id.refreshLayout).state)
            }
        } finally {
            server.data("columns").remove("notice")
        }
    }

    @Test
    fun articleOpensItsDetails() {
        val intent = onLawTab("13900020002") { _, page ->
            val first = page(0)
            waitFor { texts(first).contains("中华人民共和国税收征收管理法") }
            tap(first, "中华人民共和国税收征收管理法")
            nextStarted()
        }
        assertEquals(LawInfoDetailsPage::class.java.name, intent.component!!.className)
        // The tapped article's id, "111", travels under KEY_ID inside TRANSMIT_BUNDLE_KEY, and the
        // details page loads its content by that id.
        assertEquals("111", intent.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("KEY_ID"))
        ActivityScenario.launch<Activity>(intent).onActivity {
            val web = it.view<WebView>(R.id.webView)
            waitFor { web.html().isNotEmpty() }
            assertTrue(screen(it), screen(it).contains("普法资讯"))
            val html = web.html()
            // Title, date, source line and the article's own markup are each matched as fragments,
            // so surrounding tags do not matter.
            assertTrue(html, listOf(">中华人民共和国税收征收管理法<", ">2025-11-11<", ">来源:国家法律法规数据库<", "<p>中华人民共和国税收征收管理法全文。</p>").all(html::contains))
            // The running page, launched again for another article, shows that one.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it,
                Intent(intent).putExtra("TRANSMIT_BUNDLE_KEY", Bundle().apply { putString("KEY_ID", "112") }))
            // A new intent that carries only KEY_ID "112" must load and render that article in the
            // same page.
            waitFor { web.html().contains(">中华人民共和国发票管理办法<") }
        }
    }

    @Test
    fun unknownArticleShowsServerMessageAndNoContent() {
        logIn("13900020004")
        val intent = Intent(app, LawInfoDetailsPage::class.java)
            .putExtra("TRANSMIT_BUNDLE_KEY", Bundle().apply { putString("KEY_ID", "999") })
        ActivityScenario.launch<Activity>(intent).onActivity {
            waitFor { lastToast() != null }
            assertEquals("文章不存在", lastToast())
            // For an id the server does not know, the server's message is toasted and nothing is
            // loaded into the WebView, so html() gives an empty string.
            assertEquals("", it.view<WebView>(R.id.webView).html())
        }
    }
}
