/*
 * Confirms logging out in a dialog with a cancel button and a logout button. Every constructor
 * inflates the layout and binds cancel to dismiss. The caller supplies the logout action through
 * setExitAppClickListener, which attaches it to the logout button; until then that button does
 * nothing.
 */
package com.bravadex.strategyassist.ui.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class LogoutAppDialog extends BaseLibAppCompatDialog {

    private AppCompatTextView cancelButton;
    private AppCompatTextView logoutAppButton;


    public LogoutAppDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }
    public LogoutAppDialog(Context context, int resId) {
        super(context, resId);
        initView();

    }

    protected LogoutAppDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView(){
        // Back press and outside taps are disabled, so only the buttons or a window detach close
        // the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_app_logout);

        cancelButton = findViewById(R.id.cancelButton);
        logoutAppButton = findViewById(R.id.logoutAppButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dismiss();
            }
        });

    }

    public void setExitAppClickListener(View.OnClickListener listener){
        // Attaches to the logout button; a null listener is ignored and any earlier handler stays.
        if(logoutAppButton != null && listener != null){
            logoutAppButton.setOnClickListener(listener);
        }
    }



    @Override
    public void onDetachedFromWindow() {
        // Dismisses the dialog when its window detaches; an exception from either call is printed
        // and swallowed.
        try {
            super.onDetachedFromWindow();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
