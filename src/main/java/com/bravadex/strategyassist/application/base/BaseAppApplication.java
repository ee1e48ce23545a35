/*
 * Application subclass holding a static reference to itself, a list of live activities and device
 * and app information getters. BaseAppActivity adds itself to the list on create and removes
 * itself on destroy. The model, brand and channel getters first read a value stored in MMKV and
 * only compute and store it when that value is empty; the OS version is stored again whenever it
 * differs. getCommonParam gathers these values into a new string map. The static token and phone
 * getters read MMKV directly.
 */
package com.bravadex.strategyassist.application.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.bravadex.strategyassist.utils.mmkv.MMKVHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseAppApplication extends MultiDexApplication {

    /**
     * Set to the running application when its base context is attached, and again in onCreate.
     */
    private static volatile BaseAppApplication instance;// 单例模式

    /**
     * Only addActivity appends and only removeActivity takes out. Adding the same activity twice
     * stores it twice, and getActivities hands out this same list object.
     */
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * Returns null until attachBaseContext has run.
     */
    public static BaseAppApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, so code that runs during startup can already reach the
        // instance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    /**
     * Depends on instance being set, so it cannot be used before attachBaseContext.
     */
    public static int getAppColor(@ColorRes int id) {
        return ContextCompat.getColor(getInstance(), id);
    }


    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        activities.add(activity);
    }


    public void removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            // ArrayList.remove takes out only the first equal entry and does nothing if the
            // activity is absent.
            activities.remove(activity);
        }
    }


    public ArrayList<Activity> getActivities() {
        return activities;
    }


    /**
     * 获取版本名称
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            // Returns a fixed error text on failure; nothing is logged here.
            versionName = "android获取版本号错误";
        }
        return versionName;
    }


    public String getPhoneModel() {
        try {
            // Stored under a fixed key. On the first call it builds BRAND-MODEL plus the Harmony
            // suffix, e.g. brand "X" and model "Y" give "X-Y" or "X-Y-HarmonyOsYes". Later calls
            // return the stored text unchanged.
            String phoneModel = MMKVHelper.getSting("KeyPhoneModelValue");
            if (TextUtils.isEmpty(phoneModel)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Build.BRAND).append("-").append(Build.MODEL);
                stringBuilder.append(harmonyOsSuffix());
                phoneModel = stringBuilder.toString();
                MMKVHelper.putString("KeyPhoneModelValue", phoneModel);
            }
            return phoneModel;
        } catch (Exception ex) {
            // The fallback text still gets the suffix appended.
            return "未获取到机型" + harmonyOsSuffix();
        }
    }


    private String harmonyOsSuffix() {
        String harmonyOsSuffix = "";
        try {
            // The suffix is set only if this class can be loaded. Any exception leaves it empty.
            Class.forName("ohos.utils.system.SystemCapability");
            harmonyOsSuffix = "-HarmonyOsYes";
        } catch (Exception e) {
        }
        return harmonyOsSuffix;
    }


    public String getPhoneBrand() {
        try {
            // Read from storage first. Build.BRAND is used and stored only when the stored value
            // is empty.
            String brand = MMKVHelper.getSting("KeyPhoneBrandValue");
            if (TextUtils.isEmpty(brand)) {
                brand = Build.BRAND;
                MMKVHelper.putString("KeyPhoneBrandValue", brand);
            }
            return brand;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "未获取到厂商品牌";
        }
    }


    public String getAndroidBuildVersion() {
        try {
            String androidBuildVersion = MMKVHelper.getSting("KeyAndroidBuildVersion");
            // Unlike model and brand, this compares against the live release and stores it again
            // when it differs, e.g. after an OS update.
            if (!TextUtils.equals(androidBuildVersion, Build.VERSION.RELEASE)) {
                // Stored again whenever the OS version changes.
                androidBuildVersion = Build.VERSION.RELEASE;
                MMKVHelper.putString("KeyAndroidBuildVersion", androidBuildVersion);
            }
            return androidBuildVersion;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "未获取到Android版本号";
        }
    }


    /**
     * 从配置中获取渠道值
     */
    public String getMarketChannelName() {
        String marketChannelName = getMarketChannelNameByApplicationInfoBase();
        // Turns a null or empty channel into an empty string.
        if (TextUtils.isEmpty(marketChannelName)) {
            return "";
        }
        return marketChannelName;
    }


    /**
     * 通过ApplicationInfo 获取渠道值
     * @return channel
     */
    public String getMarketChannelNameByApplicationInfoBase() {
        String channel = "";
        try {
            // The stored channel wins. Otherwise it reads UMENG_CHANNEL from the manifest
            // meta-data and stores it only if non-empty. If meta-data is missing, the exception is
            // caught and the value read from storage is returned.
            channel = MMKVHelper.getSting("KeyMarketChannelName");
            if (TextUtils.isEmpty(channel)) {
                PackageManager packageManager = getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                if (!TextUtils.isEmpty(appInfo.metaData.getString("UMENG_CHANNEL"))) {
                    channel = appInfo.metaData.getString("UMENG_CHANNEL");
                    MMKVHelper.putString("KeyMarketChannelName", channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }


    /**
     * 获取已登录token
     */
    public static String getUserToken() {
        // Returns an empty string when the stored token is empty or null.
        String userToken = MMKVHelper.getSting("UserToken");
        if (!TextUtils.isEmpty(userToken)) {
            return userToken;
        }
        return "";
    }


    /**
     * 获取登录用户的手机号码/获取已登录的手机号
     */
    public static String getLoggedOnPhone() {
        // Returns an empty string when no phone is stored.
        String loggedOnPhone = MMKVHelper.getSting("UserPhone");
        if (TextUtils.isEmpty(loggedOnPhone)) {
            return "";
        }
        return loggedOnPhone;
    }


    public static String getLoggedOnDimPhone() {
        String dimPhone = MMKVHelper.getSting("UserPhone");
        try {
            if (!TextUtils.isEmpty(dimPhone)) {
                // Keeps the first 3 and last 4 characters, e.g. "12345678901" gives "123****8901".
                // A value shorter than 4 characters throws, is caught and is returned unmasked. An
                // empty or null value is returned as it is.
                return dimPhone.substring(0, 3) + "****" + dimPhone.substring(dimPhone.length() - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimPhone;
    }

    public static String getLoggedOnDimPhone(String dimPhone) {
        try {
            if (!TextUtils.isEmpty(dimPhone)) {
                // Same masking as the no-argument version, but applied to the given string instead
                // of the stored phone.
                return dimPhone.substring(0, 3) + "****" + dimPhone.substring(dimPhone.length() - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimPhone;
    }


    /**
     * 获取公共参数
     */
    public Map<String, String> getCommonParam() {
        // A new map on each call: three fixed entries plus the OS version, model, brand, version
        // name and channel (which may be empty).
        Map<String, String> commonParam = new HashMap<>();
        commonParam.put("device", "android");
        commonParam.put("terminal", "android");
        commonParam.put("platform_source", "zhice");
        commonParam.put("sys_v", getAndroidBuildVersion());
        commonParam.put("model", getPhoneModel());
        commonParam.put("brand", getPhoneBrand());
        commonParam.put("version", getVersionName());
        commonParam.put("market", getMarketChannelNameByApplicationInfoBase());
        return commonParam;
    }

}
