// Stand-in for the YF ad SDK's interstitial ad: never has an ad, so loadOnly reports onAdFailed on the main looper.
package com.yfanads.android.core.inter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yfanads.android.model.YFAdError;

public class YFAdInterstitialAds {
    private final YFInterstitialListener listener;

    public YFAdInterstitialAds(Activity activity, YFInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadOnly(String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YFAdError()));
    }

    public void showAds(Activity activity) {
    }

    public void destroy() {
    }

    private void closeTP() {
    }
}
