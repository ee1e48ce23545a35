// Stand-in for Umeng share's PlatformConfig: the share sheet needs no platform keys, so these do nothing.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
