/*
 * Tests MainPageActivity's start-up choice between the upgrade dialog and an interstitial ad. The
 * choice depends on the version the backend offers against the installed 1.0.0, the backend's ad
 * flag, and the last ad time kept in MMKV. Whether an ad was asked for is read from the private
 * easyInterstitial field by reflection. restore() resets the offered version, the ad flag and the
 * RxJava scheduler hooks after each test, since the server and the plugins are global.
 */
package com.bravadex.strategyassist.ui.account

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.maintab.MainPageActivity
import com.bravadex.strategyassist.ui.maintab.dialog.UpgradeAppDialog
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The upgrade dialog and the interstitial ad on the main page (installed versionName 1.0.0). */
@RunWith(RobolectricTestRunner::class)
class UpgradeAdJobTest : AccountTest() {

    @After
    fun restore() {
        server.setOfferedVersion("1.0.0")
        server.adStatus = "0"
        RxJavaPlugins.reset()
    }

    /** Opens the main page with the HTTP calls run in place, so that all answers are in once the looper is idle. */
    private fun mainPage(): MainPageActivity {
        // Trampoline runs each io-scheduled task on the calling thread, so the HTTP calls finish
        // within launch and idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        return launch(MainPageActivity::class.java).also { idle() }
    }

    /** Whether the main page asked the ad SDK stand-in for an interstitial. */
    private fun adAsked(main: MainPageActivity) =
        MainPageActivity::class.java.getDeclaredField("easyInterstitial").apply { isAccessible = true }.get(main) != null

    @Test
    fun newerVersionShowsUpgradeDialogWhoseButtonDownloadsTheFile() {
        logIn("13970070301")
        server.setOfferedVersion("1.0.1")
        // Launched without mainPage(), so the dialog shows up asynchronously and is waited for.
        val main = launch(MainPageActivity::class.java)
        waitFor { dialog() is UpgradeAppDialog }
        // The download goes to the external files directory, or to the cache directory when there
        // is none.
        val file = File(app.getExternalFilesDir(null) ?: app.cacheDir, "ziceapp.apk")
        dialog()!!.view<View>(R.id.upgradeButton).performClick()
        waitFor { file.exists() && file.readText() == "PK\u0003\u0004 stand-in apk 1.0.1.apk" }
        // While an upgrade is offered, no ad is asked for.
        assertEquals(false, adAsked(main))
    }

    @Test
    fun sameOrOlderVersionShowsNoDialogAndGoesOnToTheAd() {
        logIn("13970070302")
        server.adStatus = "1"
        for (version in listOf("1.0.0", "0.9.9")) {
            server.setOfferedVersion(version)
            val main = mainPage()
            assertNull(dialog())
            assertEquals(true, adAsked(main))
            // Asking for the ad does not record a show time; the key stays 0.
            assertEquals(0L, MMKVHelper.getLong("KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME"))
            main.view<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_mine
            // Selecting the mine tab moves the pager to page index 3.
            assertEquals(3, main.view<ViewPager2>(R.id.contentViewPager).currentItem)
        }
    }

    @Test
    fun adIsAskedOnlyWhenGenadSaysSoAndNotYetToday() {
        logIn("13970070303")
        assertEquals(false, adAsked(mainPage()))
        server.adStatus = "1"
        MMKVHelper.putLong("KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME", System.currentTimeMillis())
        // The ad flag is on, but an ad was shown just now, so none is asked for.
        assertEquals(false, adAsked(mainPage()))
        MMKVHelper.putLong("KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME", System.currentTimeMillis() - 86_400_000)
        // A stamp 86,400,000 ms (one day) old counts as not yet today, so the ad is asked for.
        assertEquals(true, adAsked(mainPage()))
    }
}
