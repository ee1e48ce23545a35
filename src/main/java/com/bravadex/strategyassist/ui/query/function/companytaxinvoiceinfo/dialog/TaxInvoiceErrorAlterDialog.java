/*
 * A modal error dialog that pairs an "important note" text with a cancel button and an exit
 * button. initView runs in every constructor, so the views exist before the setters are called.
 * Cancel always dismisses the dialog. The exit button does nothing until the caller supplies a
 * listener through setExitAppClickListener.
 */
package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class TaxInvoiceErrorAlterDialog extends BaseLibAppCompatDialog {

    private Context mContext;

    private AppCompatTextView cancelButton;
    private AppCompatTextView exitAppButton;
    private AppCompatTextView importantNoteContentTextView;

    public TaxInvoiceErrorAlterDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;

        initView();
    }

    protected TaxInvoiceErrorAlterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Unlike the other constructors, this one passes the caller's cancelable flag to the super
        // constructor. initView then sets cancelable to false regardless.
        super(context, cancelable, cancelListener);
        this.mContext = context;

        initView();
    }

    public TaxInvoiceErrorAlterDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        initView();
    }

    private void initView() {
        setCancelable(false);
        // Cancel is the only built-in way to close the dialog, because back presses and outside
        // taps are turned off.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_tax_invoice_error_alter);

        cancelButton = findViewById(R.id.cancelButton);
        exitAppButton = findViewById(R.id.exitAppButton);
        importantNoteContentTextView = findViewById(R.id.importantNoteContentTextView);

        cancelButton.setOnClickListener(v -> dismiss());

        // The transparent highlight stops the pressed link area from flashing a color.
        // LinkMovementMethod is needed so that clickable spans in the note respond to taps.
        importantNoteContentTextView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparentColour));
        importantNoteContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExitAppClickListener(View.OnClickListener clickListener) {
        // A null listener is ignored and leaves any earlier one in place.
        if(exitAppButton != null && clickListener != null){
            exitAppButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Takes a CharSequence so that styled or clickable spans are kept. Null or empty input clears
     * the text.
     */
    public void setImportantNoteContent(CharSequence importantNoteContent) {
        if (importantNoteContentTextView != null) {
            if (!TextUtils.isEmpty(importantNoteContent)) {
                importantNoteContentTextView.setText(importantNoteContent);
            } else {
                importantNoteContentTextView.setText("");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dismisses the dialog when its window is detached and prints any exception instead of
     * throwing it.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();

            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
