/*
 * Confirmation dialog with a message, a cancel button and an affirm button. Cancel always
 * dismisses, but the affirm button does nothing until the caller supplies a listener. The dialog
 * does not dismiss itself on affirm, so that listener has to do it. Back press and outside taps
 * are disabled.
 */
package com.bravadex.strategyassist.ui.query.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class DeleteReportRecordAlertDialog extends BaseLibAppCompatDialog {

    private Context mContext;
    private AppCompatTextView cancelButton, affirmButton, showContentTextView;


    /**
     * Uses the CustomDialog style; every constructor builds the views at once, so the setters work
     * before show().
     */
    public DeleteReportRecordAlertDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initView();
    }

    protected DeleteReportRecordAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public DeleteReportRecordAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    /**
     * 初始化一些View
     */
    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_delete_report_record_alert);
        cancelButton = findViewById(R.id.cancelButton);
        affirmButton = findViewById(R.id.affirmButton);
        showContentTextView = findViewById(R.id.showContentTextView);
        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * A null listener is ignored and any earlier one is kept; a new listener replaces the previous
     * one.
     */
    public void setAffirmClickListener(View.OnClickListener onClickListener) {
        if (affirmButton != null && onClickListener != null) {
            affirmButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Null or empty text clears the message instead of leaving old text.
     */
    public void setShowContentText(String alertContent) {
        if (showContentTextView != null) {
            if (!TextUtils.isEmpty(alertContent)) {
                showContentTextView.setText(alertContent);
            } else {
                showContentTextView.setText("");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Dismisses on detach so the dialog is not left showing; exceptions are logged and swallowed.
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
