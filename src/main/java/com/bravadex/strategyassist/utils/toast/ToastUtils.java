/*
 * Shows short or long toasts through the Toaster library with a black style. Empty messages are
 * skipped, long ones are shortened before display, and any exception is printed rather than
 * thrown.
 */
package com.bravadex.strategyassist.utils.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.BlackToastStyle;

public class ToastUtils {

    public static void show(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // Only messages over 200 characters are cut, and then to their first 150: a
            // 250-character message shows 150 characters, while a 180-character one shows whole.
            if(!TextUtils.isEmpty(message) && message.length()>200){
                message = message.substring(0,150);
            }
            ToastParams toastParams = new ToastParams();
            toastParams.text = message;
            toastParams.style = new BlackToastStyle();
            Toaster.show(toastParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLong(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if(!TextUtils.isEmpty(msg) && msg.length()>200){
                msg = msg.substring(0,150);
            }
            ToastParams toastParams = new ToastParams();
            toastParams.text=msg;
            toastParams.style = new BlackToastStyle();
            // The long variant differs from show only in setting LENGTH_LONG; show leaves
            // ToastParams' default duration in place.
            toastParams.duration=Toast.LENGTH_LONG;
            Toaster.show(toastParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
