/*
 * Reports whether the active network is carried over a VPN transport by asking ConnectivityManager
 * for that network's capabilities; it returns false when any step throws.
 */
package com.bravadex.strategyassist.utils.networkutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 描述： 网络相关工具类
 */
public class NetUtil {


    /**
     * 描述： 检测是否开启VPN
     *
     * @param context context
     * @return boolean 是否开启VPN true已启动VPN false未启动
     */
    public static boolean hasVpn(Context context) {
        boolean isVpn = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Any exception along the way, such as a null capabilities object being dereferenced,
            // is caught and leaves isVpn at false.
            isVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVpn;
    }

}
