/*
 * Converts dp to pixels by screen density, rounding to nearest; 10dp at density 2.75 gives 28.
 */
package com.bravadex.strategyassist.utils;

import android.content.Context;

public class DpAndPxUtils {

    public static int dp2pxInt(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
