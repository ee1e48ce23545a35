/*
 * Static helpers that convert between objects and JSON text. All of them use Gson except
 * hashMapToJson, which uses org.json's JSONObject. Each method builds a fresh converter per call
 * and catches any exception, printing the stack trace and returning a fallback. Serializers fall
 * back to an empty string and parsers to null, so callers must check for these values rather than
 * catch errors.
 */
package com.bravadex.strategyassist.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GsonUtils {
    /**
     * 将某类转换为json
     *
     * @param mObject
     * @return
     */
    public static String classToJson(Object mObject) {
        // Stays empty if serialization throws.
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(mObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将某类转换为json (特殊字符不会被 \ 转义)
     *
     * @param mObject
     * @return
     */
    public static String classToJsonGsonBuilder(Object mObject) {
        String json = "";
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            //包含null的字段，序列化成Json字符串的时候，要将其忽略掉，而不是转换成null
            json = gson.toJson(mObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将json转换为某类 (特殊字符不会被 \ 转义) todo 解析失败可尝试jsonToClass
     *
     * @param json
     * @param tClass
     * @return
     */
    public static Object jsonToClassGsonBuilder(String json, Class<?> tClass) {
        // Stays null if parsing throws.
        Object mObject = null;
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // The result is typed Object, so the caller casts it to tClass; null comes back on
            // malformed JSON or when the JSON does not fit the class.
            mObject = gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mObject;
    }

    /**
     * 将json转换为某类
     *
     * @param json
     * @param tClass
     * @return
     */
    public static Object jsonToClass(String json, Class<?> tClass) {
        Object mObject = null;
        try {
            // Escaping settings only affect output, so this parses the same way as
            // jsonToClassGsonBuilder.
            Gson gson = new Gson();
            mObject = gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mObject;
    }

    /**
     * 将hashMap转换为json
     *
     * @param hashMap
     * @return
     */
    public static String hashMapToJson(HashMap hashMap) {
        String json = "";
        try {
            // JSONObject is built from the map's entries, and toString renders them as a JSON
            // object.
            JSONObject jsonObject = new JSONObject(hashMap);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将ArrayList转换为json
     *
     * @param arrayList
     * @return
     */
    public static String arrayListToJson(ArrayList arrayList) {
        String json = "";
        try {
            // Escaping is disabled here too, so list output matches classToJsonGsonBuilder.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
