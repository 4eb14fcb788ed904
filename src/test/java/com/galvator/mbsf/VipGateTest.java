/*
 * Robolectric tests of MainApplication.checkAccess: each sets or leaves out the logged-in user,
 * then checks whether an item opens, which toast appears and whether the payment dialog is shown.
 * The third argument is the free flag, "0" needing VIP and "1" passing even for a user without it.
 * The @After logout keeps a test's user from reaching the next test.
 */
package com.galvator.mbsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP gate: free items open; a VIP item needs a logged-in user whose VIP has not expired. */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {
    private final MainApplication app = MainApplication.instance;
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** A logged-in user as the server's login reply describes one; _expire in seconds. */
    private static UserBean user(long expire) {
        // _expire is in seconds; 0 lies long in the past, so such a user has no VIP.
        return new Gson().fromJson("{\"_id\":\"u1\",\"_token\":\"t1\",\"_expire\":" + expire + "}", UserBean.class);
    }

    @After
    public void logOut() {
        app.clearLoginInfo();
    }

    @Test
    public void aVipItemIsRefusedToAUserWhoIsNotVipAndThePaymentOpens() {
        app.setUserBean(user(0));
        assertFalse(app.checkAccess(activity, null, "0", null));
        assertEquals("该内容为会员专享，请先开通会员", ShadowToast.getTextOfLatestToast());
        // Runs the main looper so the dialog's fragment transaction commits before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment"));
        assertTrue(app.checkAccess(activity, null, "1", null));
    }

    @Test
    public void withoutLoginAVipItemAsksToLogIn() {
        assertFalse(app.checkAccess(activity, null, "0", null));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredVipIsRefusedAndACurrentOneOpens() {
        // Seconds, matching _expire: one minute past versus one hour ahead.
        long now = System.currentTimeMillis() / 1000;
        app.setUserBean(user(now - 60));
        assertFalse(app.checkAccess(activity, null, "0", null));
        app.setUserBean(user(now + 3600));
        assertTrue(app.checkAccess(activity, null, "0", null));
    }
}
