package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

// dp 转 px，与 ScreenUtils.dpToPx 相同：按系统密度换算并四舍五入
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
