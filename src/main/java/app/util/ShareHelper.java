/*
 * Launches other apps: a mini program through the IWXAPI held by MainApplication, or any app that
 * handles a given URI. It also checks whether a package is installed through PackageManager.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galvator.mbsf.MainApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareHelper {

    /**
     * 跳转到微信小程序
     *
     * @param context     上下文
     * @param miniAppId   小程序原始id
     * @param miniAppPath 路径
     */
    public static void launchMiniProgram(Context context, String miniAppId, String miniAppPath) {
        IWXAPI api = MainApplication.instance.wxApi;
        // If the client app is not installed, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastText("请安装最新版本微信。");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        if (!TextUtils.isEmpty(miniAppId)) req.userName = miniAppId;
        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        if (!TextUtils.isEmpty(miniAppPath)) req.path = miniAppPath;
        // 打开正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // packageName must not be null. getPackageInfo throws when the package is absent; the
        // exception is printed and packageInfo stays null, so the result is false.
        if (!packageName.isEmpty()) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    public static void openDouyinApp(Context context, String vid) {
        try {
            // No action is set, only the data URI and NEW_TASK, which allows starting from a
            // non-Activity context. If no app resolves the URI, startActivity throws and the catch
            // shows the install toast.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(vid));
            context.startActivity(intent);
        } catch (Throwable t) {
            ToastUtils.showToastText("您需要安装抖音客户端。");
        }
    }
}
