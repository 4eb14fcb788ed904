/*
 * Shows and hides the soft keyboard through InputMethodManager, falling back to the window's decor
 * view when no view has focus. It also holds a dial shortcut, a launch of the customer-service app
 * and an exit that finishes each tracked activity.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 软键盘的显示/隐藏，以及几个放在这里的杂项：拨号、打开客服（微信）、退出应用。
 */
public class KeyboardUtils {

    // 显示软键盘：输入框获取焦点后弹出
    public static void showKeyboard(Activity activity, EditText editText) {
        // Making the field focusable and focused first lets showSoftInput target it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 对当前获得焦点的控件弹出软键盘
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view stands in when nothing has focus, so the call still has a view in the
            // current window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        showKeyboard(activity, editText);
    }

    // 隐藏软键盘
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was shown, for the window that holds the view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        // Clearing focus first keeps the field from holding the cursor after the keyboard closes.
        editText.clearFocus();
        hideKeyboard(editText);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        hideKeyboard(activity, editText);
    }

    // 键盘弹出时调整布局，不遮挡输入框
    public static void initKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // 拨号：打开拨号界面并填好号码
    public static void callPhone(Activity activity, String tel) {
        // ACTION_DIAL only fills in the dialer and places no call; a device with no dialer gets a
        // toast instead of a crash.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }

    // 咨询客服：打开微信
    public static void openCustomerService(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // A null launch intent means the package is not installed or has no launcher activity.
        if (intent == null) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }

    // 退出应用：关闭所有记录的页面
    public static void exitApp(Activity activity) {
        // Iterating a copy lets finishing an activity change activityList without disturbing the
        // loop; the caller is finished too, whether it is tracked or not.
        for (Activity a : new ArrayList<>(ActivityStack.activityList)) {
            a.finish();
        }
        ActivityStack.activityList.clear();
        activity.finish();
    }
}
