// Stand-in for Umeng common's UMConfigure (the served SDK starts threads and network on init): records state only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean isInit;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
