// Stand-in for the YF ad SDK's YFAdsManager: init does nothing (the stand-in never has an ad).
package com.yfanads.android;

import android.app.Application;

public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YFAdsConfig config) {
    }
}
