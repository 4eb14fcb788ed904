/*
 * Stand-in for JustTextView (cn.tseeey.justtext, not served by any registry): a TextView for
 * justified text, inflated from layouts. The app only binds it as a TextView; it lays its text out
 * with inter-word justification where the platform offers it (API 29+).
 */
package cn.tseeey.justtext;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustTextView extends AppCompatTextView {

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
