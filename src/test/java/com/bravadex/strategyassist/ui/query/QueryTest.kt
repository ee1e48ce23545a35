package com.bravadex.strategyassist.ui.query

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.query.authorization.ActivityQuerySignature
import com.bravadex.strategyassist.ui.query.authorization.QueryAuthorizeActivity
import com.bravadex.strategyassist.ui.query.details.QueryDetailsWebActivity
import com.bravadex.strategyassist.widget.dialog.NetworkProgressDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** What the query tests share: the pages the query chain opens, and filling and signing them. */
abstract class QueryTest : AppTest() {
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

    fun waitToast(text: String) = waitFor { lastToast() == text }

    /** Waits until no request of the page is pending (its progress dialog is gone). */
    fun settle() = waitFor { ShadowDialog.getShownDialogs().none { it.isShowing && it is NetworkProgressDialog } }

    fun fill(page: Activity, name: String, idCard: String) {
        settle()
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = true
        type(page.view(R.id.nameEditText), name)
        type(page.view(R.id.identityCardEditText), idCard)
    }

    /** The user leaves the page (share sheet, WeChat) and comes back. */
    fun comeBack(c: ActivityController<*>) {
        waitOutTapGuard()
        c.pause().resume()
    }

    /** After a passed search: the report page opened over a fresh query page; returns the report page's intent. */
    fun reportOpened(page: Class<*>): Intent {
        val report = nextStarted()
        assertEquals(QueryDetailsWebActivity::class.java.name, report.component?.className)
        assertEquals(page.name, nextStarted().component?.className)
        return report
    }

    /** The report the stand-in serves at the address the report page was given. */
    fun reportText(report: Intent) = URL(report.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("keywebviewurl")).readText()

    /** Signs the letter the query page opened: letter, signature pad strokes, upload, save; hands the result back. */
    fun signLetter(query: Activity, request: Intent) {
        val letter = launch(request, QueryAuthorizeActivity::class.java)
        tap(letter.view(R.id.signatureLayout))
        val padIntent = nextStarted()
        val pad = launch(padIntent, ActivityQuerySignature::class.java)
        stroke(pad.view(R.id.paintView))
        tap(pad.view(R.id.confirmTextView))
        waitFor { pad.isFinishing }
        shadowOf(letter).receiveResult(padIntent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        tap(letter.view(R.id.bottomSubmitLayout))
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
