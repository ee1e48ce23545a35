/*
 * Rewrites or reads one query parameter of a URL string. changeUrlParamForKey picks a case from
 * where '?' sits and whether the key already appears, then either appends the pair or hands an
 * in-place value swap to changeParamForKey's regex. getQueryParameterByKey reads through
 * android.net.Uri and turns a missing value into an empty string.
 */
package com.bravadex.strategyassist.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述:URl 帮助类
 **/
public class HttpUrlHelper {

    //正则 替换 url
    public static String changeParamForKey(String url, String keyName, String newKeyValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(keyName)) {
            // The lookbehind matches the key only as a whole name at the start or after ? or &:
            // with key id, only id=1 in a?uid=2&id=1 is replaced. Pattern.quote and
            // quoteReplacement keep regex characters and $ in the key and value literal.
            String regex = "(?<=^|[?&])" + Pattern.quote(keyName) + "=[^&]*";
            return url.replaceAll(regex, Matcher.quoteReplacement(keyName + "=" + newKeyValue));
        } else {
            return url;
        }

    }


    /**
     * 功能描述: 改变url中的参数 值
     **/
    public static String changeUrlParamForKey(String url, String key, String value) {
        String finalUrl = url;
        // If any of the three inputs is empty, the url is returned unchanged.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("?")) {//以？结尾
                    finalUrl = url + key + "=" + value;
                } else {//未以？结尾
                    if (url.contains("?" + key + "=") || url.contains("&" + key + "=") || url.endsWith("?" + key)) {
                        // A bare trailing key gets its value: a?k becomes a?k=v.
                        if (url.endsWith("?" + key)) {//这个key 值是最后的key
                            finalUrl = url + "=" + value;
                        } else {
                            finalUrl = changeParamForKey(url, key, value);
                        }

                    } else {
                        // The key is absent, so it is appended: a?x=1 with key k becomes
                        // a?x=1&k=v.
                        finalUrl = url + "&" + key + "=" + value;
                    }
                }
            } else {//没有参数时以？开始拼接
                // a becomes a?k=v.
                finalUrl = url + "?" + key + "=" + value;

            }
        }


        return finalUrl;
    }

    /**
     * 功能描述:根据 key ，获取url 对应的值
     **/
    public static String getQueryParameterByKey(String url, String key) {
        String value = "";
        try {
            value = Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getQueryParameter gives null when the key is absent; both that and an empty value become
        // an empty string.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }
}
