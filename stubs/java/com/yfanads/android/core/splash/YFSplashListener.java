// Stand-in for the YF ad SDK's YFSplashListener.
package com.yfanads.android.core.splash;

import com.yfanads.android.model.YFAdError;

public interface YFSplashListener {
    void onAdSuccess();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(YFAdError error);

    void onAdRenderFailed();
}
