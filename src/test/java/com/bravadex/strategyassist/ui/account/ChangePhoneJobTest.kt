/*
 * Drives the change-phone flow against the local BackendServer. verified() walks from SettingPage
 * through the SMS check of the current number to ChangePhoneNumberPage, and each test then submits
 * a new number or bad input. Outcomes are checked three ways: the latest toast, the phone stored
 * in MMKV, and the backend's user records. Each test uses its own numbers, so users registered by
 * other tests on the shared server do not collide.
 */
package com.bravadex.strategyassist.ui.account

import android.app.Activity
import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.ui.mine.setting.ChangePhoneNumberPage
import com.bravadex.strategyassist.ui.mine.setting.ChangePhoneNumberVerifyPage
import com.bravadex.strategyassist.ui.mine.setting.SettingPage
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Verify the current phone by SMS, then the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneJobTest : AccountTest() {
    /**
     * Clears the toast record before clicking, so a later wait on lastToast only sees the toast
     * this request produces.
     */
    private fun getCode(page: Activity) = ShadowToast.reset().also { page.view<CheckCodeTextView>(R.id.checkCodeView).performClickSelf() }

    /** From Settings through the verification of [phone] to the page that takes the new number. */
    private fun verified(phone: String): ChangePhoneNumberPage {
        val settings = launch(SettingPage::class.java)
        tap(settings.view(R.id.phoneEditLayout))
        // Robolectric only records the intent the settings page starts, so the verify page is
        // launched by hand from it.
        val verify = launch(nextStarted())
        assertTrue(screen(verify).contains(phone))
        getCode(verify)
        waitFor { lastToast() == "验证码已发送" }
        // The code is read back from the backend, so the test needs no fixed value.
        type(verify.view(R.id.authCodeEditText), server.lastSmsCode(phone))
        tap(verify.view(R.id.nextButton))
        val next = nextStarted()
        // Passing verification must finish the verify page as well as start the next one.
        assertTrue(verify.isFinishing)
        return launch(next) as ChangePhoneNumberPage
    }

    @Test
    fun changePhoneStoresTheNewNumber() {
        logIn("13970071601")
        val page = verified("13970071601")
        type(page.view(R.id.phoneEditText), "13970071602")
        getCode(page)
        waitFor { lastToast() == "验证码已发送" }
        type(page.view(R.id.authCodeEditText), server.lastSmsCode("13970071602"))
        tap(page.view(R.id.confirmButton))
        waitFor { lastToast() == "手机号修改成功" }
        // The new number replaces the stored phone, and the backend's user record moves from the
        // old number to the new one.
        assertEquals("13970071602", MMKVHelper.getSting("UserPhone"))
        assertTrue(page.isFinishing)
        assertNotNull(server.user("13970071602"))
        assertNull(server.user("13970071601"))
    }

    @Test
    fun phoneInUseIsRefused() {
        logIn("13970071603")
        logIn("13970071604")
        val page = verified("13970071604")
        type(page.view(R.id.phoneEditText), "13970071603")
        // No code was ever sent to this number; the expected toast is the in-use refusal, not a
        // code error.
        type(page.view(R.id.authCodeEditText), "123456")
        tap(page.view(R.id.confirmButton))
        waitFor { lastToast() == "该手机号已被其他账号使用" }
        assertEquals("13970071604", MMKVHelper.getSting("UserPhone"))
        // A refusal leaves the page open, and neither the stored phone nor the backend's phone
        // changes.
        assertFalse(page.isFinishing)
        assertEquals("13970071604", server.user("13970071604").phone)
    }

    @Test
    fun wrongCodeKeepsTheVerifyPage() {
        logIn("13970071605")
        val verify = launch(ChangePhoneNumberVerifyPage::class.java)
        tap(verify.view(R.id.nextButton))
        assertEquals("请输入验证码", lastToast())
        // Requests a code through the API so that the backend holds one for this number and 000000
        // is checked against it.
        api("common/sendsms", "phone" to "13970071605")
        type(verify.view(R.id.authCodeEditText), "000000")
        tap(verify.view(R.id.nextButton))
        waitFor { lastToast() == "验证码错误或已过期" }
        assertFalse(verify.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun newPhoneInputChecks() {
        logIn("13970071606")
        val page = launch(ChangePhoneNumberPage::class.java)
        // Ten digits, one short of the other numbers, so the format check rejects it before any
        // SMS request.
        type(page.view(R.id.phoneEditText), "1397007160")
        getCode(page)
        assertEquals("请输入正确的手机号码！", lastToast())
        type(page.view(R.id.authCodeEditText), "123456")
        // The expected message is the same as the one just asserted, so without this reset the old
        // toast would pass the check.
        ShadowToast.reset()
        tap(page.view(R.id.confirmButton))
        assertEquals("请输入正确的手机号码！", lastToast())
        type(page.view(R.id.phoneEditText), "13970071607")
        type(page.view(R.id.authCodeEditText), "")
        tap(page.view(R.id.confirmButton))
        assertEquals("请输入验证码", lastToast())
        // Lets any request that went out anyway reach the server before checking that the short
        // number never got a code.
        idle()
        assertNull(server.lastSmsCode("1397007160"))
        assertEquals("13970071606", MMKVHelper.getSting("UserPhone"))
    }
}
