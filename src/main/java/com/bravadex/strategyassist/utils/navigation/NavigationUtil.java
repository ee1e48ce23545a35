/*
 * Starts a page, always attaching a Bundle under "TRANSMIT_BUNDLE_KEY". When isMust is true, or a
 * user token is stored, the target page starts directly. Otherwise the login page starts instead,
 * carrying the same Bundle and the whole target Intent.
 */
package com.bravadex.strategyassist.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravadex.strategyassist.ui.login.LoginPage;
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper;

/**
 * Page 页面的跳转方法
 */
public class NavigationUtil {

    public static void navigation(Context context, Bundle needTransmitValue, Class<?> activity, boolean isMust) {
        try {
            Intent intent = new Intent(context, activity);
            //新增数据的传递
            if (needTransmitValue != null) {
                intent.putExtra("TRANSMIT_BUNDLE_KEY", needTransmitValue);
            } else {
                // A null argument is replaced with an empty Bundle, so the target always finds one
                // under the key.
                needTransmitValue = new Bundle();
                intent.putExtra("TRANSMIT_BUNDLE_KEY", needTransmitValue);
            }

            // isMust skips the login check entirely.
            if (isMust) {
                context.startActivity(intent);
                return;
            }

            // A non-empty stored token is the only login test. A missing or empty token sends the
            // user to login.
            String userToken = MMKVHelper.getSting(MMKVHelper.KEY_USER_TOKEN);
            if (!TextUtils.isEmpty(userToken)) {
                context.startActivity(intent);
            } else {
                //未登录时先进入登录页，并携带目标页面的 Intent
                Intent loginIntent = new Intent(context, LoginPage.class);
                if (needTransmitValue != null) {
                    loginIntent.putExtra("TRANSMIT_BUNDLE_KEY", needTransmitValue);
                }
                // The target Intent is nested as a Parcelable extra, so it stays available to the
                // login page.
                loginIntent.putExtra("TRANSMIT_INTENT_KEY", intent);
                context.startActivity(loginIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
