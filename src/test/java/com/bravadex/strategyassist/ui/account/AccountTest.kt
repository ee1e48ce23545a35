package com.bravadex.strategyassist.ui.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bravadex.strategyassist.AppTest
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Helpers shared by the account job tests: launch started pages, tap links, find dialogs. */
abstract class AccountTest : AppTest() {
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

    /** The latest dialog on screen, once drawn. */
    fun dialog(): Dialog? = idle().let { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
}
