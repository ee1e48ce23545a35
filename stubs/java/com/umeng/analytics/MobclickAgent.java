// Stand-in for Umeng analytics' MobclickAgent (the served SDK sends data over the network): does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { LEGACY_AUTO }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
