package app.graphy.cropanim;

import android.content.Context;

public final class DpUtil {

    public static Context appContext;

    // Converts a dp value to pixels, rounded to the nearest integer.
    public static int toDp(float value) {
        // context must be set before any call. Example: density 1.5 and value 3 give 4.5 + 0.5,
        // which truncates to 5.
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

}
