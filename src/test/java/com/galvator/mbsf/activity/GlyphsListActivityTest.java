package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.Glyphs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A radical picked from the radical table narrows the glyphs to those the server files under it. */
@RunWith(RobolectricTestRunner.class)
public class GlyphsListActivityTest extends WithStandInServer {
    @Test
    public void aRadicalFiltersTheGlyphs() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        GlyphsListActivity activity = Robolectric.buildActivity(GlyphsListActivity.class).setup().get();
        BaseQuickAdapter<Glyphs, ?> glyphs = (BaseQuickAdapter<Glyphs, ?>) activity.mRecyclerView.getAdapter();
        // Waits for the first page of 20 glyphs, so the drop to 4 seen later comes from the filter
        // and not from a partial load.
        LoginByCodeActivityTest.await(() -> glyphs.getData().size() == 20, "the first page did not come");

        activity.findViewById(R.id.ll_bushou).performClick();
        // The popup's list is not exposed directly, so it is found by searching the popup's decor
        // view.
        BaseQuickAdapter<String, ?> radicals = (BaseQuickAdapter<String, ?>) find(activity.radicalPopup.getDecorView()).getAdapter();
        // Looks up 氵 by its position in the popup's data, so the test does not depend on the order
        // of the radicals.
        radicals.getOnItemClickListener().onItemClick(radicals, activity.bushou, radicals.getData().indexOf("氵"));

        LoginByCodeActivityTest.await(() -> glyphs.getData().size() == 4, "氵 did not narrow the glyphs");
        List<String> hanzi = new ArrayList<>();
        for (Glyphs g : glyphs.getData()) hanzi.add(g._hanzi);
        // Sorts before comparing, because the test does not fix the order in which the server
        // returns glyphs.
        assertEquals(List.of("洪", "湍", "滸", "瀨"), hanzi.stream().sorted().toList());
        assertEquals("部首:氵", activity.bushou.getText().toString());
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView it meets, or null
     * when there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
