/*
 * Shows an upgrade prompt with a title, body text and one button whose action the caller supplies.
 * Every constructor inflates the layout at once, so the setters can be called right after
 * construction and before show(). The dialog has no close action of its own: it goes away only
 * through what the upgrade listener does, or when its window detaches.
 */
package com.bravadex.strategyassist.ui.maintab.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class UpgradeAppDialog extends BaseLibAppCompatDialog {

    private AppCompatTextView upgradeButton;
    private AppCompatTextView titleTextView;
    private AppCompatTextView showContentTextView;


    private Context mContext;


    public UpgradeAppDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initView();
    }

    protected UpgradeAppDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }
    public UpgradeAppDialog(Context context, int resId) {
        super(context, resId);
        this.mContext = context;
        initView();
    }

    private void initView(){
        // Back press and outside taps are both disabled, so the prompt stays until code dismisses
        // it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_upgrade_app);
        upgradeButton = (AppCompatTextView) findViewById(R.id.upgradeButton);
        showContentTextView = (AppCompatTextView) findViewById(R.id.showContentTextView);
        titleTextView = (AppCompatTextView) findViewById(R.id.titleTextView);

    }

    /**
     * A null listener is ignored, leaving any listener set earlier in place.
     */
    public void setUpgradeClickListener(View.OnClickListener listener){
        if(upgradeButton != null && listener != null){
            upgradeButton.setOnClickListener(listener);
        }
    }

    public void setTitleContentText(String title){
        if(titleTextView != null){
            if(!TextUtils.isEmpty(title)){
                // A non-empty title is added after a space to the fixed prefix, for example
                // "升级最近版本 " followed by the title; null or empty shows only the prefix.
                titleTextView.setText("升级最近版本 " + title);
            }else{
                titleTextView.setText("升级最近版本");
            }
        }
    }

    public void setShowContentText(String showContent){
        // Null or empty content clears the body text rather than keeping what was there.
        if(showContentTextView != null){
            if(!TextUtils.isEmpty(showContent)){
                showContentTextView.setText(showContent);
            }else{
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
        // Detaching the window also dismisses the dialog; an exception from either call is printed
        // and swallowed so teardown carries on.
        try {
            super.onDetachedFromWindow();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
