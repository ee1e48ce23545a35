/*
 * Debug logging helpers gated by ConstantValue.IS_OPEN_LOG, where every method returns at once
 * when the flag is off. Non-empty messages go to the Logger library, while a private helper writes
 * long text to android.util.Log in chunks of MAX_SIZE.
 */
package com.bravadex.strategyassist.utils;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogDebug {

    //分段打印每段最大长度 3000
    private static final int MAX_SIZE = 3000;
    public static final String TAG = "NurseGroupLib";

    public static void d(String message) {
        if (!ConstantValue.IS_OPEN_LOG) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            logger(message);
        }
    }

    private static void splitPrint(String print) {
        if (!ConstantValue.IS_OPEN_LOG) {
            return;
        }
        // A 7000-character string prints as three lines labelled 1, 2 and 3, covering 0-3000,
        // 3000-6000 and 6000-7000.
        int length = print.length();
        //行号，用于分段 debug

        int part = 0;
        int offset = 0;
        while (offset < length) {
            //要打印出的内容
            String content;
            if (length - offset > MAX_SIZE) {
                content = print.substring(offset, offset + MAX_SIZE);
            } else {
                content = print.substring(offset, length);
            }
            part ++;
            // offset is derived from the part count, so each chunk starts exactly MAX_SIZE after
            // the one before it.
            offset = part * MAX_SIZE;
            Log.d(TAG, "分段打印" + part + "：" + content);

        }


    }

    public static void logger(String print) {
        if (!ConstantValue.IS_OPEN_LOG) {
            return;
        }
        if (!TextUtils.isEmpty(print)) {
            try {
                Logger.d(print);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
