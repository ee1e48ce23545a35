package com.bravadex.strategyassist.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Common base of the app's dialogs.
 */
public class BaseLibAppCompatDialog extends AppCompatDialog {

    public BaseLibAppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseLibAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
