package com.bravadex.strategyassist.ui.query.function.companytaxinvoiceinfo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.utils.clicklistener.OnMultiClickListener;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class ShowTaxInvoiceAuthorizeErrorDialog extends BaseLibAppCompatDialog {

    /**
     * Kept from the constructor but not read anywhere in this class.
     */
    private Context mContext;

    private AppCompatImageView closeImageView;
    private AppCompatTextView contentTextView;
    private AppCompatTextView iSeeTextView;
    private AppCompatTextView authorizeHelpTextView;

    public ShowTaxInvoiceAuthorizeErrorDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;

        initView();
    }

    public ShowTaxInvoiceAuthorizeErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        initView();
    }

    protected ShowTaxInvoiceAuthorizeErrorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // With both calls in place, the user can only close the dialog through the two buttons
        // bound below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The content view must be set before the findViewById calls, or they would return null.
        setContentView(R.layout.dialog_tax_invoice_authorize_error);

        closeImageView = findViewById(R.id.closeImageView);
        contentTextView = findViewById(R.id.contentTextView);
        iSeeTextView = findViewById(R.id.iSeeTextView);
        authorizeHelpTextView = findViewById(R.id.authorizeHelpTextView);

        closeImageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        iSeeTextView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty input clears the text rather than leaving a message from an earlier showing.
     */
    public void setShowContent(String showContent) {
        if (contentTextView != null) {
            if (!TextUtils.isEmpty(showContent)) {
                contentTextView.setText(showContent);
            } else {
                contentTextView.setText("");
            }
        }
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached to the help text.
     */
    public void setAuthorizeHelpClickListener(View.OnClickListener clickListener) {
        if (authorizeHelpTextView != null && clickListener != null) {
            authorizeHelpTextView.setOnClickListener(clickListener);
        }
    }

    /**
     * Dismisses the dialog when its window is detached. Any exception from the super call or from
     * dismiss is printed rather than thrown.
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
