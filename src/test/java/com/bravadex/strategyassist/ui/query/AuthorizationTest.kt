/*
 * Covers the steps before a goods-1 query can run. The letter shows the user's details, the
 * signature pad uploads a drawn signature, and submitting the letter returns the signature URL,
 * the ID card and a generated PDF. letter launches QueryAuthorizeActivity. The pad is launched
 * from the intent the letter starts, and its result is passed back to the letter by hand with
 * receiveResult, as the system would do on return. The last test runs the whole query page with a
 * wrong and then a right SMS code.
 */
package com.bravadex.strategyassist.ui.query

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.query.authorization.ActivityQuerySignature
import com.bravadex.strategyassist.ui.query.authorization.QueryAuthorizeActivity
import com.bravadex.strategyassist.ui.query.function.multipleassociateddata.MultipleAssociatedDataQueryPage
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** The authorization letter with its signature, and the query's own SMS code. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationTest : QueryTest() {
    private val id = "11010519491231002X"

    /** The letter as the goods-1 query page opens it. */
    private fun letter(phone: String) = launch(Intent(app, QueryAuthorizeActivity::class.java).putExtra("TRANSMIT_BUNDLE_KEY", Bundle().apply {
        putString("KEY_ID", "1")
        putString("KEY_NAME", "张三")
        putString("KEY_ID_CARD", id)
        putString("KEY_PHONE_NUMBER", phone)
    }), QueryAuthorizeActivity::class.java)

    @Test
    fun letterIsSignedUploadedAndSaved() {
        val phone = "13909270001"
        logIn(phone, verified = true)
        val letter = letter(phone)
        // The letter text carries the phone it was opened for. Today's date, formatted in the
        // default zone and locale, must appear too.
        waitFor { screen(letter).contains("本人（手机号$phone）授权策略助手为办理多头关联查询之目的") }
        assertTrue(screen(letter).contains(SimpleDateFormat("yyyy-MM-dd").format(Date())))
        tap(letter.view(R.id.signatureLayout))
        val padIntent = nextStarted()
        val pad = launch(padIntent, ActivityQuerySignature::class.java)
        stroke(pad.view(R.id.paintView))
        tap(pad.view(R.id.confirmTextView))
        waitFor { pad.isFinishing }
        // The pad returns the uploaded signature as a URL under files/spic/<user id>/, with a file
        // name starting android_signature_.
        val spic = shadowOf(pad).resultIntent.getStringExtra("KEY_PNG_RESULT_PATH")!!
        assertTrue(spic, spic.startsWith(server.baseUrl() + "files/spic/" + server.user(phone).id + "/android_signature_"))
        // 0x89 is the first byte of the PNG signature, so the uploaded file is a PNG.
        assertEquals(0x89, URL(spic).readBytes()[0].toInt() and 0xff)
        shadowOf(letter).receiveResult(padIntent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        assertFalse(letter.view<View>(R.id.signatureHintTextView).isShown)
        tap(letter.view(R.id.bottomSubmitLayout))
        waitFor { letter.isFinishing }
        // After submit the letter finishes with the signature URL, the ID card and a PDF URL. The
        // PDF's text must contain the name and the ID, separated by a space.
        val result = shadowOf(letter).resultIntent
        assertEquals(spic, result.getStringExtra("KEY_PNG_RESULT_PATH"))
        assertEquals(id, result.getStringExtra("KEY_ID_CARD"))
        val pdf = URL(result.getStringExtra("KEY_PNG_RESULT_PATH_PDF")).readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("张三 $id"))
    }

    @Test
    fun letterAndPadAskForASignature() {
        logIn("13909270002", verified = true)
        val letter = letter("13909270002")
        tap(letter.view(R.id.bottomSubmitLayout))
        waitToast("请签名!")
        tap(letter.view(R.id.signatureLayout))
        val pad = launch(nextStarted(), ActivityQuerySignature::class.java)
        tap(pad.view(R.id.confirmTextView))
        waitToast("请签名!")
        stroke(pad.view(R.id.paintView))
        // reset clears the stroke, so confirm must refuse again. ShadowToast.reset drops the
        // earlier toast, so the third waitToast sees a new one.
        tap(pad.view(R.id.resetTextView))
        ShadowToast.reset()
        tap(pad.view(R.id.confirmTextView))
        waitToast("请签名!")
        settle()
        // After settle, neither the pad nor the letter has finished.
        assertFalse(pad.isFinishing)
        assertFalse(letter.isFinishing)
    }

    @Test
    fun padFetchesItsUploadTokenAgainWhenTheFirstFetchFailed() {
        logIn("13909270004", verified = true)
        val letter = letter("13909270004")
        tap(letter.view(R.id.signatureLayout))
        // failNext makes the server fail the next qiniu-token call. It becomes null once that call
        // has been made, and that call is the pad's first fetch.
        server.failNext = "common/qiniu-token"
        val pad = launch(nextStarted(), ActivityQuerySignature::class.java)
        waitFor { server.failNext == null }
        settle()
        stroke(pad.view(R.id.paintView))
        // The first confirm comes after the failed fetch and is followed by settle. The pad must
        // finish after a second confirm, once it has a token.
        tap(pad.view(R.id.confirmTextView))
        settle()
        tap(pad.view(R.id.confirmTextView))
        waitFor { pad.isFinishing }
    }

    @Test
    fun smsCodeChecksAndSignatureReusedAfterWrongCode() {
        val phone = "13909270003"
        logIn(phone, verified = true)
        val page = open(MultipleAssociatedDataQueryPage::class.java, "1", "多头关联").get()
        fill(page, "张三", id)
        val code = page.view<CheckCodeTextView>(R.id.checkCodeView)
        code.performClickSelf()
        // The code is refused without a phone number and again with the policy box unchecked. Only
        // with both in place does the server send a code.
        waitToast("请输入正确的手机号码！")
        type(page.view(R.id.phoneNumberEditText), phone)
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = false
        code.performClickSelf()
        waitToast("请先勾选同意《用户协议》《隐私协议》")
        page.view<CheckBox>(R.id.policyCheckBox).isChecked = true
        code.performClickSelf()
        waitToast("验证码已发送")
        // A wrong code still goes through the letter, and the server rejects it. The retry with
        // the server's real code opens the report without signing again, and exactly one record
        // with the query phone is saved.
        type(page.view(R.id.authCodeEditText), "000000")
        tap(page.view(R.id.queryButton))
        signLetter(page, nextStarted())
        waitToast("验证码错误或已过期")
        type(page.view(R.id.authCodeEditText), server.lastSmsCode(phone))
        tap(page.view(R.id.queryButton))
        reportOpened(MultipleAssociatedDataQueryPage::class.java)
        assertEquals(phone, server.records(phone).single().query_phone)
    }
}
