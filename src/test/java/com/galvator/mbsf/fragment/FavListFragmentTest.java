package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.common.DBManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** Copybooks favourited in the viewer show in the works tab's 收藏 (which asks for every kind, type 0); one ticked in edit mode is deleted from the edit bar. */
@RunWith(RobolectricTestRunner.class)
public class FavListFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOutAndForgetHistory() {
        MainApplication.instance.clearLoginInfo();
        DBManager.getDaoSession().getBrowseHistoryDao().deleteAll();
    }

    @Test
    public void twoFavouritedCopybooksShowInTheFavourites() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000005");
        for (String zid : new String[]{"zt001", "zt003"}) {
            ZitieActivity copybook = Robolectric.buildActivity(ZitieActivity.class, new Intent().putExtra("zid", zid)).setup().get();
            LoginByCodeActivityTest.await(() -> !copybook.list.isEmpty(), "the copybook did not load");
            copybook.iv_4(null);
            LoginByCodeActivityTest.await(copybook.cb_5::isChecked, "not favourited");
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZuoPinNewFragment works = ZuoPinNewFragmentTest.worksTab(main);
        works.viewPager.setCurrentItem(0);
        FavListFragment favourites = (FavListFragment) works.getChildFragmentManager().getFragments().stream()
                .filter(FavListFragment.class::isInstance).findFirst().get();
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 2, "the favourites are not listed");

        assertEquals("兰亭序", favourites.mFavAdapter.getData().get(0).title);
        assertEquals(2, favourites.mFavAdapter.getData().get(1).getItemType());

        favourites.fav_edit();
        LoginByCodeActivityTest.await(() -> main.findViewById(R.id.confirm_btn) != null, "no edit bar");
        favourites.mFavAdapter.getViewByPosition(1, R.id.lay_cover).performClick();
        main.findViewById(R.id.confirm_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 1, "the ticked copybook is not deleted");
        assertEquals("兰亭序", favourites.mFavAdapter.getData().get(0).title);
    }
}
