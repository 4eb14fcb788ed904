package app.worker

/**
 * 键盘监听配置
 * 定义键盘高度变化的判断阈值
 */
class KeyboardConfig {
    /**
     * Compared strictly, so a change of exactly 200 pixels is ignored.
     */
    val threshold: Int = 200  // 键盘高度变化超过此值才认为是键盘状态变化
}
