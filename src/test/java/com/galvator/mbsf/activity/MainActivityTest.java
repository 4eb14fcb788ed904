package com.galvator.mbsf.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.fragment.HomeFragment;
import com.galvator.mbsf.fragment.PersonFragmentNew;
import com.galvator.mbsf.widget.PrivatePolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: consent on first run, then the tab bar switches the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithStandInServer {
    @Test
    public void firstRunAsksConsentThenTheTabBarSwitchesTabs() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idled so a dialog posted during setup is shown before ShadowDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivatePolicyDialog && consent.isShowing());
        consent.findViewById(R.id.tv_policy_agree).performClick();
        assertFalse(consent.isShowing());

        // Child 4 of rg_tab is the tab whose effect the asserts below check: HomeFragment hidden,
        // PersonFragmentNew visible.
        activity.rg_tab.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findFragment(HomeFragment.class).isHidden());
        assertFalse(activity.findFragment(PersonFragmentNew.class).isHidden());
        // a second start doesn't ask again
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the first one, so the second start created no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == consent);
    }
}
