/*
 * Sends a bitmap to the Android print framework through androidx PrintHelper, fitted to the page
 * in portrait and colour. Unsupported devices and failures are reported with a toast.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.print.PrintHelper;

public class PrintUtils {

    public static void printBitmap(Context context, Bitmap bitmap) {
        try {
            if (!PrintHelper.systemSupportsPrint()) {
                ToastUtils.showToastText("您的设备不支持打印功能");
                return;
            }
            PrintHelper printHelper = new PrintHelper(context);
            //填充打印模式  SCALE_MODE_FIT 适合  SCALE_MODE_FILL 填充
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            //设置打印方向
            printHelper.setOrientation(PrintHelper.ORIENTATION_PORTRAIT);
            printHelper.setColorMode(PrintHelper.COLOR_MODE_COLOR);
            // "Print Bitmap" is the job name passed to the print system.
            printHelper.printBitmap("Print Bitmap", bitmap);
        } catch (Exception e) {
            ToastUtils.showToastText("打印失败：" + e.getMessage());
        }
    }
}
