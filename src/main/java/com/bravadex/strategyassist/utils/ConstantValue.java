/*
 * Three boolean compile-time constants, all false; callers inline them when compiled.
 */
package com.bravadex.strategyassist.utils;

public class ConstantValue {
    public static final boolean IS_DEBUG = false;
    public static final boolean IS_OPEN_LOG = false;
    public static final boolean IS_WECHATMINI_TYPE_PREVIEW = false;
}
