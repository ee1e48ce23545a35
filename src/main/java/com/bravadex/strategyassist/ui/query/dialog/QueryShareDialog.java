/*
 * Share prompt dialog that shows caller-provided text, with a cancel button that dismisses and a
 * share button whose action the caller supplies. Views are built in every constructor, so text and
 * listener can be set before showing; back press and outside taps are disabled.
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

public class QueryShareDialog extends BaseLibAppCompatDialog {

    private Context mContext;
    private AppCompatTextView cancelButton, shareButton, shareContentTextView;


    public QueryShareDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initView();
    }

    protected QueryShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public QueryShareDialog(@NonNull Context context, int themeResId) {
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
        setContentView(R.layout.dialog_query_share);
        cancelButton = findViewById(R.id.cancelButton);
        shareButton = findViewById(R.id.shareButton);
        shareContentTextView = findViewById(R.id.shareContentTextView);
        // Cancel is the only button wired here; share waits for setShareClickListener.
        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Null is ignored and a new listener replaces the old one; the dialog does not dismiss itself
     * when share is tapped.
     */
    public void setShareClickListener(View.OnClickListener onClickListener) {
        if (shareButton != null && onClickListener != null) {
            shareButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Null or empty content clears the text, so no earlier message remains.
     */
    public void setShareContentText(String shareContent) {
        if (shareContentTextView != null) {
            if (!TextUtils.isEmpty(shareContent)) {
                shareContentTextView.setText(shareContent);
            } else {
                shareContentTextView.setText("");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Dismisses when detached so the dialog is not left showing; exceptions are logged and
     * swallowed.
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
