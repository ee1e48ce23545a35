/*
 * Shared base of the goods-6 tests. It holds a company name and a credit code that the tests enter
 * and check, and a builder for the string bundle the pages read under TRANSMIT_BUNDLE_KEY.
 * authorizeByAccount completes the authorization page's account path, so a test can hand the
 * page's result back to whatever opened it.
 */
package com.bravadex.strategyassist.ui.tax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravadex.strategyassist.AppTest
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.CompanyTaxInvoiceAuthorizePage
import org.robolectric.Robolectric

/** Helpers of the goods-6 (tax invoice) tests. */
abstract class TaxTest : AppTest() {
    companion object {
        const val COMPANY = "北京星河科技有限公司"
        const val CODE = "91110105MA01ABCD1X"
    }

    /**
     * Each pair becomes a string entry; a later pair with the same key overwrites an earlier one.
     */
    fun extras(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    /** Runs the account path on the authorization page [intent] opens, till the page finishes. */
    fun authorizeByAccount(intent: Intent): Activity {
        val page = Robolectric.buildActivity(CompanyTaxInvoiceAuthorizePage::class.java, intent).setup().get()
        // The order ID is taken from the same bundle the page reads, so the SMS code is looked up
        // for that page's order.
        val order = intent.getBundleExtra("TRANSMIT_BUNDLE_KEY")!!.getString("KEY_ORDER_ID")!!
        page.requireViewById<View>(R.id.policyCheckBox).performClick()
        type(page.requireViewById(R.id.phoneNumberEditText), "13900000000")
        type(page.requireViewById(R.id.passwordEditText), "secret")
        tap(page.requireViewById(R.id.get_checkcode_button))
        // The server issues the code only after get_checkcode_button is tapped, so the code is
        // read from the server rather than typed ahead.
        waitFor { server.lastSmsCode(order) != null }
        type(page.requireViewById(R.id.authCodeEditText), server.lastSmsCode(order))
        tap(page.requireViewById(R.id.authorizeLayout))
        // The caller reads the result intent from the page returned here.
        waitFor { page.isFinishing }
        return page
    }
}
