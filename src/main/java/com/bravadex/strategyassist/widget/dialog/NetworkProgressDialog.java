/*
 * Network progress dialog that a touch outside it doesn't close. Its message line is shown only
 * while it has text.
 */
package com.bravadex.strategyassist.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravadex.strategyassist.R;

/**
 * Loading dialog shown during network requests; the message line is hidden while empty.
 */
public class NetworkProgressDialog extends BaseLibAppCompatDialog {

    private final TextView messageTextView;

    public NetworkProgressDialog(Context context) {
        super(context, R.style.NetworkProgressDialogDimEnabledNot);
        setContentView(R.layout.view_dialog_progress);
        // The back key can still cancel unless setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
        messageTextView = findViewById(R.id.messageTextView);
    }

    public void setMessageValue(String messageValue) {
        // If the layout has no such view, setting a message does nothing.
        if (messageTextView != null) {
            messageTextView.setText(messageValue);
            // Null and "" both hide the line.
            messageTextView.setVisibility(TextUtils.isEmpty(messageValue) ? View.GONE : View.VISIBLE);
        }
    }
}
