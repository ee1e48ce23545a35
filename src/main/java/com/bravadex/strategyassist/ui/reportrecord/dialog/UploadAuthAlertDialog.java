/*
 * Modal prompt that back presses and outside touches cannot cancel; only the close icon dismisses
 * it on its own. The cancel and affirm buttons do only what the caller's listeners do, so a
 * listener that should close the dialog must call dismiss itself. The content text accepts styled
 * text with clickable links. The dialog also dismisses itself when its window detaches.
 */
package com.bravadex.strategyassist.ui.reportrecord.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class UploadAuthAlertDialog extends BaseLibAppCompatDialog {
    private AppCompatTextView cancelButton;
    private AppCompatTextView affirmButton;
    private AppCompatTextView showContentTextView;
    private AppCompatImageView closeImageView;
    private Context mContext;

    public UploadAuthAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        // Every constructor calls initView, so the setters below can be used as soon as the dialog
        // is constructed.
        initView();
    }
    protected UploadAuthAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public UploadAuthAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    private void initView(){
        // Both calls are needed: the first blocks the back key, the second blocks taps outside the
        // window.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_upload_auth_alert);
        cancelButton = findViewById(R.id.cancelButton);
        affirmButton = findViewById(R.id.affirmButton);
        showContentTextView = findViewById(R.id.showContentTextView);
        closeImageView = findViewById(R.id.closeImageView);
        // The only built-in way to close; the other two buttons have no default action.
        closeImageView.setOnClickListener(view -> dismiss());

        // LinkMovementMethod is what lets ClickableSpan links in the text respond to taps. The
        // transparent highlight stops the tapped link from flashing a background colour.
        showContentTextView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparentColour));
        showContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays attached.
        if (cancelButton != null && listener!=null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setAffirmClickListener(View.OnClickListener listener) {
        if (affirmButton != null && listener!=null) {
            affirmButton.setOnClickListener(listener);
        }
    }

    public void setShowContentText(String showContentText){
        if (showContentTextView!=null){
            if (!TextUtils.isEmpty(showContentText)){
                showContentTextView.setText(showContentText);
            }else {
                showContentTextView.setText("");
            }
        }
    }
    /**
     * Keeps any spans in the text, such as clickable links, which the movement method set in
     * initView needs. A String argument resolves to the overload above.
     */
    public void setShowContentText(CharSequence showContentText){
        if (showContentTextView!=null){
            if (!TextUtils.isEmpty(showContentText)){
                showContentTextView.setText(showContentText);
            }else {
                showContentTextView.setText("");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses when the window detaches, for example when the host is torn down. Any
        // exception from the parent or from dismiss is caught and logged so that detaching does
        // not crash.
        try {
            super.onDetachedFromWindow();
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
