package app.util

// dp 转 px 的 Kotlin 写法，交给 ScreenUtils.dpToPx（按系统密度换算并四舍五入）
fun Int.dpToPx(): Int = ScreenUtils.dpToPx(this)

fun Float.dpToPx(): Int = ScreenUtils.dpToPx(this)
