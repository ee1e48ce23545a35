// Stand-in for the server side of the app's request signing (mirrors utils/httpInterceptor/SignatureInterceptor).
package com.bravadex.strategyassist.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Sign {
    static final String SECRET_KEY = "YOUR_SECRET_KEY";
    static final String SALT = "YOUR_SALT";

    private Sign() {
    }

    /** The sign SignatureInterceptor puts beside these fields (all fields but sign itself). */
    public static String sign(Map<String, String> fields) {
        List<String> keys = new ArrayList<>(fields.keySet());
        keys.sort(Sign::compare);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(k).append('=').append(fields.get(k));
        return hmac(sb.append(SALT).toString(), SECRET_KEY);
    }

    static String hmac(String message, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The interceptor's localizedStandardCompare: digit runs by value, other chars case-insensitively. */
    static int compare(String s1, String s2) {
        int l1 = s1.length(), l2 = s2.length(), i1 = 0, i2 = 0;
        while (i1 < l1 && i2 < l2) {
            char c1 = s1.charAt(i1), c2 = s2.charAt(i2);
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                int st1 = i1, st2 = i2;
                while (i1 < l1 && s1.charAt(i1) == '0') i1++;
                while (i2 < l2 && s2.charAt(i2) == '0') i2++;
                int e1 = i1, e2 = i2;
                while (i1 < l1 && Character.isDigit(s1.charAt(i1))) i1++;
                while (i2 < l2 && Character.isDigit(s2.charAt(i2))) i2++;
                int n1 = i1 - e1, n2 = i2 - e2;
                if (n1 != n2) return n1 - n2;
                for (int i = 0; i < n1; i++) {
                    char d1 = s1.charAt(e1 + i), d2 = s2.charAt(e2 + i);
                    if (d1 != d2) return d1 - d2;
                }
                if (i1 - st1 != i2 - st2) return (i1 - st1) - (i2 - st2);
            } else {
                char x1 = Character.toLowerCase(c1), x2 = Character.toLowerCase(c2);
                if (x1 != x2) return x1 - x2;
                i1++;
                i2++;
            }
        }
        return (l1 - i1) - (l2 - i2);
    }
}
