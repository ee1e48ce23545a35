// Stand-in for the YF ad SDK's splash ad: never has an ad, so loadOnly reports onAdFailed on the main looper.
package com.yfanads.android.core.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yfanads.android.model.YFAdError;

public class YFAdSplashAds {
    private final YFSplashListener listener;

    public YFAdSplashAds(Activity activity, YFSplashListener listener) {
        this.listener = listener;
    }

    public void setHeight(int height) {
    }

    public void setBottomView(View view) {
    }

    public void loadOnly(String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YFAdError()));
    }

    public void showAds(Activity activity, ViewGroup container) {
    }

    public void destroy() {
    }
}
