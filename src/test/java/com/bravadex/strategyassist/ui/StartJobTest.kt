package com.bravadex.strategyassist.ui

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobTest : AppTest() {
    private fun nextPageAfterSplash(): String? {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ActivityScenario.launch(SplashPage::class.java).use {
            var next: android.content.Intent? = null
            waitFor(20) { next = shadowOf(app).nextStartedActivity; next != null }
            return next!!.component!!.className
        }
    }

    @Test
    fun withConsentAndNoTokenGoesToLogin() {
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        assertEquals(LoginPage::class.java.name, nextPageAfterSplash())
    }

    @Test
    fun withTokenGoesToMainPage() {
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        MMKVHelper.putString(MMKVHelper.KEY_USER_TOKEN, "some-token")
        assertEquals(MainPageActivity::class.java.name, nextPageAfterSplash())
    }
}
