// Stand-in for the YF ad SDK's YFAdsConfig: holds the settings, which the ad-less stand-in never uses.
package com.yfanads.android;

import java.util.Map;

public class YFAdsConfig {
    public static class YFAdsConfigBuilder {
        public YFAdsConfigBuilder(String appId) {
        }

        public YFAdsConfigBuilder setUserDefine(Map<String, Object> userDefine) {
            return this;
        }

        public YFAdsConfigBuilder setCanUseAndroidId(boolean canUse) {
            return this;
        }

        public YFAdsConfig builder() {
            return new YFAdsConfig();
        }
    }
}
