/*
 * Tests SplashPage on start. With consent stored, it copies the server's version-publish and ad
 * flags into MMKV and moves on to LoginPage; without consent, it shows the policy sheet and waits.
 * Agreeing stores consent, starts LoginPage with MainPageActivity as the onward intent, and
 * initialises OpenInstall but not the ad SDK; disagreeing opens an exit dialog. A test that
 * changes server flags resets them in finally, because the server is shared by every test in the
 * JVM.
 */
package com.bravadex.strategyassist.ui.account

import android.content.Intent
import android.view.View
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.application.StrategyAssistApplication
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.ui.splash.dialog.DialogPrivacyPolicyExit
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (server flags, splash ad stand-in) and the consent on first start. */
@RunWith(RobolectricTestRunner::class)
class SplashConsentJobTest : AccountTest() {

    private fun policySheet(splash: SplashPage): View {
        // The sheet appears some time after launch, so the test waits for its layout first.
        waitFor { splash.findViewById<View>(R.id.layoutPrivacyPolicy) != null }
        return splash.view(R.id.layoutPrivacyPolicy)
    }

    @Test
    fun startStoresVersionCheckAndGenadAnswersAndPassesTheAdlessSplashAd() {
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        // Both server flags are set to 1, and the matching MMKV keys must come back as 1.
        server.setVersionPublish("1")
        server.adStatus = "1"
        try {
            val splash = launch(SplashPage::class.java)
            assertEquals(LoginPage::class.java.name, nextStarted().component!!.className)
            assertEquals("1", MMKVHelper.getSting("KeyIsReadMode"))
            assertEquals("1", MMKVHelper.getSting("KEYLOADINGVALUE"))
            // The ad area is shown, yet the splash still moves on to login and finishes.
            assertEquals(View.VISIBLE, splash.view<View>(R.id.adsOtherLayout).visibility)
            assertTrue(splash.isFinishing)
        } finally {
            server.setVersionPublish("0")
            server.adStatus = "0"
        }
    }

    @Test
    fun answersWithoutAdOrReadModeReplaceTheFlagsOfAnEarlierStart() {
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        // Stale flags from an earlier start; the server's default answers must leave both keys
        // empty.
        MMKVHelper.putString("KEYLOADINGVALUE", "1")
        MMKVHelper.putString("KeyIsReadMode", "1")
        val splash = launch(SplashPage::class.java)
        assertEquals(LoginPage::class.java.name, nextStarted().component!!.className)
        // Waited on rather than read at once, since the answers may land after the login start.
        waitFor { MMKVHelper.getSting("KEYLOADINGVALUE") == "" && MMKVHelper.getSting("KeyIsReadMode") == "" }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstStartShowsPolicySheetAndAgreeStoresConsentAndGoesOn() {
        val splash = launch(SplashPage::class.java)
        val sheet = policySheet(splash)
        assertTrue(screen(splash).contains("用户协议和隐私政策"))
        // Nothing starts until the user answers the sheet.
        assertNull(shadowOf(app).nextStartedActivity)
        splash.view<View>(R.id.agreeTextView).performClick()
        val login = nextStarted()
        assertEquals(LoginPage::class.java.name, login.component!!.className)
        // The intent LoginPage should continue to travels under TRANSMIT_INTENT_KEY and must point
        // at MainPageActivity.
        val target = login.getParcelableExtra("TRANSMIT_INTENT_KEY", Intent::class.java)!!
        assertEquals(MainPageActivity::class.java.name, target.component!!.className)
        assertEquals(View.GONE, sheet.visibility)
        assertTrue(MMKVHelper.getBoolean("ReadPrivacyProtocolKey"))
        val application = StrategyAssistApplication.getInstance()
        assertTrue(application.isOpenInstallInitialized)
        assertFalse("no ad SDK before a later start", application.isYFAdsSDKInitialized)
        // Umeng's init shows its failure toast from a thread of its own: let that thread run.
        Thread.sleep(500)
        assertNull(lastToast())
    }

    @Test
    fun disagreeOpensExitDialogWhoseExitClosesTheApp() {
        val splash = launch(SplashPage::class.java)
        policySheet(splash)
        splash.view<View>(R.id.disagreeTextView).performClick()
        val exit = dialog() as DialogPrivacyPolicyExit
        // tvKnown only dismisses the dialog; the splash stays open.
        exit.view<View>(R.id.tvKnown).performClick()
        assertFalse(exit.isShowing)
        assertFalse(splash.isFinishing)
        splash.view<View>(R.id.disagreeTextView).performClick()
        // A second disagree shows the same dialog instance again.
        assertSame(exit, dialog())
        exit.view<View>(R.id.exitApp).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(exit.isShowing)
        // Exiting finishes the splash without storing consent or starting anything.
        assertFalse(MMKVHelper.getBoolean("ReadPrivacyProtocolKey"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
