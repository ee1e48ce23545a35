/*
 * A FrameLayout that resizes itself whenever window insets are applied. Its height becomes a fixed
 * 250 dp design height plus the status bar's top inset. It then returns insets with the status bar
 * part zeroed, so descendants do not pad for it again.
 */
package com.bravadex.strategyassist.widget.statusbarhelper.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 沉浸式头部容器，自动适配系统状态栏高度
 */
class ImmersiveHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        // 头部基础高度（dp）
        private const val BASE_HEIGHT_DP = 250
    }

    init {

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // layoutParams must already be set before insets arrive; a null value fails this cast.
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            // The dp height is truncated to whole pixels. For example, density 3.0 with a 72 px
            // status bar gives 750 + 72 = 822 px.
            layoutParams.height = getDesiredHeight() + statusBarHeight
            view.layoutParams = layoutParams
            // 消耗掉，不再向下层传递
            WindowInsetsCompat.Builder(insets)
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 0, 0, 0))
                .build()
        }
    }

    /**
     * 取设计高度（px），不含状态栏高度
     */
    private fun getDesiredHeight(): Int = (BASE_HEIGHT_DP * resources.displayMetrics.density).toInt()

}
