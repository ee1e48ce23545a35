package com.bravadex.strategyassist.ui.query

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.been.BaseResult
import com.bravadex.strategyassist.been.login.LoginResult
import com.bravadex.strategyassist.ui.login.data.LoginViewModel
import com.bravadex.strategyassist.ui.query.authorization.ActivityQuerySignature
import com.bravadex.strategyassist.ui.query.authorization.QueryAuthorizeActivity
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener
import com.bravadex.strategyassist.widget.dialog.NetworkProgressDialog
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** What the query tests share: a logged-in, real-name-verified user and the pages the query chain opens. */
abstract class QueryTest : AppTest() {
    companion object {
        private var lastTap = 0L
    }

    /** Wall-clock time of the last tap, by the test or by the app itself (performClick after a share or payment). */
    private fun lastTap() = maxOf(lastTap, OnMultiClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.getLong(null))

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Logs in through the app's own login calls and stores what LoginPage stores; real name passed unless [verified] is false. */
    fun login(phone: String, verified: Boolean = true) {
        val vm = LoginViewModel(app)
        var sent: BaseResult? = null
        vm.getAuthCode(phone).observeForever { sent = it }
        waitFor { sent != null }
        var res: LoginResult? = null
        vm.requestLoginByAuthCode(mapOf("phone" to phone, "sms_code" to server.lastSmsCode(phone), "type" to "phone")).observeForever { res = it }
        waitFor { res != null }
        MMKVHelper.putString(MMKVHelper.KEY_USER_TOKEN, res!!.info.token)
        MMKVHelper.putString(MMKVHelper.KEY_USER_PHONE, phone)
        if (verified) server.user(phone).status = "1"
    }

    /** Opens a page the way the home card does (NavigationUtil with KEY_ID and KEY_TITLE). */
    fun <T : Activity> open(page: Class<T>, goodsId: String, title: String): ActivityController<T> =
        Robolectric.buildActivity(page, Intent(app, page).putExtra("TRANSMIT_BUNDLE_KEY", Bundle().apply {
            putString("KEY_ID", goodsId)
            putString("KEY_TITLE", title)
        })).setup()

    fun <T : Activity> launch(intent: Intent, page: Class<T>): T {
        assertEquals(page.name, intent.component?.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /** The activity the app started last (Robolectric hands them out latest first). */
    fun next(): Intent {
        var i: Intent? = null
        waitFor { i = shadowOf(app).nextStartedActivity; i != null }
        return i!!
    }

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    fun type(a: Activity, id: Int, text: String) = a.view<EditText>(id).setText(text)

    /** Taps a view; OnMultiClickListener (and the pay button) drop taps within 500 (600) ms, wall clock, of the last one. */
    fun click(a: Activity, id: Int) {
        waitFor { System.currentTimeMillis() - lastTap() > 610 }
        a.view<View>(id).performClick()
        lastTap = System.currentTimeMillis()
    }

    fun waitToast(text: String) = waitFor { lastToast() == text }

    /** Waits until no request of the page is pending (its progress dialog is gone). */
    fun settle() = waitFor { ShadowDialog.getShownDialogs().none { it.isShowing && it is NetworkProgressDialog } }

    fun fill(page: Activity, name: String, idCard: String) {
        settle()
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = true
        type(page, R.id.nameEditText, name)
        type(page, R.id.identityCardEditText, idCard)
    }

    /** The user leaves the page (share sheet, WeChat) and comes back. */
    fun comeBack(c: ActivityController<*>) {
        waitFor { System.currentTimeMillis() - lastTap() > 610 }
        c.pause().resume()
    }

    /** After a passed search: the report page opened over a fresh query page; returns the report page's intent. */
    fun reportOpened(page: Class<*>): Intent {
        val report = next()
        assertEquals(QueryDetailsWebActivity::class.java.name, report.component?.className)
        assertEquals(page.name, next().component?.className)
        return report
    }

    /** The report the stand-in serves at the address the report page was given. */
    fun reportText(report: Intent) = URL(report.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("keywebviewurl")).readText()

    /** Signs the letter the query page opened: letter, signature pad strokes, upload, save; hands the result back. */
    fun signLetter(query: Activity, request: Intent) {
        val letter = launch(request, QueryAuthorizeActivity::class.java)
        click(letter, R.id.signatureLayout)
        val padIntent = next()
        val pad = launch(padIntent, ActivityQuerySignature::class.java)
        stroke(pad.view(R.id.paintView))
        click(pad, R.id.confirmTextView)
        waitFor { pad.isFinishing }
        shadowOf(letter).receiveResult(padIntent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        click(letter, R.id.bottomSubmitLayout)
        waitFor { letter.isFinishing }
        shadowOf(query).receiveResult(request, shadowOf(letter).resultCode, shadowOf(letter).resultIntent)
    }

    fun stroke(v: View) {
        var t = 0L
        fun ev(action: Int, x: Float, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, t++, action, x, y, 0))
        ev(MotionEvent.ACTION_DOWN, 10f, 10f)
        ev(MotionEvent.ACTION_MOVE, 40f, 30f)
        ev(MotionEvent.ACTION_MOVE, 80f, 20f)
        ev(MotionEvent.ACTION_UP, 90f, 40f)
    }
}
