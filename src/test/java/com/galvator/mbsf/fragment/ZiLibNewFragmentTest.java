/*
 * Follows a library search across three screens. The search icon of ZilibSelectActivity's
 * ZiLibNewFragment starts SearchActivity. The typed key is fed back as that screen's result, which
 * starts ZuoPinSearchActivity with the same key. Once works have arrived, that screen's adapter
 * rows are checked for the matching library and the author of every work.
 */
package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.activity.ZilibSelectActivity;
import com.galvator.mbsf.activity.ZuoPinSearchActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.MultipleBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieHomeBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library search: the key typed on the search screen comes back and its libraries and works are listed. */
@RunWith(RobolectricTestRunner.class)
public class ZiLibNewFragmentTest extends WithStandInServer {
    @Test
    public void aTypedKeyListsTheLibrariesAndWorksThatMatch() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        ZilibSelectActivity host = Robolectric.buildActivity(ZilibSelectActivity.class).setup().get();
        // Idling lets the host add its fragment before ziLibNewFragment is used.
        shadowOf(Looper.getMainLooper()).idle();
        host.ziLibNewFragment.iv_search(null);
        Intent typing = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), typing.getComponent().getClassName());

        // receiveResult delivers RESULT_OK with the key as if SearchActivity had just finished.
        // That is what makes the host start the results screen read on the next line.
        shadowOf(host).receiveResult(typing, Activity.RESULT_OK, new Intent().putExtra("key", "颜真卿"));
        Intent results = shadowOf(host).getNextStartedActivity();
        assertEquals("颜真卿", results.getStringExtra("key"));
        // The results screen is built from the started intent so it reads the key extra.
        ZuoPinSearchActivity search = Robolectric.buildActivity(ZuoPinSearchActivity.class, results).setup().get();
        List<Object> rows = ((ZuoPinSearchActivity.MultipleAdapter) search.mRecyclerView.getAdapter()).data;
        // The wait ends at the first row that is a work. The library group is then read at index
        // 1.
        LoginByCodeActivityTest.await(() -> rows.stream().anyMatch(r -> r instanceof ZitieHomeBean.ListBeanX.ListBean), "no works came");

        // rows: 字库 title, the libraries, 作品 title, the works
        List<ZilibBean> libraries = (List<ZilibBean>) ((MultipleBean) rows.get(1)).getData();
        assertEquals("颜体楷书字库", libraries.get(0).get_title());
        // Works start at index 3, after the 字库 title, the library group and the 作品 title, and each
        // one must carry the searched author.
        for (Object work : rows.subList(3, rows.size())) {
            assertEquals("颜真卿", ((ZitieHomeBean.ListBeanX.ListBean) work).get_author());
        }
    }
}
