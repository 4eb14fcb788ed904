package app.video.anim;

public class FloatMath {
  // 范围
  public static float clamp(float min, float max, float value) {
    // If min exceeds max, the outer Math.max wins and min is returned.
    return Math.max(min, Math.min(max, value));
  }
  // 在默认误差 0.001 内判断两个浮点数是否相等
  public static boolean nearlyEqual(float first, float second) {
    return nearlyEqualWithin(first, second, 0.001F);
  }
  public static boolean nearlyEqualWithin(float first, float second, float epsilon) {
    // Float.compare also matches NaN against NaN and equal infinities, which the difference test
    // alone misses.
    return Float.compare(first, second) == 0 || Math.abs(first - second) <= epsilon;
  }
}
