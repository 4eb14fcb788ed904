/*
 * Runs the home-tab glyph search against the server and checks ZiListFragment's list as filters
 * are applied in turn: every glyph of the key, then the 楷 font, then one calligrapher chosen from
 * the author list. Each filter triggers a new query. Each step therefore waits for the adapter to
 * reach its expected size before checking the rows by character or by copybook id prefix.
 */
package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.ZiBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The key searched on the home tab opens its glyphs from the server; a font and a calligrapher query again. */
@RunWith(RobolectricTestRunner.class)
public class ZiListFragmentTest extends WithStandInServer {
    @Test
    public void theSearchedKeyShowsItsGlyphsAndAFontNarrowsThem() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        // A consent dialog may be showing on first start. Agreeing dismisses it so later clicks
        // reach the screen; when no dialog is showing, nothing is clicked.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.tv_policy_agree).performClick();

        activity.findFragment(HomeFragment.class).mSearch.performClick();
        // The search screen is started for a result. Feeding back RESULT_OK with key 之 is what
        // brings in the glyph list.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("key", "之"));
        shadowOf(Looper.getMainLooper()).idle();

        // 之 is twice in the 行 copybook, four times in the two 楷 ones
        ZiListFragment list = activity.findFragment(ZiListFragment.class);
        // 6 is the 2 + 4 from the comment above, and every row must be the searched character.
        LoginByCodeActivityTest.await(() -> list.mAdapter.getData().size() == 6, "the glyphs of 之 did not come");
        for (ZiBean zi : list.mAdapter.getData()) assertEquals("之", zi.get_hanzi());
        activity.findViewById(R.id.rb_font_kai).performClick();
        LoginByCodeActivityTest.await(() -> list.mAdapter.getData().size() == 4, "楷 did not narrow the glyphs");
        // Ids begin with their copybook, so the 楷 filter must keep only zt002- and zt003- glyphs,
        // 4 in all. Each id doubles as the failure message.
        for (ZiBean zi : list.mAdapter.getData()) assertTrue(zi.get_id(), zi.get_id().matches("zt00[23]-.*"));

        // the author list (书法家) counts the glyphs by calligrapher; a row narrows them to its calligrapher
        list.mTv_author.performClick();
        // The activity was only set up, never made visible, so nothing lays out the author list.
        // Measuring it at 720 wide and at most 1280 tall, then laying it out, creates the rows
        // that findViewsWithText searches.
        list.mRv_author.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.mRv_author.layout(0, 0, 720, list.mRv_author.getMeasuredHeight());
        ArrayList<View> rows = new ArrayList<>();
        list.mRv_author.findViewsWithText(rows, "欧阳询", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (row.getParent() != list.mRv_author) row = (View) row.getParent();
        row.performClick();
        // 3 of the 4 楷 glyphs belong to that calligrapher, and all of them must come from copybook
        // zt003.
        LoginByCodeActivityTest.await(() -> list.mAdapter.getData().size() == 3, "欧阳询 did not narrow the glyphs");
        for (ZiBean zi : list.mAdapter.getData()) assertTrue(zi.get_id(), zi.get_id().startsWith("zt003-"));
    }
}
