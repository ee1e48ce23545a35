/*
 * Covers three ways a session ends: logging out from Settings, deleting the account from Account
 * Security with an SMS code, and the backend rejecting a revoked token on the main page. Each path
 * ends in restartsLoggedOut. That helper checks the SplashPage restart intent and its flags, the
 * cleared MMKV user keys with consent kept, and that the relaunched splash starts LoginPage.
 */
package com.bravadex.strategyassist.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.mine.setting.AccountSecurityPage
import com.bravadex.strategyassist.ui.mine.setting.LogoutExplainPage
import com.bravadex.strategyassist.ui.mine.setting.LogoutPage
import com.bravadex.strategyassist.ui.mine.setting.SettingPage
import com.bravadex.strategyassist.ui.mine.view.ExitAppDialog
import com.bravadex.strategyassist.ui.mine.view.LogoutAppDialog
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView
import com.bravadex.strategyassist.widget.inputbox.ClearEditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log out, log off (delete the account), and token expiry: each restarts at SplashPage, then the login page. */
@RunWith(RobolectricTestRunner::class)
class LogoutJobTest : AccountTest() {

    /** The user's data is gone but the consent kept; the restarted splash goes to the login page. */
    private fun restartsLoggedOut(from: Activity) {
        val splash = nextStarted()
        assertEquals(SplashPage::class.java.name, splash.component!!.className)
        // Both NEW_TASK and CLEAR_TOP must be set on the restart intent.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(from.isFinishing)
        // getSting may give null for a removed key; the elvis treats null and empty alike.
        assertEquals("", MMKVHelper.getSting("UserToken") ?: "")
        assertEquals("", MMKVHelper.getSting("UserPhone") ?: "")
        assertEquals("", MMKVHelper.getSting("KeyIsReadMode") ?: "")
        assertTrue(MMKVHelper.getBoolean("ReadPrivacyProtocolKey"))
        // Because consent is kept, the relaunched splash skips the policy sheet and starts
        // LoginPage.
        launch(splash)
        assertEquals(LoginPage::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun logOutRevokesTheTokenAndRestarts() {
        val token = logIn("13970070801")
        // Set beforehand so that restartsLoggedOut shows the logout really clears it.
        MMKVHelper.putString("KeyIsReadMode", "1")
        val settings = launch(SettingPage::class.java)
        assertTrue(screen(settings).contains("13970070801"))
        tap(settings.view(R.id.exitAppButton))
        // dialog() idles first and then returns the showing ExitAppDialog. Its confirm button
        // shares the id exitAppButton with the settings button.
        val confirm = dialog() as ExitAppDialog
        confirm.view<View>(R.id.exitAppButton).performClick()
        waitFor { lastToast() == "已退出登录" }
        restartsLoggedOut(settings)
        // After logout the old token gets 4001 from user/info, while the account itself stays on
        // the backend.
        assertEquals("4001", api("user/info", "token" to token)["code"].asString)
        assertNotNull(server.user("13970070801"))
    }

    @Test
    fun logOffWithTheSmsCodeDeletesTheAccountAndRestarts() {
        logIn("13970070802")
        val security = launch(AccountSecurityPage::class.java)
        assertTrue(screen(security).contains("13970070802"))
        tap(security.view(R.id.logoutLayout))
        // Each page in the chain is expected to show the logged-in phone.
        val explain = launch(nextStarted()) as LogoutExplainPage
        assertTrue(screen(explain).contains("13970070802"))
        tap(explain.view(R.id.nextStepButton))
        val page = launch(nextStarted()) as LogoutPage
        page.view<CheckCodeTextView>(R.id.checkCodeView).performClickSelf()
        waitFor { lastToast() == "验证码已发送" }
        page.view<ClearEditText>(R.id.authCodeEditText).setText(server.lastSmsCode("13970070802"))
        tap(page.view(R.id.confirmButton))
        (dialog() as LogoutAppDialog).view<View>(R.id.logoutAppButton).performClick()
        // The request only goes out after the LogoutAppDialog confirmation; the account is then
        // gone from the backend.
        waitFor { lastToast() == "账号已注销" }
        assertNull(server.user("13970070802"))
        restartsLoggedOut(page)
    }

    @Test
    fun logOffNeedsTheRightCode() {
        logIn("13970070803")
        val page = launch(LogoutPage::class.java)
        // With no code, the prompt toast appears and no confirmation dialog opens.
        tap(page.view(R.id.confirmButton))
        assertEquals("请输入验证码", lastToast())
        assertNull(dialog())
        api("common/sendsms", "phone" to "13970070803")
        page.view<ClearEditText>(R.id.authCodeEditText).setText("000000")
        tap(page.view(R.id.confirmButton))
        (dialog() as LogoutAppDialog).view<View>(R.id.logoutAppButton).performClick()
        // A wrong code gets past the confirmation dialog, but the server's error keeps the
        // account, the stored phone and the page.
        waitFor { lastToast() == "验证码错误或已过期" }
        assertNotNull(server.user("13970070803"))
        assertEquals("13970070803", MMKVHelper.getSting("UserPhone"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun expiredTokenOnTheMainPageRestarts() {
        val token = logIn("13970070804")
        // Revoking the token through the API leaves MMKV holding a dead token. Switching to the
        // mine tab must then lead to the restart.
        api("user/logout", "token" to token)
        val main = launch(MainPageActivity::class.java)
        idle()
        main.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_mine
        restartsLoggedOut(main)
    }
}
