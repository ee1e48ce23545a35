// Stand-in for Umeng share's UMImage: an image given by URL/path or by resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { QUALITY }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public void setThumb(UMImage thumb) {
    }

    public String asUrl() {
        return url;
    }
}
