package com.bravadex.strategyassist

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravadex.strategyassist.server.BackendServer
import com.bravadex.strategyassist.server.Sign
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Base of the app's tests: the backend stand-in on a free loopback port, and waits on the main looper. */
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer
        private var lastTap = 0L

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (!::server.isInitialized) {
                server = BackendServer.start(0)
                System.setProperty("strategyassist.server", server.baseUrl())
            }
        }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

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

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!
    fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    /** The first shown view under this one whose text is [text]. */
    fun View.find(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    fun type(field: View, text: String?) = (field as EditText).setText(text)

    /** The next activity the app starts, once it does. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor(20) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** A signed form POST to the backend stand-in, as SignatureInterceptor sends it. */
    fun api(endpoint: String, vararg params: Pair<String, String>): JsonObject {
        val p = mapOf(*params)
        val body = FormBody.Builder().apply { p.forEach { (k, v) -> add(k, v) }; add("sign", Sign.sign(p)) }.build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/" + endpoint).post(body).build()).execute()
            .use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Logs [phone] in by a real sendsms + login exchange and stores what LoginPage stores (consent given); [verified]: real name passed. */
    fun logIn(phone: String, verified: Boolean = false): String {
        api("common/sendsms", "phone" to phone)
        val token = api("common/login", "phone" to phone, "sms_code" to server.lastSmsCode(phone), "type" to "phone")
            .getAsJsonObject("info")["token"].asString
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        MMKVHelper.putString(MMKVHelper.KEY_USER_TOKEN, token)
        MMKVHelper.putString(MMKVHelper.KEY_USER_PHONE, phone)
        if (verified) server.user(phone).status = "1"
        return token
    }

    /** The billing stand-in leaves every order unpaid; only a test marks one paid, here. */
    fun markPaid(nid: String): Boolean = synchronized(server) {
        val order = server.order(nid)
        (order != null && order.status == "created").also { if (it) order!!.status = "paid" }
    }

    /** Lets the double-tap guards (OnMultiClickListener 500 ms, the pay button 600 ms) pass since the last tap, as the time a user takes. */
    fun waitOutTapGuard() = waitFor {
        System.currentTimeMillis() - maxOf(lastTap, ReflectionHelpers.getStaticField<Long>(OnMultiClickListener::class.java, "lastClickTime")) > 610
    }

    /** Taps [view] as a user would, never inside a double-tap guard; then lets the app react. */
    fun tap(view: View) {
        waitOutTapGuard()
        view.performClick()
        lastTap = System.currentTimeMillis()
        idle()
    }
}
