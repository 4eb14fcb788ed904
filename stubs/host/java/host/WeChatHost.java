/*
 * Stand-in for the WeChat app on the device that the start command runs (sign-in and payment are
 * services, not rebuilt here). It is the host's part and no more: WeChat's package is installed
 * in Robolectric's package manager with what the served WeChat SDK checks (WeChat's signing
 * certificate, read from the SDK, its SDK version and pay entry in the meta-data, a launcher
 * activity), and what the SDK sends to WeChat reaches it: the activity intents (SendAuth, PayReq,
 * share, opening WeChat) and the queries of WeChat's content provider (mini programs, customer
 * service). The step
 *
 *   wechat ok|cancel   answers the pending request as WeChat would: a SendAuth gets a
 *                      SendAuth.Resp with a fresh code (ACCOUNT.NONCE; the stand-in server's
 *                      login_weixin takes ACCOUNT as the WeChat identity) or a cancel, at the
 *                      app's wxapi.WXEntryActivity; a PayReq gets a failed (ok: nothing is paid
 *                      here) or cancelled PayResp at wxapi.WXPayEntryActivity.
 *
 * Other requests are printed as received.
 */
package host;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

final class WeChatHost {
    static final String PACKAGE = "com.tencent.mm";
    /** The WeChat account signed in on this device: the identity in every code it issues. */
    private static final String ACCOUNT = "wxdevice1";

    private static Bundle pending;

    private WeChatHost() {
    }

    /** Installs WeChat on the device as the SDK finds it. */
    static void install(Application app) throws ReflectiveOperationException {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                PACKAGE + ".StandInPayEntry");
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** An activity intent the app sent to WeChat: taken (true) and printed, a SendAuth or PayReq kept to be answered. */
    static boolean receive(Intent intent) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
            return false;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        int type = extras.getInt("_wxapi_command_type", 0);
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(extras);
            pending = extras;
            System.out.println("(WeChat) sign-in asked (scope " + req.scope + "): answer with `wechat ok` or `wechat cancel`");
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(extras);
            pending = extras;
            System.out.println("(WeChat) payment asked (prepay " + req.prepayId + "): answer with `wechat ok` or `wechat cancel`");
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
            System.out.println("(WeChat) share received, scene " + req.scene + ": \"" + req.message.title + "\" "
                    + req.message.description + " (" + req.message.getType() + ")");
        } else if (type == 0) {
            System.out.println("(WeChat) opened");
        } else {
            System.out.println("(WeChat) request " + type + " received: " + extras);
        }
        return true;
    }

    /** The step `wechat ok|cancel`: answers the pending request at the app's entry activity. */
    static void answer(boolean ok) {
        if (pending == null) {
            throw new IllegalArgumentException("no WeChat request is pending");
        }
        Bundle req = pending;
        pending = null;
        BaseResp resp;
        String entry;
        if (req.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = new SendAuth.Req(req).state;
            auth.errCode = ok ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            auth.code = ok ? ACCOUNT + "." + UUID.randomUUID().toString().substring(0, 8) : null;
            resp = auth;
            entry = ".wxapi.WXEntryActivity";
        } else {
            PayReq pay = new PayReq();
            pay.fromBundle(req);
            PayResp paid = new PayResp();
            paid.prepayId = pay.prepayId;
            paid.extData = pay.extData;
            paid.errCode = ok ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_USER_CANCEL;
            paid.errStr = ok ? "支付失败（这台设备上的微信替身不能支付）" : null;
            resp = paid;
            entry = ".wxapi.WXPayEntryActivity";
        }
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Uri.parse(String.valueOf(req.getString("_mmessage_content"))).getQueryParameter("appid");
        Intent intent = new Intent().setClassName(app, app.getPackageName() + entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("(WeChat) answers: errCode " + resp.errCode + (resp instanceof SendAuth.Resp && ok ? ", code " + ((SendAuth.Resp) resp).code : ""));
        app.startActivity(intent);
    }

    /** WeChat's content provider: what the SDK asks through it is printed (its token and settings queries aside). */
    public static final class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getLastPathSegment();
            if (!"genTokenForOpenSdk".equals(path) && !"sharedpref".equals(path)) {
                System.out.println("(WeChat) " + path + " received: " + Arrays.toString(args));
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
