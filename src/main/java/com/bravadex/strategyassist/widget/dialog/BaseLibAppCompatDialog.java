package com.bravadex.strategyassist.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Common base of the app's dialogs.
 */
public class BaseLibAppCompatDialog extends AppCompatDialog {

    private boolean dismissing;

    public BaseLibAppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseLibAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Subclasses call dismiss() from onDetachedFromWindow, which runs inside dismiss(). The nested
     * call is skipped: run through, it stops the dialog twice and ComponentDialog then throws.
     */
    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        try {
            super.dismiss();
        } finally {
            dismissing = false;
        }
    }
}
