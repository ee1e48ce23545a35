// Stand-in for Qiniu's ResponseInfo: the HTTP status of an upload (-1 when it never got an answer).
package com.qiniu.android.http;

public class ResponseInfo {
    private final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
