// Stand-in for Toaster's BlackToastStyle.
package com.hjq.toast.style;

import com.hjq.toast.config.IToastStyle;

public class BlackToastStyle implements IToastStyle {
}
