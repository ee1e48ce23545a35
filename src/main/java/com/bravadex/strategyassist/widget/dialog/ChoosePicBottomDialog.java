/*
 * Bottom sheet dialog with take photo, choose from album and cancel entries. Cancel is wired in
 * the constructor, and callers attach the other two listeners through the setters. onCreate
 * stretches the window to full width, wraps its height and anchors it to the bottom.
 */
package com.bravadex.strategyassist.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravadex.strategyassist.R;

/**
 * Bottom sheet offering "take photo" and "choose from album"; cancel only dismisses it.
 */
public class ChoosePicBottomDialog extends BaseLibAppCompatDialog {

    public ChoosePicBottomDialog(Context context) {
        super(context, R.style.ChoosePicBottomDialog);
        // Setting content in the constructor lets the setters find their views before show is
        // called.
        setContentView(R.layout.dialog_choose_pic);
        // Cancel only dismisses; there is no separate cancel callback.
        findViewById(R.id.cancelTextView).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are applied in onCreate, after the theme has set up the window.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Each setter replaces any listener set before on the same view.
     */
    public void setOnTakePhotosClickListener(View.OnClickListener listener) {
        findViewById(R.id.takePhotosTextView).setOnClickListener(listener);
    }

    public void setOnOpenPhotosClickListener(View.OnClickListener listener) {
        findViewById(R.id.openPhotosTextView).setOnClickListener(listener);
    }
}
