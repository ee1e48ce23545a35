// Stand-in for OpenInstall: install attribution is not available here, so both calls do nothing.
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {
    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void init(Context context) {
    }
}
