/*
 * Walks the real-name verification flow: submitting a name, an ID number and both ID photos, the
 * result page in its failed, pending and passed states, and the field checks made before anything
 * is sent. openRealName returns the intent of whichever page the app starts from Mine, which
 * depends on the user's real-name state on the server. submit fills the submit page, picks photos
 * through pickPhoto, taps 提交 and waits until the progress dialog is gone. The tests launch each
 * returned intent themselves, after the main scenario has closed.
 */
package com.bravadex.strategyassist.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.test.core.app.ActivityScenario
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.mine.MineFragment
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitOverPage
import com.bravadex.strategyassist.ui.mine.realnameverify.RealNameVerifySubmitPage
import com.bravadex.strategyassist.ui.mine.realnameverify.ShowRealNameVerifyResultPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RealNameJobTest : AppTest() {
    /** Mine → 实名认证: the page the app opens, by what real-name-detail says. */
    private fun openRealName(): Intent = onMain(R.id.navigation_mine) { main ->
        val mine = main.fragment<MineFragment>().requireView()
        // A masked phone containing **** marks the user info as loaded.
        waitFor { texts(mine).any { it.contains("****") } }
        // Drains the activities started earlier, so nextStarted returns only the page started by
        // this tap.
        while (shadowOf(app).nextStartedActivity != null) continue
        tap(mine, "实名认证")
        nextStarted()
    }

    /** Picks a photo for one side through the page's picker: the started picker answers with a file's Uri. */
    private fun pickPhoto(page: Activity, side: String) {
        tap(page.window.decorView, side)
        // Choosing 从相册选择 in the latest dialog starts a picker for a result, and the test answers
        // that picker instead of a real gallery.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        val picker = shadowOf(page).nextStartedActivityForResult
        // A real 8×8 PNG is written into the page's cache, so a decodable image sits behind the
        // returned file Uri.
        val file = File(page.cacheDir, "$side.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Fills the submit page, picks the photos that are given, taps 提交 and waits for the reply. */
    private fun submit(page: Activity, name: String, id: String, photos: Int = 2) {
        // Reads the page's private qiNiuToken by reflection, so submitting never starts before the
        // page has fetched that token.
        waitFor { ReflectionHelpers.getField<Any?>(page, "qiNiuToken") != null }
        type(page.view(R.id.nameClearEditText), name)
        type(page.view(R.id.identityCardClearEditText), id)
        // photos limits how many sides are picked, in order: 0 picks none, 1 only the portrait
        // side, 2 both.
        listOf("上传身份证人像面" to R.id.theFrontImageView, "上传身份证国徽面" to R.id.theBackImageView).take(photos).forEach { (side, view) ->
            val before = page.view<ImageView>(view).drawable
            pickPhoto(page, side)
            // The drawable is compared by identity with the one shown before picking, so a
            // placeholder or an earlier photo does not count as the new one.
            waitFor { page.view<ImageView>(view).drawable.let { it != null && it !== before } }
        }
        tap(page.window.decorView, "提交")
        idle()
        // The cast assumes the page is RealNameVerifySubmitPage. A closed progress dialog means
        // the submit's reply has been handled.
        waitFor { !(page as RealNameVerifySubmitPage).isProgressDialogShowing }
    }

    @Test
    fun submitUploadsBothPhotosAndSaves() {
        val phone = "13900040001"
        logIn(phone)
        val intent = openRealName()
        assertEquals(RealNameVerifySubmitPage::class.java.name, intent.component!!.className)
        ActivityScenario.launch<Activity>(intent).onActivity { page ->
            submit(page, "张三", "11010519491231002X")
            // A successful submit finishes the page and starts RealNameVerifySubmitOverPage. The
            // server then holds the name, the ID number and status "1".
            assertTrue(page.isFinishing)
        }
        val over = nextStarted()
        assertEquals(RealNameVerifySubmitOverPage::class.java.name, over.component!!.className)
        ActivityScenario.launch<Activity>(over).onActivity { assertTrue(screen(it), screen(it).startsWith("提交成功")) }
        val user = server.user(phone)
        assertEquals(listOf("张三", "11010519491231002X", "1"), listOf(user.realname, user.idcard, user.status))
    }

    @Test
    fun resultShowsFailedWithReasonThenPendingThenPassedAfterResubmitting() {
        val phone = "13900040002"
        logIn(phone)
        // The server's check rejects this ID number, so the next 实名认证 opens the result page in its
        // failed state, with the reason.
        ActivityScenario.launch<Activity>(openRealName()).onActivity { submit(it, "李四", "110105194912310021") }
        val failed = openRealName()
        assertEquals(ShowRealNameVerifyResultPage::class.java.name, failed.component!!.className)
        ActivityScenario.launch<Activity>(failed).onActivity { page ->
            waitFor { screen(page).contains("重新认证") }
            assertEquals("实名认证 | 实名认证审核失败 | 原因：身份证号码校验未通过，请核对后重新提交 | 重新认证", screen(page))
            tap(page.window.decorView, "重新认证")
            assertTrue(page.isFinishing)
        }
        val again = nextStarted()
        assertEquals(RealNameVerifySubmitPage::class.java.name, again.component!!.className)

        // After status "0" is set on the server, relaunching the same result intent shows the
        // pending text, so the page reads the state again on every launch.
        server.user(phone).status = "0"
        ActivityScenario.launch<Activity>(failed).onActivity { page ->
            waitFor { screen(page).contains("审核中") }
            assertEquals("实名认证 | 实名认证审核中... | 您的实名认证已提交审核，请耐心等待审核结果。", screen(page))
        }

        // Resubmitting with an ID the server accepts turns the same result page into 实名认证成功.
        ActivityScenario.launch<Activity>(again).onActivity { submit(it, "李四", "11010519491231002X") }
        ActivityScenario.launch<Activity>(failed).onActivity { page ->
            waitFor { screen(page).contains("成功") }
            assertEquals("实名认证 | 实名认证成功", screen(page))
        }
    }

    @Test
    fun eachMissingFieldShowsItsMessageAndSendsNothing() {
        val phone = "13900040003"
        logIn(phone)
        // Each case is a name, an ID and a number of photos to pick, with the toast it expects.
        // The cases run in order on the same page, which never finishes, and the 17-character ID
        // fails the format check.
        ActivityScenario.launch<Activity>(openRealName()).onActivity { page ->
            for ((input, message) in listOf(
                Triple("", "", 0) to "请输入您的真实姓名",
                Triple("王五", "", 0) to "请输入您的身份证",
                Triple("王五", "11010519491231002", 0) to "请输入正确的身份证",
                Triple("王五", "11010519491231002X", 0) to "请上传身份证人像面照片",
                Triple("王五", "11010519491231002X", 1) to "请上传身份证身份证国徽面照片")) {
                submit(page, input.first, input.second, input.third)
                assertEquals(message, lastToast())
            }
            assertTrue(!page.isFinishing)
        }
        // Drains every started activity and requires that none is the submit-over page. The
        // server's realname stays empty.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == RealNameVerifySubmitOverPage::class.java.name })
        assertEquals("", server.user(phone).realname)
    }
}
