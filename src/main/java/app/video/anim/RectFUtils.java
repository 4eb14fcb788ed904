/*
 * Snaps a RectF's edges to whole numbers with Math.round, where halves round up: 2.5 becomes 3 and
 * -2.5 becomes -2.
 */
package app.video.anim;

import android.graphics.RectF;

// 矩形工具
public class RectFUtils {
  // 将四条边取整后设置矩形绘制区域
  public static void setRectRounded(RectF rect, float left, float top, float right, float bottom) {
    left = (float)Math.round(left);
    top = (float)Math.round(top);
    right = (float)Math.round(right);
    bottom = (float)Math.round(bottom);
    rect.set(left, top, right, bottom);
  }
}
