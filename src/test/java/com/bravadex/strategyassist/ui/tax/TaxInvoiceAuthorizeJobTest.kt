/*
 * Tests CompanyTaxInvoiceAuthorizePage, which authorizes a goods-6 tax-invoice order either by
 * e-tax phone, password and SMS code, or by a QR code the tax app scans. page() logs in, has the
 * server create an order for channel beijing, and builds the intent a query page would send;
 * open() then starts the page. The QR path reads the bitmap out of the image view, decodes it with
 * ZXing, and fetches the decoded address with a credit code as the tax app would. Success shows as
 * RESULT_OK with the order id and the server's order state "authorized"; failures keep the page
 * open.
 */
package com.bravadex.strategyassist.ui.tax

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.authorize.CompanyTaxInvoiceAuthorizePage
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** E-tax authorization of a goods-6 order, by account + SMS or by the tax app's QR scan. */
@RunWith(RobolectricTestRunner::class)
class TaxInvoiceAuthorizeJobTest : TaxTest() {
    /**
     * Overwritten by every page() call. In the last test, lastSmsCode(order) therefore asks about
     * the second page's order.
     */
    private lateinit var order: String

    /** Opens the page for a fresh order of [phone], with the extras the query page gives it. */
    private fun page(phone: String, code: String = CODE): Intent {
        val token = logIn(phone, verified = true)
        // The new order id is read from the info object of the server's reply.
        order = api("qext/qs-generate-order", "token" to token, "channel_key" to "beijing").getAsJsonObject("info")["order_id"].asString
        return Intent(app, CompanyTaxInvoiceAuthorizePage::class.java).putExtra("TRANSMIT_BUNDLE_KEY", extras(
            "KEY_ID" to "6", "KEY_CHANNEL_KEY" to "beijing", "KEY_CHANNEL_VALUE" to "北京", "KEY_ORDER_ID" to order, "KEY_NAME" to COMPANY, "KEY_ID_CARD" to code))
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(CompanyTaxInvoiceAuthorizePage::class.java, intent).setup().get()

    /** Opens the QR tab; returns the address its QR image encodes. */
    private fun qrTab(page: Activity): String {
        // The QR tab is the tab layout's second child, at index 1.
        tap(page.requireViewById<ViewGroup>(R.id.tabLayout).getChildAt(1))
        var url: String? = null
        // decode stays null until the image view holds a BitmapDrawable, so this waits for the
        // first code.
        waitFor { url = decode(page); url != null }
        return url!!
    }

    private fun decode(page: Activity): String? {
        val bmp = (page.requireViewById<ImageView>(R.id.qrCodeImageView).drawable as? BitmapDrawable)?.bitmap ?: return null
        // getPixels fills packed ARGB ints row by row with a stride of the bitmap width.
        // RGBLuminanceSource takes them in that layout before HybridBinarizer turns them into
        // black and white for the reader.
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    /** The tax app scanning the code while logged in as the company [code]. */
    private fun scan(url: String, code: String) = URL("$url?credit_code=$code").readText()

    @Test
    fun accountAndSmsCodeAuthorizeTheOrder() {
        val page = authorizeByAccount(page("13600000611"))
        // The page shows the channel value, company name and credit code it was given as extras,
        // with their labels.
        assertEquals(listOf("企业所属地：北京", "企业全称：$COMPANY", "统一社会信用代码：$CODE"),
            listOf(R.id.checkedTaxChannelTextView, R.id.companyNameTextView, R.id.creditIdentifierTextView).map { page.requireViewById<TextView>(it).text.toString() })
        val result = shadowOf(page).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("6", result.getStringExtra("KEY_ID"))
        assertEquals(order, result.getStringExtra("KEY_ORDER_ID"))
        // The server also stores the credit code the order was authorized for.
        assertEquals("authorized", server.taxOrder(order).state)
        assertEquals(CODE, server.taxOrder(order).creditCode)
    }

    @Test
    fun qrCodeScannedForTheOrdersCompanyAuthorizes() {
        val page = open(page("13600000612"))
        val url = qrTab(page)
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.qrCodeLayout).visibility)
        // Scanning with the order's own credit code authorizes it. The page then toasts 授权成功 and
        // finishes with the order id.
        scan(url, CODE)
        waitFor { page.isFinishing }
        assertEquals("授权成功", lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(order, shadowOf(page).resultIntent.getStringExtra("KEY_ORDER_ID"))
        assertEquals("authorized", server.taxOrder(order).state)
    }

    @Test
    fun qrCodeScannedForAnotherCompanyFailsAndGivesANewCode() {
        val page = open(page("13600000613"))
        val url = qrTab(page)
        // A different company's code is refused with the switch-company message. The page then
        // shows a new address and stays open.
        scan(url, "91310104MA1K3JKL3A")
        waitFor { lastToast() == "授权失败，请在税务APP首页【切换】企业后扫码" }
        waitFor { decode(page) != url }
        assertFalse(page.isFinishing)
    }

    @Test
    fun expiredQrCodeIsReplaced() {
        // A 1 ms lifetime makes the first code expire at once, so the page must fetch a new one by
        // itself. The finally block restores 120 000 ms, two minutes, even when the test fails.
        server.qrTtlMillis = 1
        try {
            val page = open(page("13600000614"))
            val url = qrTab(page)
            waitFor { decode(page) != url }
            assertFalse(page.isFinishing)
        } finally {
            server.qrTtlMillis = 120_000
        }
    }

    @Test
    fun tappingRefreshGivesANewCode() {
        val page = open(page("13600000619"))
        val url = qrTab(page)
        // Tapping refresh must also replace the address the image encodes.
        tap(page.requireViewById(R.id.clickRefreshQrCodeTextView))
        waitFor { decode(page) != url }
    }

    @Test
    fun accountPathChecksInputAndShowsTheStandInsErrors() {
        val page = open(page("13600000615"))
        val getCode = page.requireViewById<View>(R.id.get_checkcode_button)
        fun expect(v: View, msg: String) {
            // Clears earlier toasts so the wait only matches a toast caused by this tap.
            ShadowToast.reset()
            tap(v)
            waitFor { lastToast() == msg }
        }
        // The page checks the terms, then the phone, then the password, in that order, and the
        // order stays "created" until an SMS is requested.
        expect(getCode, "请同意服务条款")
        page.requireViewById<View>(R.id.policyCheckBox).performClick()
        expect(getCode, "电子税务局登录手机号")
        type(page.requireViewById(R.id.phoneNumberEditText), "13900000000")
        expect(getCode, "电子税务局登录密码")
        assertEquals("created", server.taxOrder(order).state)
        type(page.requireViewById(R.id.passwordEditText), "secret")
        tap(getCode)
        // The SMS request moves the order to "sms_sent". A wrong code such as "000000" is refused
        // and leaves that state and the page as they were.
        waitFor { server.lastSmsCode(order) != null }
        expect(page.requireViewById(R.id.authorizeLayout), "请输入短信验证码")
        type(page.requireViewById(R.id.authCodeEditText), "000000")
        expect(page.requireViewById(R.id.authorizeLayout), "验证码错误或已过期")
        assertFalse(page.isFinishing)
        assertEquals("sms_sent", server.taxOrder(order).state)

        // A credit code of "123" is rejected with its message, and no SMS is recorded for this
        // second order.
        val bad = open(page("13600000616", "123"))
        bad.requireViewById<View>(R.id.policyCheckBox).performClick()
        type(bad.requireViewById(R.id.phoneNumberEditText), "13900000000")
        type(bad.requireViewById(R.id.passwordEditText), "secret")
        expect(bad.requireViewById(R.id.get_checkcode_button), "请输入正确的统一社会信用代码")
        assertNull(server.lastSmsCode(order))
    }
}
