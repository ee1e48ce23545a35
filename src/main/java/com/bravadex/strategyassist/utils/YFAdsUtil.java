/*
 * Builds a new map for an ads user value that holds the user id under the key UserID only when the
 * id is non-empty, and is otherwise empty.
 */
package com.bravadex.strategyassist.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class YFAdsUtil {

    private static final String KEY_USER_DEFINE = "UserID";

    public static Map<String, Object> getYFAdsUserValue(String userId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put(KEY_USER_DEFINE, userId);
        }
        return map;
    }

}
