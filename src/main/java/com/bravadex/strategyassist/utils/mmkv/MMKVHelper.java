/*
 * Keeps app settings and objects in one MMKV key-value store, opened by the ID in TAG in
 * multi-process mode, so every process reads and writes the same data. Each accessor reopens that
 * store by ID, then reads or writes one typed value. Objects go through GsonUtils as JSON strings,
 * and Parcelables are stored directly. Exceptions are swallowed: failed writes are dropped, and
 * failed reads fall back to a default, 0, false or null. The file also creates, stores and reads
 * back a device ID, and declares the key names used with the store.
 */
package com.bravadex.strategyassist.utils.mmkv;

import android.os.Parcelable;
import android.text.TextUtils;

import com.bravadex.strategyassist.utils.gson.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class MMKVHelper {
    /**
     * This is the MMKV instance ID, not a log tag. Changing it points every method at a different,
     * empty store.
     */
    private static final String TAG = "MMKVHelperPinJiaRecruitment";

    /**
     * Serializes first, then stores the result as a string. If serialization throws, nothing is
     * written and any old value under the key stays.
     */
    public static void putJsonObject(String key, Object value) {
        try {
            String jsonObject = GsonUtils.classToJson(value);
            putString(key, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with getJsonGsonBuilderObject, which parses with the matching builder-based converter.
     */
    public static void putJsonObjectGsonBuilder(String key, Object value) {
        try {
            String jsonObject = GsonUtils.classToJsonGsonBuilder(value);
            putString(key, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过 GsonBuilder 的方式，得到对象
     */
    public static Object getJsonGsonBuilderObject(String key, Class<?> cls) {
        // An absent key feeds "" to the parser. Any exception gives null, and the caller must cast
        // the result.
        Object object = null;
        try {
            object = GsonUtils.jsonToClassGsonBuilder(getSting(key, ""),cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static Object getJsonObject(String key, Class<?> cls) {
        Object object = null;
        try {
            // Uses the plain converter, the counterpart of putJsonObject.
            object = GsonUtils.jsonToClass(getSting(key, ""), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    //清空所有值
    public static void clearAllValues() {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // Drops this process's cached copy before clearAll erases every key in the shared
            // store.
            kv.clearMemoryCache();
            kv.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过key的方式清空所有值
    public static void clearAllValuesByKey() {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // The null and length checks guard the loop. Each key is deleted through removeValue,
            // which reopens the store and ignores failures.
            if (kv.allKeys() != null && kv.allKeys().length > 0) {
                for (String key : kv.allKeys()) {
                    if (!TextUtils.isEmpty(key)) {
                        removeValue(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除旧的值
    public static void removeValue(String key) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // Failures here are silent, with no stack trace.
            kv.remove(key);
        } catch (Exception e) {

        }
    }

    public static void putString(String key, String value) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // A failed write is dropped without a trace, so callers cannot tell that it did not
            // persist.
            kv.encode(key, value);
        } catch (Exception e) {

        }

    }

    public static String getSting(String key) {
        String str = "";
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // With no default given, the result is whatever decodeString returns for the key. The
            // initial "" survives only if an exception is thrown.
            str = kv.decodeString(key);
        } catch (Exception e) {

        }
        return str;
    }

    public static String getSting(String key, String defaultValue) {
        String str = defaultValue;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // defaultValue is returned both when the key is absent and when the read throws.
            str = kv.decodeString(key, defaultValue);
        } catch (Exception e) {

        }
        return str;
    }


    public static void putInt(String key, int value) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            kv.encode(key, value);
        } catch (Exception e) {

        }
    }

    public static int getInt(String key) {
        int value = 0;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // Returns 0 when the read throws.
            value = kv.decodeInt(key);
        } catch (Exception e) {

        }
        return value;
    }

    public static int getInt(String key, int defaultValue) {
        int value = defaultValue;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            value = kv.decodeInt(key, defaultValue);
        } catch (Exception e) {

        }
        return value;
    }

    public static void putFloat(String key, float value) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            kv.encode(key, value);
        } catch (Exception e) {

        }
    }

    public static float getFloat(String key) {
        float value = 0;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // There is no overload with a default. A failed read gives 0.
            value = kv.decodeFloat(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putLong(String key, long value) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            kv.encode(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getLong(String key) {
        long value = 0;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // A failed read gives 0L.
            value = kv.decodeLong(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putBoolean(String key, boolean value) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            kv.encode(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getBoolean(String key) {
        boolean value = false;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // A failed read gives false.
            value = kv.decodeBool(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            value = kv.decodeBool(key,defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putParcelable(String key, Parcelable parcelable) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            kv.encode(key, parcelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clz) {
        try {
            MMKV kv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
            // The result is typed by clz. Any exception gives null.
            return kv.decodeParcelable(key, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //自定义参数的值

    /**
     * 获取唯一性的key值
     */
    public static final String KEY_DEVICE_UID="KeyDeviceUIDValue";
    /**
     * Returns a persisted ID. The first call creates and stores one, and later calls return the
     * stored value. For example, the first call stores "uid-12345-k3x9q0ab", and every later call
     * reads back that same string.
     */
    public static String getDeviceUid() {
        String deviceUid = "";
        try {
            String storedUid = MMKVHelper.getSting(KEY_DEVICE_UID);
            if (TextUtils.isEmpty(storedUid)){
                storedUid = deviceUID();
                putString(KEY_DEVICE_UID,storedUid);
            }
            // Runs only when deviceUID returned "" because it threw. A random UUID string is
            // stored instead.
            if (TextUtils.isEmpty(storedUid)){
                putString(KEY_DEVICE_UID, UUID.randomUUID().toString());
            }
            // Reads back from the store, so the caller gets the value that was persisted.
            deviceUid= getSting(KEY_DEVICE_UID);
        }catch (Exception e){
            e.printStackTrace();
        }
         return deviceUid;
    }

    public static String deviceUID(){
        String uid="";
        try {
            long time = System.currentTimeMillis();
            String randomPart = generateRandomString(RANDOM_LENGTH);
            // Locale.US keeps the millisecond digits ASCII. With time 12345 and random part
            // "k3x9q0ab", the result is "uid-12345-k3x9q0ab".
            uid=String.format(Locale.US,"uid-%d-%s",time,randomPart);
        }catch (Exception e){
            e.printStackTrace();
        }
        return uid;
    }

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    private static final int RANDOM_LENGTH = 8;  // 随机字符串长度
    /**
     * Each character is drawn independently and uniformly from the 36-symbol alphabet with
     * nextInt(36). At length 8 that gives 36^8, about 2.8 trillion, possible strings.
     */
    private static String generateRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(SECURE_RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Android 系统版本
     */
    public static final String KEY_ANDROID_BUILD_VERSION="KeyAndroidBuildVersion";

    /**
     * 用户Token
     */
    public static final String KEY_USER_TOKEN = "UserToken";

    /**
     * 上架渠道名称
     */
    public static final String KEY_MARKET_CHANNEL_NAME = "KeyMarketChannelName";

    /**
     * 是否为阅读模式，值为 "1" 时开启
     */
    public static final String KEY_IS_READ_MODE="KeyIsReadMode";

    /**
     * Only an exact stored "1" counts as on. An absent or null value compares false through the
     * null-tolerant TextUtils.equals.
     */
    public static Boolean checkIsReadMode() {
        return TextUtils.equals(getSting(KEY_IS_READ_MODE), "1");
    }

    /**
     * 用户手机号
     */
    public static final String KEY_USER_PHONE="UserPhone";


    /**
     * 插屏广告展示的时间
     */
    public static final String KEY_TABLE_SCREEN_SHOW_TIME = "KEY_PANGOLIN_TABLE_SCREEN_SHOW_TIME";

    /*
     * 是否读取隐私协议 KEY
     */
    public static final String KEY_READ_PRIVACY_PROTOCOL="ReadPrivacyProtocolKey";


    /**
     * Changing the string of any key constant orphans data already stored under the old string.
     */
    public static final String KEY_PHONE_MODEL_VALUE="KeyPhoneModelValue";
    public static final String KEY_PHONE_BRAND_VALUE="KeyPhoneBrandValue";

    public static final String KEY_LOADING_VALUE="KEYLOADINGVALUE";
}
