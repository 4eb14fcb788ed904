/*
 * Shows short, centred toasts with MainApplication.instance as the context. show simply forwards
 * to showToast, and showToastText does the same work without taking an activity.
 */
package app.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.galvator.mbsf.MainApplication;

public class ToastUtils {

    public static void showToast(Activity context, String text) {
        // Both methods show a short toast centred with no offset, built from
        // MainApplication.instance.
        Toast toast = Toast.makeText(MainApplication.instance, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Activity context, String text) {
        showToast(context, text);
    }

    public static void showToastText(String text) {
        // As with Toast.makeText in general, this must be called on a thread that has a Looper.
        Toast toast = Toast.makeText(MainApplication.instance, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
