/*
 * Sets the status bar and navigation bar colours and icon tint on a given Window. Each public
 * method wraps its work in a try/catch and prints any Exception instead of throwing it. Status bar
 * icon tint is applied in three layers: first WindowInsetsControllerCompat, then the raw
 * decor-view flag below API 30, then vendor-specific methods found by reflection. Each reflective
 * attempt has its own try block, so a missing class or method just skips to the next attempt. The
 * public methods do not depend on one another and may be called in any order.
 */
package com.bravadex.strategyassist.widget.statusbarhelper.other

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {
    /**
     * 设置状态栏颜色和透明度
     */
    fun setTransparent(window: Window, transparent: Boolean) {
        try {
            // Only two colours are possible here: false gives Color.WHITE and true gives
            // Color.TRANSPARENT.
            if (!transparent) {
                // 白色背景（非透明）
                window.statusBarColor = Color.WHITE
            } else {
                // 透明背景
                window.statusBarColor = Color.TRANSPARENT
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置状态栏图标颜色
     * @param isDarkStatusBar true：黑色图标（状态栏背景必须为白色）；false：白色图标（状态栏背景为深色）
     */
    fun setIconDark(window: Window, view: View, isDarkStatusBar: Boolean) {
        try {
            // 通过 Compat API 统一处理白色/黑色图标
            val insetsController = WindowInsetsControllerCompat(window, view)
            // Setting this to true asks for dark icons for a light background; false asks for
            // light icons.
            insetsController.isAppearanceLightStatusBars = isDarkStatusBar

            // 针对 Android 11 以下，通过原生 systemUiVisibility 再次确认
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Below API 30 the light-status-bar bit is also written directly into the decor
                // view flags. OR adds only that bit, and AND with its inverse clears only that
                // bit, so the other flags are kept.
                var flags = window.decorView.systemUiVisibility
                flags = if (isDarkStatusBar) {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                window.decorView.systemUiVisibility = flags
            }

            // 兼容国产厂商老旧设备（MIUI / EMUI）
            setMIUIDarkMode(window, isDarkStatusBar)
            setEMUIDarkMode(window, isDarkStatusBar)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MIUI 适配
     */
    private fun setMIUIDarkMode(window: Window, darkMode: Boolean) {
        try {
            // The method is looked up by name on the window's runtime class. The same constant is
            // passed as the last argument either way, with that constant or zero as the first.
            val lp = window.javaClass.getMethod(
                "setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            lp.invoke(window, if (darkMode) 0x00000010 else 0x00000000, 0x00000010)
        } catch (ignored: Exception) {
        }

        try {
            // This second attempt reads the flag value from a class loaded by name rather than
            // from a literal. Any missing class, field or method ends the attempt without effect.
            val clazz = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(null)
            val lp = window.javaClass.getMethod(
                "setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            lp.invoke(window, if (darkMode) darkModeFlag else 0, darkModeFlag)
        } catch (ignored: Exception) {
        }
    }

    /**
     * EMUI 适配
     */
    private fun setEMUIDarkMode(window: Window, darkMode: Boolean) {
        try {
            val method = window.javaClass.getMethod(
                "setStatusBarDarkMode",
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            method.invoke(window, darkMode, window.context)
        } catch (ignored: Exception) {
        }

        // This block runs even if the reflective call above failed, because each attempt has its
        // own try.
        try {
            val method = window.javaClass.getMethod("addFlags", Int::class.javaPrimitiveType)
            // The flag is added only when darkMode is true; passing false removes nothing.
            if (darkMode) {
                method.invoke(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 设置底部导航栏颜色
     */
    fun setNavigationBarColor(window: Window, color: Int) {
        try {
            // The colour is applied exactly as passed, with no alpha or contrast change.
            window.navigationBarColor = color
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置导航栏图标颜色
     */
    fun setNavigationBarIconDark(window: Window, view: View, isDark: Boolean) {
        try {
            val insetsController = WindowInsetsControllerCompat(window, view)
            // True asks for dark navigation bar icons.
            insetsController.isAppearanceLightNavigationBars = isDark
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
