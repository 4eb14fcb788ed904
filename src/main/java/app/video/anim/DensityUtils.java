/*
 * Converts dp to pixels using the system display density, rounded to nearest: 3 dp at density
 * 2.625 gives 7.875, which rounds to 8.
 */
package app.video.anim;

import android.content.res.Resources;

public final class DensityUtils {
  public static int dpToPx(int dp) {
    return Math.round((float)dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
