/*
 * Checks the Mine tab: user info with its real-name badge, the customer-service dialog, sharing
 * and the About page. onMine logs in, opens the tab and waits until the masked phone appears,
 * which marks the user info as loaded. Server values changed by a test are set back in finally.
 */
package com.bravadex.strategyassist.ui.home

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ActivityScenario
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.mine.MineFragment
import com.bravadex.strategyassist.ui.mine.setting.AboutUsPage
import com.bravadex.strategyassist.ui.mine.view.ShowCustomerServiceDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineJobTest : AppTest() {
    /** Logs in, opens the Mine tab and waits for its user info. */
    private fun <T> onMine(phone: String, block: (MainPageActivity, View) -> T): T {
        logIn(phone)
        return onMain(R.id.navigation_mine) { main ->
            val mine = main.fragment<MineFragment>().requireView()
            // The mask keeps the first three and the last four digits, so 13900030001 shows as
            // 139****0001.
            waitFor { texts(mine).contains(phone.take(3) + "****" + phone.takeLast(4)) }
            block(main, mine)
        }
    }

    @Test
    fun mineShowsMaskedPhoneAndRealNameBadge() {
        onMine("13900030001") { _, mine ->
            assertTrue(texts(mine).contains("未认证"))
            // Setting the user's status to "1" on the server and refreshing must turn 未认证 into
            // 已认证.
            server.user("13900030001").status = "1"
            mine.view<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            waitFor { texts(mine).contains("已认证") }
        }
    }

    @Test
    fun customerServiceShowsDocumentFourTextAndImage() {
        onMine("13900030002") { _, mine ->
            tap(mine, "在线客服")
            waitFor { ShadowDialog.getShownDialogs().any { it is ShowCustomerServiceDialog && it.isShowing } }
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ShowCustomerServiceDialog>().single()
            // The dialog must show exactly one text, the service-hours line.
            assertEquals("客服工作时间：工作日 9:00-18:00，扫码添加客服微信", texts(dialog.window!!.decorView).single())
            val image = dialog.findViewById<ImageView>(R.id.showImageView)!!
            // The image arrives asynchronously, and a BitmapDrawable on showImageView marks it as
            // loaded.
            waitFor { image.drawable is android.graphics.drawable.BitmapDrawable }
        }
    }

    @Test
    fun shareAppHandsShareContentToTheShareSheetAsShareWaySays() {
        val share = server.data("share")
        val base = server.baseUrl()
        // share_way chooses what is shared. Way 1 sends only the text. Way 2 sends the title and
        // an image URL under the server base. Way 3 sends title, text and base URL, each on its
        // own line.
        val expected = mapOf(
            "1" to "我在用策略助手查询策略助手，推荐给你",
            "2" to "质策\n${base}img/share.png",
            "3" to "策略助手\n我在用策略助手查询策略助手，推荐给你\n$base")
        try {
            onMine("13900030003") { _, mine ->
                for ((way, text) in expected) {
                    // The server value changes before each tap, so the test relies on every 分享APP
                    // tap reading the share data again.
                    share.addProperty("share_way", way)
                    tap(mine, "分享APP")
                    val dialog = ShadowDialog.getLatestDialog()
                    assertTrue(texts(dialog.window!!.decorView).contains("确定将本APP分享到微信朋友圈吗？"))
                    tap(dialog.findViewById(R.id.shareButton)!!)
                    val chooser = nextStarted()
                    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. This typed
                    // getParcelableExtra needs API level 33 or later.
                    val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                    assertEquals(Intent.ACTION_SEND to text, send.action to send.getStringExtra(Intent.EXTRA_TEXT))
                }
            }
        } finally {
            // Puts back "3" as the server's share_way, pass or fail.
            share.addProperty("share_way", "3")
        }
    }

    @Test
    fun aboutUsShowsContactsAndVersionAndCopiesWeChatId() {
        val intent = onMine("13900030004") { _, mine ->
            tap(mine, "关于我们")
            nextStarted()
        }
        assertEquals(AboutUsPage::class.java.name, intent.component!!.className)
        ActivityScenario.launch<Activity>(intent).onActivity { page ->
            waitFor { screen(page).contains("strategyassist") }
            assertTrue(screen(page), texts(page.window.decorView).containsAll(listOf("关于我们", "当前版本:V1.0.0",
                "策略助手提供个人与企业信用信息查询服务。", server.baseUrl(), "support@example.com", "北京市朝阳区示例路1号")))
            tap(page.window.decorView, "strategyassist")
            assertEquals("微信号已复制", lastToast())
            // Tapping the id puts it on the system clipboard as the first item of the primary
            // clip, after the 微信号已复制 toast.
            val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            assertEquals("strategyassist", clip.getItemAt(0).text.toString())
        }
    }
}
