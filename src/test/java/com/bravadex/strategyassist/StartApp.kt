/*
 * Launches the app's launcher activity under Robolectric against the local BackendServer. It then
 * prints which activity came up, the texts its screen shows, and the activity it starts next, if
 * any.
 */
package com.bravadex.strategyassist

import android.app.Activity
import androidx.test.core.app.ActivityScenario
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command (README): launches the app as Android does and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTest() {
    @Test
    fun start() {
        println("StrategyAssist: ${app.javaClass.name}, backend stand-in at ${server.baseUrl()}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            var activity: Activity? = null
            scenario.onActivity { activity = it }
            // Each round is one 100 ms step of the looper clock plus 100 ms of real sleep, so
            // about three seconds of each pass before the screen is read.
            repeat(30) { idle(100); Thread.sleep(100) }
            val next = shadowOf(app).nextStartedActivity
            println("Screen of ${activity!!.javaClass.simpleName}: ${screen(activity!!)}")
            if (next != null) println("It goes on to: ${next.component?.className}")
        }
    }
}
