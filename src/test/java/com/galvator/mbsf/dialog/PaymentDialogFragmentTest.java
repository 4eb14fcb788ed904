/*
 * Opens PaymentDialogFragment's VIP page over a plain FragmentActivity with a signed-in user, then
 * feeds URLs straight to the page's WebViewClient and checks what the dialog starts, loads or
 * shows. follow idles after each URL so that posted work runs, and ok taps the confirmation in the
 * latest popup. logOut clears the login after each test so it cannot leak into others.
 */
package com.galvator.mbsf.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BrandListActivity;
import com.galvator.mbsf.bean.UserBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP dialog's page links: the brand list, the call popup, and no order without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogFragmentTest {
    private final MainApplication app = MainApplication.instance;

    @After
    public void logOut() {
        app.clearLoginInfo();
    }

    /** The page's link as a tap on it reaches the dialog's WebViewClient. */
    private static void follow(WebView page, String url) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok() {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in user u1 (token t1) and opens the VIP page's dialog over the activity. */
    private WebView vipPage(FragmentActivity activity) {
        // The user is built from JSON with an id, a token and _expire 0; the token t1 is what the
        // redirect test expects to see appended.
        app.setUserBean(new Gson().fromJson("{\"_id\":\"u1\",\"_token\":\"t1\",\"_expire\":0}", UserBean.class));
        PaymentDialogFragment.showDialog(activity, PaymentDialogFragment.TYPE_VIP);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentDialogFragment dialog = (PaymentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        // The dialog's view holds a wrapper WebView; getView yields the Android WebView whose
        // shadow records the client and the loaded URLs.
        return (WebView) ((com.tencent.smtt.sdk.WebView) dialog.getView().findViewById(R.id.webview)).getView();
    }

    @Test
    public void theLinksOpenTheBrandsAndTheCallAndNoOrderGoesWithoutWeChat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView page = vipPage(activity);

        follow(page, "https://action.brand/");
        assertEquals(BrandListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        follow(page, "https://action.tel/?phone=400-000-0000");
        // The tel link opens a confirmation popup first, and the dial intent is started only after
        // OK.
        ok();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        follow(page, "https://action.purchase/?pid=vip_month&title=t&msg=m");
        ok();
        // Robolectric's package manager has nothing installed, so confirming the purchase ends in
        // the not-installed toast instead of an order.
        assertEquals("您的手机未安装微信App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedirectWithItsOwnQueryGetsTheTokenAsOneMoreParameter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView page = vipPage(activity);

        // The redirect_uri is encoded so its own ?b=1 stays inside the parameter; the expected URL
        // appends the token with & because a query already exists.
        follow(page, "https://quanzi.shop.example/oauth/authorize?redirect_uri=" + Uri.encode("https://quanzi.shop.example/a?b=1"));
        assertEquals("https://quanzi.shop.example/a?b=1&access_token=t1", shadowOf(page).getLastLoadedUrl());
    }
}
