package com.bravadex.strategyassist.ui.account

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.server.Sign
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers shared by the account job tests: log in at the stand-in, follow started pages, tap links. */
abstract class AccountTest : AppTest() {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A signed form POST to the backend stand-in, as SignatureInterceptor sends it. */
    fun api(ep: String, vararg kv: Pair<String, String>): JsonObject {
        val p = mapOf(*kv)
        val body = FormBody.Builder().apply { p.forEach { (k, v) -> add(k, v) }; add("sign", Sign.sign(p)) }.build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/" + ep).post(body).build()).execute()
            .use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Logs [phone] in at the stand-in and stores what LoginPage.saveUserInfo stores (consent given). */
    fun logIn(phone: String): String {
        api("common/sendsms", "phone" to phone)
        val token = api("common/login", "phone" to phone, "sms_code" to server.lastSmsCode(phone), "type" to "phone")
            .getAsJsonObject("info")["token"].asString
        MMKVHelper.putBoolean("ReadPrivacyProtocolKey", true)
        MMKVHelper.putString("UserToken", token)
        MMKVHelper.putString("UserPhone", phone)
        return token
    }

    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor(20) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** Launches the page [intent] names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    /** Taps the link that covers [text] in [view]. */
    fun tapLink(view: TextView, text: String) {
        val at = view.text.indexOf(text)
        (view.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(view)
    }

    fun bundle(intent: Intent) = intent.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!

    /** Taps [view] once OnMultiClickListener's shared 500 ms window since the last tap has passed. */
    fun tap(view: View) {
        val last = OnMultiClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.getLong(null)
        Thread.sleep(maxOf(0, last + 500 - System.currentTimeMillis()))
        view.performClick()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!

    /** The latest dialog on screen, once drawn. */
    fun dialog(): Dialog? = idle().let { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
}
