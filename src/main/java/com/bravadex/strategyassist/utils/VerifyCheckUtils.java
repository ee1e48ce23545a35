/*
 * String helpers: three whitespace strippers that differ in which line break they keep, a
 * bank-card digit grouper and a Chinese-ideograph test. Each stripper returns an empty string for
 * null or empty input and on any exception.
 */
package com.bravadex.strategyassist.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @decription: 校验检查
 */
public class VerifyCheckUtils {


    /**
     * 功能描述：去掉空白字符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                // \s covers spaces, tabs, CR and LF, so all whitespace is removed: a b\nc becomes
                // abc.
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(str);
                dest = m.replaceAll("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }


    /**
     * 功能描述：去掉字符串空白字符
     */
    public static String replaceBlankWithoutN(String str) {
        String dest = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                // [^\S\n] is whitespace other than LF, so line feeds survive: a \tb\nc becomes
                // ab\nc.
                Pattern p = Pattern.compile("[^\\S\\n]*|\t|\r");
                Matcher m = p.matcher(str);
                dest = m.replaceAll("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dest;
    }

    /**
     * @return 去掉所有空格 制表符 和 换行符
     */
    public static String replaceBlankWithoutReturn(String str) {
        String dest = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                // Whitespace other than CR is removed, LF included, so CR is the only break kept:
                // a \r\nb becomes a\rb.
                Pattern p = Pattern.compile("[^\\S\\r]*|\t|\n");
                Matcher m = p.matcher(str);

                dest = m.replaceAll("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }


    /**
     * 功能描述: 银行卡号空格格式化
     **/
    public static String formBankCard(String cardNo) {
        // A space goes after each group of four digits that another digit follows: 6222021234
        // gives 6222 0212 34, and the lookahead leaves no trailing space, so 12345678 gives 1234
        // 5678.
        String tempAccountBankCard = cardNo.replaceAll("([\\d]{4})(?=\\d)", "$1 ");
        return tempAccountBankCard;
    }




    public static boolean isChinese(char c) {
        // Only U+4E00 to U+9FA5 counts, so punctuation and ideographs outside that range return
        // false.
        return c >= 0x4E00 &&  c <= 0x9FA5;
    }
}
