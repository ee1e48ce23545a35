/*
 * Asks the user to confirm a share, showing text from the caller with a cancel button and a share
 * button. Each constructor inflates the layout, so the setters work right after construction.
 * Cancel is bound to dismiss here. The share button has no action until setShareClickListener is
 * called, and the dialog does not dismiss itself on share, so the listener has to do that if it is
 * wanted.
 */
package com.bravadex.strategyassist.ui.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class ShareAffirmDialog extends BaseLibAppCompatDialog {

    private AppCompatTextView cancelButton;
    private AppCompatTextView shareButton;
    private AppCompatTextView shareContentTextView;




    private Context mContext;


    public ShareAffirmDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initView();
    }

    protected ShareAffirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }
    public ShareAffirmDialog(Context context, int resId) {
        super(context, resId);
        this.mContext = context;
        initView();
    }

    private void initView(){
        // Back press and outside taps are disabled, leaving cancel, the share listener or
        // detaching as the only ways out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_affirm_share);
        cancelButton = (AppCompatTextView) findViewById(R.id.cancelButton);
        shareButton = (AppCompatTextView) findViewById(R.id.shareButton);
        shareContentTextView = (AppCompatTextView) findViewById(R.id.shareContentTextView);

        // The cancel action is fixed here; this class offers no setter to replace it.
        cancelButton.setOnClickListener(view -> dismiss());



    }

    public void setShareClickListener(View.OnClickListener listener){
        // A null listener is ignored, so the share button keeps its previous handler.
        if(shareButton != null && listener != null){
            shareButton.setOnClickListener(listener);
        }
    }

    public void setShareContentText(String content){
        if(shareContentTextView != null){
            // Null or empty content writes "" so text from an earlier call does not linger.
            if(!TextUtils.isEmpty(content)){
                shareContentTextView.setText(content);
            }else{
                shareContentTextView.setText("");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching the window also dismisses the dialog; an exception from either call is printed
        // and swallowed.
        try {
            super.onDetachedFromWindow();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
