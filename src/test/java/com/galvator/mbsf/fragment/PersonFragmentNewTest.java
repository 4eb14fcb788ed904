/*
 * Opens the 我的 tab of MainActivity and works two of its menu rows through their popups, checking
 * what each hands to the system. Rating starts a market view of the app's own package and stores
 * common_rate_app as true. Sharing starts a chooser that wraps a send intent carrying the share
 * link. tap clicks the row, finds the popup and clicks its button, idling the main looper after
 * each click so the popup and the started activity are in place.
 */
package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;

/** The 我的 menu: 给应用评分's 现在评分 opens the app's market page and marks it rated; 分享给好友's 更多 shares through the device's chooser. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentNewTest extends WithStandInServer {
    /** Taps the menu row, then the button of the popup it opens. */
    private static void tap(PersonFragmentNew me, int row, int button) {
        me.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The popup is shown through the main looper, so the looper must be idled before the
        // latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView();
        popup.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateAndShareHandTheirIntentsToTheDevice() {
        ServerConfig.baseUrl = server.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 4 of rg_tab is the 我的 tab. The idle lets its fragment be added before findFragment
        // looks it up.
        main.rg_tab.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PersonFragmentNew me = main.findFragment(PersonFragmentNew.class);

        // Row 1 is the rating row, and tv_pop_ok is its popup's 现在评分.
        tap(me, 1, R.id.tv_pop_ok);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        // The rating choice is persisted through PreferenceStore under common_rate_app and is read
        // here with false as the default.
        assertTrue((boolean) PreferenceStore.get(main, "common_rate_app", false));
        assertNull(ShadowToast.getTextOfLatestToast()); // not 未发现安装的应用市场应用: the row's red dot went too

        // Row 2 is the sharing row, and tv_4_popview is its popup's 更多.
        tap(me, 2, R.id.tv_4_popview);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT. Only its text is
        // checked, for the share link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.app.example"));
    }
}
