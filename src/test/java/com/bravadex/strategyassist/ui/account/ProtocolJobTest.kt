/*
 * Checks the policy links on three screens. Each link is a ClickableSpan found by its text, and
 * tapping it must start ProtocolWebViewActivity with a backend doc URL and a title in the
 * transmitted bundle. opens() does the tap and the checks and returns the intent, so a test can
 * launch that page and inspect its WebView.
 */
package com.bravadex.strategyassist.ui.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.mine.setting.LogoutExplainPage
import com.bravadex.strategyassist.ui.protocol.ProtocolWebViewActivity
import com.bravadex.strategyassist.ui.splash.SplashPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each policy link asks the stand-in for its document and opens ProtocolWebViewActivity on that URL. */
@RunWith(RobolectricTestRunner::class)
class ProtocolJobTest : AccountTest() {

    /** Taps the link and checks the protocol page it starts; returns that Intent. */
    private fun opens(view: TextView, link: String, docId: String, title: String): Intent {
        tapLink(view, link)
        val next = nextStarted()
        assertEquals(ProtocolWebViewActivity::class.java.name, next.component!!.className)
        // The URL is the server base plus doc/ and the id the caller passes, such as 9 giving
        // baseUrl + "doc/9".
        assertEquals(server.baseUrl() + "doc/" + docId, bundle(next).getString("keywebviewurl"))
        assertEquals(title, bundle(next).getString("keywebviewtitle"))
        return next
    }

    @Test
    fun loginLinksOpenUserAgreementAndPrivacyPolicy() {
        val text = launch(LoginPage::class.java).view<TextView>(R.id.policyCheckBoxText)
        opens(text, "《用户协议》", "2", "用户协议")
        val page = launch(opens(text, "《隐私协议》", "9", "隐私协议"))
        // The launched page must actually load that URL in its WebView and show the title on
        // screen.
        assertEquals(server.baseUrl() + "doc/9", shadowOf(page.view<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(screen(page).contains("隐私协议"))
    }

    @Test
    fun splashSheetAndExitDialogLinkToThePolicies() {
        val splash = launch(SplashPage::class.java)
        // The policy sheet is inflated after launch, so the test waits until its text view exists.
        waitFor { splash.findViewById<View>(R.id.policyContentTextView) != null }
        val sheet = splash.view<TextView>(R.id.policyContentTextView)
        opens(sheet, "《隐私协议》", "9", "隐私协议")
        opens(sheet, "《用户协议》", "2", "用户协议")
        // Disagree opens the exit dialog, and its own text carries a privacy link too.
        splash.view<View>(R.id.disagreeTextView).performClick()
        opens(dialog()!!.view(R.id.policyExitText), "《隐私协议》", "9", "隐私协议")
    }

    @Test
    fun logoutExplainLinkOpensTheDeletionNotice() {
        logIn("13970070701")
        val page = launch(LogoutExplainPage::class.java)
        opens(page.view(R.id.protocolTextView), "《质策账户删除须知》", "6", "质策账户删除须知")
    }
}
