/*
 * Turns a view a further 180 degrees over 300 ms, remembering the start angle, 0 or 180, as a
 * Float in the view's tag.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RotationAnimHelper {

    public static void startRotation(View imgView){
        float rotation = 0f;
        Object tag = imgView.getTag();
        // Any other tag starts at 0 and is overwritten.
        if (tag instanceof Float) {
            rotation = (float)tag;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(imgView, "rotation", rotation, rotation + 180).setDuration(300);
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
        rotation = rotation == 180 ? 0 : 180;
        imgView.setTag(rotation);

    }

}
