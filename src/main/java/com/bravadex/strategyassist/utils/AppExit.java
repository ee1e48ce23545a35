/*
 * Static helpers that act on the activity list kept by BaseAppApplication and on MMKV storage. The
 * exit methods walk the live activities and call finish() on those not already finishing, either
 * sparing MainPageActivity or finishing everything; containMainTab reports whether a non-finishing
 * MainPageActivity exists. The clearing methods remove the token and the privacy-agreement flag
 * and then wipe stored values, and one variant reads the agreement flag first and writes it back
 * after the wipe. Each method catches and prints its own exceptions, so a failure midway leaves
 * the remaining work undone without telling the caller.
 */
package com.bravadex.strategyassist.utils;

import android.app.Activity;

import com.bravadex.strategyassist.application.base.BaseAppApplication;
import com.bravadex.strategyassist.ui.maintab.MainPageActivity;
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper;

/**
 * 功能描述: 退出整个App 工具类
 **/
public class AppExit {
    public static void exitAppKeepMain() {
        try {
            for (Activity activity : BaseAppApplication.getInstance().getActivities()) {
                if (activity != null && !activity.isFinishing()) {
                    // instanceof also matches subclasses of MainPageActivity, so those are spared
                    // too.
                    if (!(activity instanceof MainPageActivity)) {
                        activity.finish();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void exitAppAll() {
        try {
            for (Activity activity : BaseAppApplication.getInstance().getActivities()) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能描述: 当前存活的Activity 是否包含主tab
     **/
    public static boolean containMainTab() {
        try {
            for (Activity activity : BaseAppApplication.getInstance().getActivities()) {
                if (activity != null && !activity.isFinishing()) {
                    // Returns at the first match; an empty activity list gives false.
                    if (activity instanceof MainPageActivity) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 功能描述: 清除用户相关信息
     **/
    public static void clearUserInfo() {

        try {
            //1.删除token
            MMKVHelper.removeValue("UserToken");//移除Key
            //2.删除其他存储信息
            MMKVHelper.removeValue("ReadPrivacyProtocolKey");//移除Key
            MMKVHelper.clearAllValues(); //清除SP 里面所有信息
            MMKVHelper.clearAllValuesByKey();//清除特定 文件名下信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 功能描述: 清除用户信息 保留同意协议
     **/
    public static void clearUserInfoKeepAgree() {
        // The agreement flag is read before the wipe and written back after it, so a user who
        // already agreed is still marked as agreed afterwards.
        try {
            //记录是否同意了隐私协议 保留
            boolean isAgreePrivacy = MMKVHelper.getBoolean("ReadPrivacyProtocolKey");
            //1.删除token
            MMKVHelper.removeValue("UserToken");//移除Key
            //2.删除其他存储信息
            MMKVHelper.removeValue("ReadPrivacyProtocolKey");//移除Key
            MMKVHelper.clearAllValues(); //清除SP 里面所有信息
            MMKVHelper.clearAllValuesByKey();//清除特定 文件名下信息

            //重新标记是否同意了隐私协议
            MMKVHelper.putBoolean("ReadPrivacyProtocolKey", isAgreePrivacy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
