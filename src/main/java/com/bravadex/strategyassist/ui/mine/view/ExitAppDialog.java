/*
 * Confirms leaving the app in a dialog with a cancel button and an exit button. Every constructor
 * inflates the layout and binds cancel to dismiss. The caller adds the exit action through
 * setExitAppClickListener, which is the only way the exit button gets any behaviour.
 */
package com.bravadex.strategyassist.ui.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.dialog.BaseLibAppCompatDialog;

public class ExitAppDialog extends BaseLibAppCompatDialog {

    private AppCompatTextView cancelButton;
    private AppCompatTextView exitAppButton;


    public ExitAppDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }
    public ExitAppDialog(Context context, int resId) {
        super(context, resId);
        initView();

    }

    protected ExitAppDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView(){
        // Back press and outside taps are disabled, so only the two buttons or a window detach
        // close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_app_exit);

        cancelButton = findViewById(R.id.cancelButton);
        exitAppButton = findViewById(R.id.exitAppButton);

        // Cancel only dismisses; the caller cannot replace this handler through this class.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dismiss();
            }
        });

    }

    public void setExitAppClickListener(View.OnClickListener listener){
        // A null listener is ignored, leaving the exit button as it was.
        if(exitAppButton != null && listener != null){
            exitAppButton.setOnClickListener(listener);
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
