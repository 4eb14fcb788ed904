/*
 * Opens another user's library (_own 0), waits for its radicals and characters from the server,
 * and checks that the settings entry tv_more is hidden. It then builds the sort popup's radical
 * chooser by hand on the activity's radicals, picks 宀 from the 3画 group, and waits until every
 * listed glyph is 宮.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.popupview.ZiLibZiListPopView;
import com.google.gson.Gson;

import app.popup.listener.RightItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A library's character list: 部首 narrows it to one radical; another's library has no settings. */
@RunWith(RobolectricTestRunner.class)
public class ZiLibZiListActivityTest extends WithStandInServer {
    @Test
    public void aRadicalFiltersTheCharactersAndAnothersLibraryHasNoSettings() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // The bean is parsed from JSON so that only the fields the screen reads are set; _own 0
        // makes it someone else's library.
        ZilibBean bean = new Gson().fromJson("{\"_id\":\"font001\",\"_title\":\"欧体楷书字库\",\"_free\":1,\"_own\":0}", ZilibBean.class);
        ZiLibZiListActivity activity = Robolectric.buildActivity(ZiLibZiListActivity.class,
                new Intent().putExtra("zilibBean", bean)).setup().get();
        LoginByCodeActivityTest.await(() -> activity.radicals != null && activity.mAdapter.getData().size() > 2, "no radicals or characters came");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_more).getVisibility());

        // the sort popup's radical chooser, as the popup opens it on the activity's radicals
        ZiLibZiListPopView pop = new ZiLibZiListPopView(activity.tv_order, activity.radicals, false, false);
        // Wiring refreshCallback to onRefresh makes the choice reload the activity's list.
        pop.refreshCallback = () -> activity.onRefresh(null);
        ZiLibZiListPopView.LeftAdapter groups = pop.new LeftAdapter();
        groups.handleItemClick("3画");
        int roof = groups.mRightAdapter.getData().indexOf("宀");
        assertTrue("宀 is not offered", roof >= 0);
        // The right list's item listener is invoked directly at 宀's index, as a tap on that row
        // would invoke it.
        new RightItemClickListener(groups.mRightAdapter).onItemClick(groups.mRightAdapter, activity.tv_order, roof);

        LoginByCodeActivityTest.await(() -> activity.mAdapter.getData().stream()
                .allMatch(z -> "宮".equals(z.getGlyph().get_hanzi())), "the list is not narrowed to 宀");
        // allMatch is also true for an empty list, so this check rules that case out.
        assertTrue(activity.mAdapter.getData().size() > 0);
    }
}
