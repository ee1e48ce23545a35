package com.bravadex.strategyassist.widget.qmui;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar helpers (after QMUI's QMUIStatusBarHelper).
 */
public class StatusBarHelperUtils {

    /**
     * Dark status bar icons and text. Returns false if the window could not be changed.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        try {
            new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                    .setAppearanceLightStatusBars(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
