/*
 * Drives the main page tab by tab under Robolectric and checks the home tab against the test
 * server's data. onMain launches MainPageActivity, selects a bottom tab and hands the activity to
 * a block. Anything the block needs later, such as a started intent, must be returned, because the
 * scenario is closed as soon as the block ends. tap walks from the view showing a text up to
 * something clickable. html reads what a WebView was last given through loadDataWithBaseURL. Tests
 * that change server data set it back in finally blocks, so later tests see the original values.
 */
package com.bravadex.strategyassist.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.homepage.StrategyAssistFragment
import com.bravadex.strategyassist.ui.homepage.notice.NoticeDetailsPage
import com.bravadex.strategyassist.ui.lawinformation.LawInfoFragment
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.query.function.judgmentdebtorinfo.JudgmentDebtorInfoQueryPage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.flyco.tablayout.SlidingTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.ZoneId

/** Opens the main page on a bottom tab, as tapping it does. */
internal fun <T> AppTest.onMain(tab: Int, block: (MainPageActivity) -> T): T = ActivityScenario.launch(MainPageActivity::class.java).use { scenario ->
    lateinit var main: MainPageActivity
    // onActivity runs its callback on the main thread. The lateinit capture lets the tab selection
    // and the block run after that callback has returned.
    scenario.onActivity { main = it }
    // Setting selectedItemId behaves like tapping the item, so the selection listener runs and the
    // tab's fragment is shown.
    main.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
    block(main)
}

/** Taps the view showing [text] (its nearest clickable ancestor), as a finger would. */
internal fun AppTest.tap(root: View, text: String) {
    val view = root.find(text) ?: error("no \"$text\" shown")
    // generateSequence starts at the matched view and follows parent for as long as it is a View.
    // first throws if no view on that chain has a click listener.
    tap(generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() })
}

/**
 * first throws NoSuchElementException when no attached fragment of type F exists, so call this
 * only after that fragment has been shown.
 */
internal inline fun <reified F : Fragment> FragmentActivity.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

/**
 * Only content passed to loadDataWithBaseURL is recorded. A WebView that has loaded nothing that
 * way gives an empty string.
 */
internal fun WebView.html(): String = shadowOf(this).lastLoadDataWithBaseURL?.data ?: ""

@RunWith(RobolectricTestRunner::class)
class HomeJobTest : AppTest() {
    private fun <T> onMainPage(block: (MainPageActivity, View) -> T): T = onMain(R.id.navigation_homepage) { main ->
        val home = main.fragment<StrategyAssistFragment>().requireView()
        // The company product 企业开票信息 is the sign that home data has arrived, so no home assertion
        // runs against an empty screen.
        waitFor { texts(home).contains("企业开票信息") }
        block(main, home)
    }

    @Test
    fun homePageShowsProductsNoticesAndLawMenuAndOpensQueryPage() {
        logIn("13900010001")
        onMainPage { _, home ->
            assertEquals(listOf("多头关联", "被执行人", "涉诉信息", "老板涉诉"), texts(home.view(R.id.productPersonalRecyclerView)))
            // The company list only has to contain these texts, while the personal list above must
            // match exactly and in order.
            assertTrue(texts(home.view(R.id.productCompanyRecyclerView)).containsAll(listOf("企业被执行", "查询企业被执行信息", "企业开票信息")))
            // Either notice title passes, because the banner may be showing either one when it is
            // read.
            assertTrue(texts(home.view(R.id.noticeListBanner)).any { it == "服务升级公告" || it == "关于防范电信诈骗的提示" })
            assertEquals(listOf("法律法规", "政策解读", "典型案例"), texts(home.view(R.id.lawInfoRecyclerView)))

            // The product name is changed on the server, and pull-to-refresh must bring the new
            // name onto the screen. The finally block restores the name even if the wait fails.
            server.product("4").addProperty("name", "老板涉诉查询")
            try {
                home.view<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                waitFor { texts(home).contains("老板涉诉查询") }
            } finally {
                server.product("4").addProperty("name", "老板涉诉")
            }

            tap(home.view(R.id.productPersonalRecyclerView), "被执行人")
            // Tapping 被执行人 must start the judgment-debtor query page. The bundle under
            // TRANSMIT_BUNDLE_KEY carries that product's id, "2", and its title.
            val next = nextStarted()
            assertEquals(JudgmentDebtorInfoQueryPage::class.java.name, next.component!!.className)
            val bundle = next.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!
            assertEquals("2" to "被执行人", bundle.getString("KEY_ID") to bundle.getString("KEY_TITLE"))
        }
    }

    @Test
    fun bannerNoticeOpensItsDetails() {
        logIn("13900010002")
        // The banner turns by itself: open whichever notice it shows (title to created_at and content).
        val notices = mapOf("服务升级公告" to (1735689600L to "<p>本平台已完成服务升级，查询更快捷。</p>"),
            "关于防范电信诈骗的提示" to (1738368000L to "<p>平台不会以任何理由索要验证码。</p>"))
        // The title is assigned inside the lambda, so the details check, which runs after the main
        // scenario is closed, knows which notice was tapped.
        var title = ""
        val intent = onMainPage { _, home ->
            title = texts(home.view(R.id.noticeListBanner)).first { it in notices }
            tap(home.view(R.id.noticeListBanner), title)
            nextStarted()
        }
        assertEquals(NoticeDetailsPage::class.java.name, intent.component!!.className)
        ActivityScenario.launch<Activity>(intent).onActivity {
            val html = it.view<WebView>(R.id.webView).html()
            val (seconds, content) = notices.getValue(title)
            // created_at is in epoch seconds and is turned into a date in the system default zone,
            // so the expected day fits whatever zone the test runs in.
            val day = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString()
            assertTrue(html, html.contains(">$title<") && html.contains(">$day<") && html.contains(content))
            // The running page, launched again for the other notice, shows that one.
            val other = notices.keys.first { t -> t != title }
            // callActivityOnNewIntent delivers onNewIntent to the page that is already running.
            // The new bundle carries the title and content directly, and only the title is checked
            // afterwards.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(intent).putExtra("TRANSMIT_BUNDLE_KEY",
                Bundle().apply { putString("KEY_TITLE", other); putString("KEY_CONTENT", notices.getValue(other).second) }))
            assertTrue(it.view<WebView>(R.id.webView).html().contains(">$other<"))
        }
    }

    @Test
    fun lawMenuItemOpensLawTabOnThatColumn() {
        logIn("13900010003")
        onMainPage { main, home ->
            tap(home.view(R.id.lawInfoRecyclerView), "政策解读")
            val pager = main.view<ViewPager2>(R.id.contentViewPager)
            // The law menu must switch the main pager to index 1 and select the matching column
            // tab. 政策解读 is the second menu item, so the expected tab is 1.
            waitFor { pager.currentItem == 1 }
            val law = main.fragment<LawInfoFragment>().requireView()
            val tabs = law.view<SlidingTabLayout>(R.id.slidingTabLayout)
            waitFor { texts(tabs).size == 3 }
            assertEquals(1, tabs.currentTab)
            waitFor { texts(law).contains("个人征信异议处理流程解读") }

            // Going back to home and choosing 典型案例 checks that a law tab that already exists moves
            // to column 2 and does not keep its earlier selection.
            main.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_homepage
            tap(home.view(R.id.lawInfoRecyclerView), "典型案例")
            waitFor { pager.currentItem == 1 && tabs.currentTab == 2 }
            waitFor { texts(law).contains("民间借贷纠纷典型案例") }
        }
    }
}
