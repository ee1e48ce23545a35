package com.bravadex.strategyassist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravadex.strategyassist.server.BackendServer
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Base of the app's tests: the backend stand-in on a free loopback port, and waits on the main looper. */
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (!::server.isInitialized) {
                server = BackendServer.start(0)
                System.setProperty("strategyassist.server", server.baseUrl())
            }
        }
    }

    /** Pages of earlier tests stay subscribed to the process-wide EventBus; each test gets a fresh one. */
    @Before
    fun freshEventBus() = EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)

    /** Runs the main looper (and its clock) until [done] holds; fails after [seconds]. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun idle(millis: Long = 500) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); true }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The texts a view tree shows, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView).joinToString(" | ")
}
