/*
 * Exercises LoginPage's code request and login against the local BackendServer. open() launches
 * the page and stores it in the field that tick, getCode and logIn act on, so open must run first
 * in each test. These helpers click directly rather than through tap(), so they skip the
 * double-tap wait and the idling. Checks on server effects therefore wait or idle on their own.
 */
package com.bravadex.strategyassist.ui.account

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sending the login SMS code and logging in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest : AccountTest() {
    private lateinit var page: LoginPage

    private fun open(page: LoginPage = launch(LoginPage::class.java)) = page.also { this.page = it }
    /**
     * performClick toggles the box, so a second tick unticks it again.
     */
    private fun tick() = page.view<android.view.View>(R.id.policyCheckBox).performClick()
    private fun getCode() = page.view<CheckCodeTextView>(R.id.checkCodeView).performClickSelf()
    private fun logIn() = page.view<android.view.View>(R.id.loginButton).performClick()

    @Test
    fun validPhoneWithPolicyTickedGetsACode() {
        open()
        type(page.view(R.id.phoneEditText), "13970070501")
        tick()
        getCode()
        waitFor { lastToast() == "验证码已发送" }
        assertNotNull(server.lastSmsCode("13970070501"))
    }

    @Test
    fun shortPhoneOrUntickedPolicySendsNoCode() {
        open()
        tick()
        // Both an empty number and a ten-digit one get the phone-format toast; the record is reset
        // each round so the assertion sees this round's toast.
        for (phone in listOf("", "1397007050")) {
            ShadowToast.reset()
            type(page.view(R.id.phoneEditText), phone)
            getCode()
            assertEquals("请输入正确的手机号码！", lastToast())
        }
        // This second tick unticks the policy, so a valid number now gets the consent toast
        // instead of a code.
        tick()
        type(page.view(R.id.phoneEditText), "13970070502")
        getCode()
        assertEquals("请先勾选同意《用户协议》《隐私协议》", lastToast())
        // Lets any request that was sent anyway reach the server before the null checks.
        idle()
        assertNull(server.lastSmsCode("1397007050"))
        assertNull(server.lastSmsCode("13970070502"))
    }

    @Test
    fun rightCodeStoresTokenAndPhoneAndOpensTheWaitingPage() {
        // With consent stored, SplashPage goes straight on to LoginPage, which is then launched
        // from that intent with whatever the splash put in it.
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        launch(SplashPage::class.java)
        open(launch(nextStarted()) as LoginPage)
        type(page.view(R.id.phoneEditText), "13970070503")
        tick()
        getCode()
        // The code reaches the server asynchronously, so the test waits on the server rather than
        // on a toast.
        waitFor { server.lastSmsCode("13970070503") != null }
        type(page.view(R.id.authCodeEditText), server.lastSmsCode("13970070503"))
        logIn()
        assertEquals(MainPageActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(page.isFinishing)
        val token = MMKVHelper.getSting("UserToken")
        assertEquals("13970070503", MMKVHelper.getSting("UserPhone"))
        // The stored token must be one the backend accepts: user/info must answer 2000 for it.
        assertEquals("2000", api("user/info", "token" to token)["code"].asString)
    }

    @Test
    fun wrongCodeShowsTheServerMessageAndStoresNothing() {
        open()
        // Sending a code through the API leaves a real one on the server, so 000000 is checked as
        // a mismatch.
        api("common/sendsms", "phone" to "13970070504")
        type(page.view(R.id.phoneEditText), "13970070504")
        tick()
        type(page.view(R.id.authCodeEditText), "000000")
        logIn()
        waitFor { lastToast() == "验证码错误或已过期" }
        // The elvis treats a missing token and an empty one alike as nothing stored.
        assertEquals("", MMKVHelper.getSting("UserToken") ?: "")
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(page.isFinishing)
        assertNull(server.user("13970070504"))
    }

    @Test
    fun missingInputsShowTheirMessages() {
        open()
        // Checks run in order: consent, then phone, then code. Each step fills one gap and reveals
        // the next message.
        logIn()
        assertEquals("请同意服务条款", lastToast())
        tick()
        logIn()
        assertEquals("请输入您的手机号码", lastToast())
        type(page.view(R.id.phoneEditText), "13970070505")
        logIn()
        assertEquals("请输入验证码", lastToast())
        idle()
        assertNull(server.user("13970070505"))
    }
}
