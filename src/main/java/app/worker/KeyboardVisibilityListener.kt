/*
 * Infers soft keyboard visibility from the visible frame height on each global layout pass. It
 * reports true when the height shrinks by more than the threshold and false when it grows by more,
 * and keeps the last height in a shared IntRef.
 */
package app.worker

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * 键盘可见性监听器
 * 根据键盘高度变化判断是否可见
 */
internal class KeyboardVisibilityListener(
    private val rootView: View,
    private val visibleFrame: Rect,
    private val lastHeight: Ref.IntRef,
    private val config: KeyboardConfig,
    private val onChange: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val currentHeight = visibleFrame.height()
        // 已记录上次高度时，高度变化达到阈值则触发回调
        if (lastHeight.element != 0) {
            // With threshold 200, a drop from 1800 to 1000 gives 800 and reports true. A change
            // within the threshold returns before the height is stored, so the old baseline stays.
            val heightDiff = lastHeight.element - currentHeight
            when {
                heightDiff > config.threshold -> onChange(true)  // 键盘弹出
                heightDiff < -config.threshold -> onChange(false)  // 键盘收起
                else -> return  // 高度变化未达到阈值，忽略
            }
        }
        lastHeight.element = currentHeight
    }
}
