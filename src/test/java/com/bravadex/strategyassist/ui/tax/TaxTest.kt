package com.bravadex.strategyassist.ui.tax

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.server.Sign
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.CompanyTaxInvoiceAuthorizePage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Helpers of the goods-6 (tax invoice) tests. */
abstract class TaxTest : AppTest() {
    companion object {
        const val COMPANY = "北京星河科技有限公司"
        const val CODE = "91110105MA01ABCD1X"
        private var lastTap = 0L
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Clicks as a user would: never inside OnMultiClickListener's 500 ms window. */
    fun tap(v: View) {
        settle()
        lastTap = System.currentTimeMillis()
        v.performClick()
    }

    /** Lets OnMultiClickListener's window pass, as the time a user takes. */
    fun settle() = waitFor { System.currentTimeMillis() - lastTap > 550 }

    fun type(v: View, text: String) = (v as EditText).setText(text)

    /** A signed form post to the backend stand-in, as the app's client sends it. */
    fun api(ep: String, vararg kv: Pair<String, String>): JsonObject {
        val p = mapOf(*kv)
        val c = URL(server.baseUrl() + "v1/" + ep).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { out ->
            out.write((p + ("sign" to Sign.sign(p))).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** Logs in by a real SMS exchange, stores what LoginPage stores, and passes real-name review. */
    fun login(phone: String): String {
        api("common/sendsms", "phone" to phone)
        val token = api("common/login", "phone" to phone, "type" to "phone", "sms_code" to server.lastSmsCode(phone))
            .getAsJsonObject("info")["token"].asString
        MMKVHelper.putString("UserToken", token)
        MMKVHelper.putString("UserPhone", phone)
        server.user(phone).status = "1"
        return token
    }

    fun extras(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    /** Runs the account path on the authorization page [intent] opens, till the page finishes. */
    fun authorizeByAccount(intent: Intent): Activity {
        val page = Robolectric.buildActivity(CompanyTaxInvoiceAuthorizePage::class.java, intent).setup().get()
        val order = intent.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("KEY_ORDER_ID")!!
        page.requireViewById<View>(R.id.policyCheckBox).performClick()
        type(page.requireViewById(R.id.phoneNumberEditText), "13900000000")
        type(page.requireViewById(R.id.passwordEditText), "secret")
        tap(page.requireViewById(R.id.get_checkcode_button))
        waitFor { server.lastSmsCode(order) != null }
        type(page.requireViewById(R.id.authCodeEditText), server.lastSmsCode(order))
        tap(page.requireViewById(R.id.authorizeLayout))
        waitFor { page.isFinishing }
        return page
    }
}
