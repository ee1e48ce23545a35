// Stand-in for Umeng's TrackerManager: there is no Umeng device id here, so it is empty.
package com.umeng.socialize.tracker;

import android.content.Context;

public class TrackerManager {
    public static String getUMID(Context context) {
        return "";
    }
}
