package com.bravadex.strategyassist.ui

import androidx.test.core.app.ActivityScenario
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.ui.login.LoginPage
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.splash.SplashPage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobTest : AppTest() {
    private fun nextPageAfterSplash(): String? = ActivityScenario.launch(SplashPage::class.java).use { nextStarted().component!!.className }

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
