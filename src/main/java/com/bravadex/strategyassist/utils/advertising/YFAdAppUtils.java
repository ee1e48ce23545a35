/*
 * Converts pixels to dp and reads screen height, both from the context's display metrics.
 */
package com.bravadex.strategyassist.utils.advertising;

import android.content.Context;

/**
 * Size helpers for laying out the YF ads.
 */
public class YFAdAppUtils {

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 rounds positive values: 100px at density 3 is 33.8, giving 33.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenHeightF(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
