/*
 * Shows a privacy-policy dialog that cannot be cancelled and offers two buttons. One button
 * dismisses it. The other hands the exit choice to the supplied callback, which decides what
 * exiting means. Non-empty policy text is shown with working link spans; otherwise the layout's
 * own text stays.
 */
package com.bravadex.strategyassist.ui.splash.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bravadex.strategyassist.R
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog

class DialogPrivacyPolicyExit(
    context: Context,
    private val policyTextValue: SpannableStringBuilder?,
    private val privacyDialogCallBack: PrivacyDialogCallBack?
): BaseLibAppCompatDialog(context,R.style.CustomDialog) {

    private var tvKnown: AppCompatTextView? = null

    private var exitApp: AppCompatTextView? = null

    private var policyExitText: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both back press and outside taps are blocked, so the user must pick one of the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_privacy_policy_exit)

        tvKnown = findViewById(R.id.tvKnown)
        exitApp = findViewById(R.id.exitApp)
        policyExitText = findViewById(R.id.policyExitText)
        tvKnown?.setOnClickListener {
            dismiss()
        }
        exitApp?.setOnClickListener {
            // The dialog stays open here because closing it or the app is left to the callback;
            // with a null callback this button does nothing.
            privacyDialogCallBack?.onClickExit()
        }
        // LinkMovementMethod makes ClickableSpans in the builder respond to taps, and the
        // transparent highlight hides the colour flash on the tapped span.
        if (!TextUtils.isEmpty(policyTextValue)){
            policyExitText?.movementMethod = LinkMovementMethod.getInstance()
            policyExitText?.highlightColor = ContextCompat.getColor(context,R.color.transparentColour)
            policyExitText?.text = policyTextValue
        }
    }

    override fun onDetachedFromWindow() {
        // Dismisses when the window detaches, for example when the host activity goes away; any
        // exception from either call is swallowed, so detaching never throws from here.
        try {
            super.onDetachedFromWindow()
            dismiss()
        } catch (e: Exception) {

        }
    }

}
