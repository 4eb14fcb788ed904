/*
 * Estimates whether the default text paint can draw the given text. API 23 and above ask
 * TextPaint.hasGlyph; older versions require a positive measured width and reject the two
 * characters checked below.
 */
package app.worker;

import android.os.Build;
import android.text.TextPaint;

public class GlyphChecker {
    public static boolean canRender(String text) {
        // Null or empty text counts as not renderable, and any throwable below also yields false.
        if (text == null || text.isEmpty()) return false;
        try {
            TextPaint paint = new TextPaint();

            // Android 6.0+ 可直接判断
            if (Build.VERSION.SDK_INT >= 23) {
                return paint.hasGlyph(text);
            }

            // Android 5.1 及以下：通过宽度判断
            float width = paint.measureText(text);
            if (width <= 0) return false;
            if ("\u25A1".equals(text) || "\uFFFD".equals(text)) return false; // 豆腐块/替换字符
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
