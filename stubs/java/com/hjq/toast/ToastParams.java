// Stand-in for Toaster's ToastParams.
package com.hjq.toast;

import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {
    public CharSequence text;
    public int duration = Toast.LENGTH_SHORT;
    /**
     * Ignored by this stub's Toaster, which shows a plain Toast.
     */
    public IToastStyle style;
}
