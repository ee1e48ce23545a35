// Stand-in for the YF ad SDK's YFInterstitialListener.
package com.yfanads.android.core.inter;

import com.yfanads.android.model.YFAdError;

public interface YFInterstitialListener {
    void onAdSuccess();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(YFAdError error);

    void onAdRenderFailed();
}
