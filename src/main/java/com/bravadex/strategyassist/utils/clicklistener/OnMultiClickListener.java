/*
 * Throttles taps: a subclass implements onMultiClick, and onClick forwards a click only when at
 * least 500 ms have passed since the last forwarded click.
 */
package com.bravadex.strategyassist.utils.clicklistener;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so one timestamp is shared by every instance: a click accepted on one button
     * suppresses clicks on any other for 500 ms. It starts at 0, so the first click always passes.
     */
    private static long lastClickTime;
    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime; for example, with clicks at 1000, 1300 and
        // 1600 ms, the 1300 click is dropped and the 1600 click passes because 1600 - 1000 = 600.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
    public abstract void onMultiClick(View v);
}
