// Stand-in for KingKeyboard: registered fields keep the system keyboard, so there is nothing to manage.
package com.king.keyboard;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

public class KingKeyboard {
    public KingKeyboard(Activity activity, ViewGroup keyboardParent) {
    }

    public void register(EditText editText, int keyboardType) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
