/*
 * OkHttp interceptor that signs form-encoded POST requests. It copies each named form field,
 * trimmed and stripped of control characters. It then adds a timestamp in seconds, a 16-character
 * random nonce and, when one is stored, the device uid. Next it computes an HMAC-SHA256 over the
 * fields sorted by key, adds the result as sign, and the rebuilt form replaces the body before the
 * request proceeds. Other methods and non-form bodies pass through as built, and an exception
 * while signing leaves the request as copied.
 */
package com.bravadex.strategyassist.utils.httpInterceptor;

import android.text.TextUtils;

import com.bravadex.strategyassist.application.StrategyAssistApplication;
import com.bravadex.strategyassist.utils.mmkv.MMKVHelper;
import com.bravadex.strategyassist.utils.networkutil.NetUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignatureInterceptor implements Interceptor {
    /**
     * HMAC key used by hmacSha256 when signing.
     */
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Appended after the last key=value pair before hashing.
     */
    private static final String SALT = "YOUR_SALT";

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (NetUtil.hasVpn(StrategyAssistApplication.getInstance())) {
            chain.call().cancel();
        }

        Request original = chain.request();
        // The builder starts as a copy of the original, so requests that are not signed go out
        // unchanged.
        Request.Builder requestBuilder = original.newBuilder();
        try {
            //处理post请求
            if ("POST".equalsIgnoreCase(original.method())) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Keyed by field name: a repeated form field keeps only its last value, and the
                // rebuilt form's field order follows this map's iteration rather than the original
                // order.
                HashMap<String, String> paramsMap = new HashMap<>();
                // Seconds since the epoch, not milliseconds.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String nonce = randomNonce(16);
                // Only FormBody bodies are signed; multipart or JSON POST bodies are forwarded as
                // they are.
                if (original.body() instanceof FormBody) {
                    FormBody body = (FormBody) original.body();
                    for (int i = 0; i < body.size(); i++) {
                        String name = body.name(i);
                        // Fields with a null or empty name are left out of both the signature and
                        // the rebuilt form.
                        if (!TextUtils.isEmpty(name)) {
                            paramsMap.put(name, sanitize(body.value(i)));
                        }
                    }
                    // These are put after the client's fields, so a client field named timestamp,
                    // nonce or uid is overwritten.
                    paramsMap.put("timestamp", timestamp);
                    paramsMap.put("nonce", nonce);
                    String uid = MMKVHelper.getDeviceUid();
                    if (!TextUtils.isEmpty(uid)) {
                        paramsMap.put("uid", uid);
                    }
                    // The signature covers every entry so far, including timestamp, nonce and uid,
                    // but not sign itself.
                    String sign = getSignValue(paramsMap);
                    // If hashing failed, sign is empty and is omitted from the form.
                    if (!TextUtils.isEmpty(sign)) {
                        paramsMap.put("sign", sign);
                    }
                    for (Map.Entry<String, String> item : paramsMap.entrySet()) {
                        formBuilder.add(item.getKey(), item.getValue());
                    }
                    requestBuilder.post(formBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Builds the string to sign from the entries sorted by localizedStandardCompare on their keys.
     * Each pair is written as key=value with no separator between pairs, and SALT is appended at
     * the end. For example, {b=2, a=1} gives a=1b=2 followed by SALT. Returns an empty string on
     * failure.
     */
    private String getSignValue(HashMap<String, String> paramsMap) {
        try {
            List<Map.Entry<String, String>> sortedEntries = new ArrayList<>(paramsMap.entrySet());
            // Sorting makes the same fields give the same string whatever the HashMap's iteration
            // order.
            sortedEntries.sort((o1, o2) -> localizedStandardCompare(o1.getKey(), o2.getKey()));

            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : sortedEntries) {
                sb.append(item.getKey()).append("=").append(item.getValue());
            }
            return hmacSha256(sb.append(SALT).toString(), SECRET_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 计算哈希256并返回哈希值字符串对象
     *
     * @param message   消息
     * @param secretKey 密钥
     * @return 加密后字符串
     */
    private static String hmacSha256(String message, String secretKey) {
        // Keys HmacSHA256 with the UTF-8 bytes of secretKey and MACs the UTF-8 bytes of message.
        // The 32-byte result becomes 64 lowercase hex characters. Returns an empty string if the
        // algorithm is unavailable or init fails.
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(secretKeySpec);
            byte[] hash = sha256_HMAC.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // b & 0xff turns a negative byte such as -1 into 255, written ff, so each byte gives
            // exactly two hex digits.
            hexString.append(String.format("%02x", b & 0xff));
        }
        return hexString.toString();
    }

    /**
     * Null becomes an empty string; otherwise the value is trimmed, then every ISO control
     * character left inside is dropped. For example, " a\tb " trims to "a\tb" and becomes "ab".
     */
    private static String sanitize(String string) {
        if (string == null) return "";
        String trimmed = string.trim();

        StringBuilder builder = new StringBuilder(trimmed.length());
        for (int index = 0; index < trimmed.length(); index++) {
            char scalar = trimmed.charAt(index);
            if (!Character.isISOControl(scalar)) {
                builder.append(scalar);
            }
        }
        return builder.toString();
    }

    /**
     * Natural-order, case-insensitive comparison: digit runs compare by numeric value, and other
     * characters compare by their lowercase form. For example, in key10 vs key9 the runs 10 and 9
     * have lengths 2 and 1, so key10 sorts after key9.
     */
    private static int localizedStandardCompare(String string1, String string2) {
        int length1 = string1.length();
        int length2 = string2.length();
        int index1 = 0;
        int index2 = 0;

        while (index1 < length1 && index2 < length2) {
            char character1 = string1.charAt(index1);
            char character2 = string2.charAt(index2);

            // If both characters are digits, compare numbers
            if (Character.isDigit(character1) && Character.isDigit(character2)) {
                int startNum1 = index1;
                int startNum2 = index2;

                // Skip leading zeros
                while (index1 < length1 && string1.charAt(index1) == '0') {
                    index1++;
                }
                while (index2 < length2 && string2.charAt(index2) == '0') {
                    index2++;
                }

                // Find the end of the numeric substring
                int endNum1 = index1;
                int endNum2 = index2;
                while (index1 < length1 && Character.isDigit(string1.charAt(index1))) {
                    index1++;
                }
                while (index2 < length2 && Character.isDigit(string2.charAt(index2))) {
                    index2++;
                }

                // Compare the lengths of the numeric substrings
                int lengthNum1 = index1 - endNum1;
                int lengthNum2 = index2 - endNum2;

                // Once leading zeros are gone, a longer digit run is a larger number; comparing
                // lengths and then digits avoids parsing, so runs of any length work without
                // overflow.
                if (lengthNum1 != lengthNum2) {
                    return lengthNum1 - lengthNum2;
                }

                // Compare the actual numeric values
                for (int i = 0; i < lengthNum1; i++) {
                    char digit1 = string1.charAt(endNum1 + i);
                    char digit2 = string2.charAt(endNum2 + i);
                    if (digit1 != digit2) {
                        return digit1 - digit2;
                    }
                }

                // Compare the lengths of the original numeric substrings
                int originalLengthNum1 = index1 - startNum1;
                int originalLengthNum2 = index2 - startNum2;

                // With equal values, the run with more leading zeros sorts later, so a07 comes
                // after a7 (2 - 1 > 0).
                if (originalLengthNum1 != originalLengthNum2) {
                    return originalLengthNum1 - originalLengthNum2;
                }
            } else {
                char lowerChar1 = Character.toLowerCase(character1);
                char lowerChar2 = Character.toLowerCase(character2);

                if (lowerChar1 != lowerChar2) {
                    return lowerChar1 - lowerChar2;
                }
                index1++;
                index2++;
            }
        }
        // When one string runs out, the one with characters left sorts after it, so ab comes after
        // a; equal remainders give 0.
        return (length1 - index1) - (length2 - index2);
    }

    /**
     * 获取multipart/form-data的value值
     *
     * @param requestBody 请求body
     * @return body
     */
    private String getMultipartValue(RequestBody requestBody) {
        String body = "";
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            body = buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * 获取multipart/form-data的key值
     *
     * @param headers 请求头
     * @return key
     */
    private String getMultipartKey(Headers headers) {
        String result = "";
        try {
            String s = headers.toString();
            Pattern pattern = Pattern.compile("\"(.*?)\"");
            Matcher matcher = pattern.matcher(s);
            while (matcher.find()) {
                result = matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 随机随机字符串
     *
     * @param length 字符串长度
     * @return 生成字符串
     */
    private static String randomNonce(int length) {
        // Draws each character uniformly from 62 letters and digits using java.util.Random.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            char ch = characters.charAt(random.nextInt(characters.length()));
            sb.append(ch);
        }
        return sb.toString();
    }
}
