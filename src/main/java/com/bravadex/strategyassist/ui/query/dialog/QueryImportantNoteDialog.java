/*
 * Notice dialog that shows caller-provided rich text with tappable links. It has a cancel button
 * that dismisses and an exit button whose action the caller supplies. Views are built in every
 * constructor, so content and listener can be set before showing; back press and outside taps are
 * disabled.
 */
package com.bravadex.strategyassist.ui.query.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class QueryImportantNoteDialog extends BaseLibAppCompatDialog {

    private Context mContext;
    private AppCompatTextView cancelButton, exitAppButton, importantNoteContentTextView;


    public QueryImportantNoteDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initView();
    }

    protected QueryImportantNoteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public QueryImportantNoteDialog(@NonNull Context context, int themeResId) {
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
        setContentView(R.layout.dialog_query_important_note);
        cancelButton = findViewById(R.id.cancelButton);
        exitAppButton = findViewById(R.id.exitAppButton);
        importantNoteContentTextView = findViewById(R.id.importantNoteContentTextView);
        cancelButton.setOnClickListener(v -> dismiss());
        // A transparent highlight stops a tapped link span from flashing a colored background;
        // this needs mContext, which each constructor sets before calling initView.
        importantNoteContentTextView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparentColour));
        // LinkMovementMethod makes the clickable spans in the content respond to taps.
        importantNoteContentTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Null is ignored; the exit button does nothing, and never dismisses, until a listener is set.
     */
    public void setExitAppClickListener(View.OnClickListener onClickListener) {
        if (exitAppButton != null && onClickListener != null) {
            exitAppButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes a CharSequence so spans survive; null or empty input clears the text.
     */
    public void setImportantNoteContent(CharSequence importantNoteText) {
        if (importantNoteContentTextView != null) {
            if (!TextUtils.isEmpty(importantNoteText)) {
                importantNoteContentTextView.setText(importantNoteText);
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
     * Dismisses on detach; exceptions are logged and swallowed.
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
