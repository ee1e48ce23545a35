// Stand-in for the YF ad SDK's UrlConst: no ad server is contacted.
package com.yfanads.android.libs.net;

public class UrlConst {
    public static void init(String a, String b) {
    }
}
