/*
 * Creates, renames and deletes a font library through three activities while one ZiLibMyActivity
 * stays open, and checks each change through that activity's adapter list. The list starts empty
 * for this signed-in user. Each later step waits until the server's answer shows in the same
 * adapter, so the test relies on ZiLibMyActivity updating itself after each change.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.adapter.ZiLibListAdapter;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A font library made on the new-library screen appears in the open list of my libraries; its settings rename and delete it. */
@RunWith(RobolectricTestRunner.class)
public class ZiLibAddActivityTest extends WithStandInServer {
    @Test
    public void aNewLibraryIsListedInMyLibraries() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000003");
        ZiLibMyActivity mine = Robolectric.buildActivity(ZiLibMyActivity.class).setup().get();
        ZiLibListAdapter list = (ZiLibListAdapter) mine.mRecyclerView.getAdapter();
        assertEquals(0, list.list.size());

        ZiLibAddActivity add = Robolectric.buildActivity(ZiLibAddActivity.class).setup().get();
        add.et_name.setText("我的行书");
        add.et_user.setText("我");
        add.tv_btn.performClick();
        LoginByCodeActivityTest.await(() -> list.list.size() == 1, "the new library is not listed");

        assertEquals("我的行书", list.list.get(0).get_title());

        Intent rename = new Intent().putExtra("bean", list.list.get(0)).putExtra("type", "name");
        ZiLibSetSubActivity name = Robolectric.buildActivity(ZiLibSetSubActivity.class, rename).setup().get();
        name.et_key.setText("我的草书");
        // The save action is the top bar's right text, reached by its view id rather than by a
        // field.
        name.findViewById(R.id.rightTxt).performClick();
        LoginByCodeActivityTest.await(() -> "我的草书".equals(list.list.get(0).get_title()), "the library is not renamed");

        ZiLibDelActivity delete = Robolectric.buildActivity(ZiLibDelActivity.class, new Intent().putExtra("bean", list.list.get(0))).setup().get();
        // The delete handler is invoked directly; a null View is enough to trigger it here.
        delete.tv_btn(null);
        LoginByCodeActivityTest.await(() -> list.list.isEmpty(), "the library is not deleted");
    }
}
