/*
 * Exercises the works tab of MainActivity against the server. worksTab gets past the consent
 * dialog, selects tab 1 and waits for the channel tabs; FavListFragmentTest also uses it. jinPage
 * goes further into the copybook channel and returns the adapter of the page whose key ends in _晋.
 * The tests check that this page's items open ZitieActivity and ZuoPinVideoActivity, that a video
 * page's glyph grid loads its next page, that the tabs match the dataset's channels, and that a
 * refused author favourite keeps the author list shown.
 */
package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZuoPinVideoActivity;
import com.galvator.mbsf.adapter.MyFragmentPagerAdapter;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.adapter.ZuoPinGroupsAdapter;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBeanAndType;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The works tab shows the server's channels as its tabs; the copybook channel's dynasty pages list and open copybooks,
 * and a video page's grid pages its glyphs; a refused 收藏作者 leaves the author list shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ZuoPinNewFragmentTest extends WithStandInServer {
    /** The launcher past its consent dialog, on the works tab once its channels came. */
    public static ZuoPinNewFragment worksTab(MainActivity activity) throws Exception {
        // Idling first makes sure the consent dialog, if the launcher shows one, exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.tv_policy_agree).performClick();
        // Child 1 of rg_tab is the works tab.
        activity.rg_tab.getChildAt(1).performClick();
        ZuoPinNewFragment works = activity.findFragment(ZuoPinNewFragment.class);
        // Channels come from the server, and a tab count of 0 means none have arrived yet.
        LoginByCodeActivityTest.await(() -> works.slidingTabLayout.getSlidingTabLayout().getTabCount() > 0, "no channels came");
        return works;
    }

    /** The copybook channel's 晋 page. */
    private static ZuoPinGroupsAdapter jinPage(MainActivity activity) throws Exception {
        ZuoPinNewFragment works = worksTab(activity);
        // The copybook channel is the ZuoPinSubitemsFragment among the works tab's children. Its
        // dynasty pages are its own child fragments, added once the main looper runs.
        ZuoPinSubitemsFragment copybooks = (ZuoPinSubitemsFragment) works.getChildFragmentManager().getFragments().stream()
                .filter(ZuoPinSubitemsFragment.class::isInstance).findFirst().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each dynasty page keeps a key in its arguments. The first page whose key ends in _晋 is
        // chosen, and its RecyclerView's adapter is returned.
        return (ZuoPinGroupsAdapter) copybooks.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getString("key").endsWith("_晋")).map(f -> ((ZuoPinGroupsFragment) f).mRecyclerView.getAdapter()).findFirst().get();
    }

    @Test
    public void theCopybookChannelListsCopybooksByDynastyAndOpensThem() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZuoPinGroupsAdapter jin = jinPage(activity);
        // Items are told apart by their type string: zitie for a copybook, linmo for a video page.
        ListBeanAndType lanting = jin.items.stream().filter(i -> "zitie".equals(i.get_type())).findFirst().get();
        ListBeanAndType video = jin.items.stream().filter(i -> "linmo".equals(i.get_type())).findFirst().get();
        assertEquals("晋", lanting.get_data().get_dynasty());

        // The adapter's callback is called directly instead of through a row click. The started
        // intent must carry the item's copybook id as zid.
        jin.callback.zitie(lanting.get_data());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZitieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(lanting.get_data().get_zitie_id(), opened.getStringExtra("zid"));
        jin.callback.linmo(video.get_data());
        assertEquals(ZuoPinVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 兰亭序's video page holds more glyphs than a page: pulled up, its grid's refresh layout loads the rest after them. */
    @Test
    public void aVideoPagesGridLoadsItsNextPageWhenPulledUp() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZuoPinGroupsAdapter jin = jinPage(activity);
        jin.callback.linmo(jin.items.stream().filter(i -> "linmo".equals(i.get_type())).findFirst().get().get_data());
        // Unlike the other screens, this one is also made visible, so its views are attached
        // before its refresh layout is told to load more.
        ZuoPinVideoActivity page = Robolectric.buildActivity(ZuoPinVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        MyQuickAdapter<Glyphs> grid = (MyQuickAdapter<Glyphs>) page.mRecyclerView.getAdapter();
        // 20 is a full first page. The grid holds 33 glyphs in all, as the final assertion counts.
        LoginByCodeActivityTest.await(() -> grid.getData().size() == 20, "the first page of glyphs did not come");
        // the first glyph's videos come after it; their answer ends any pull still opening
        LoginByCodeActivityTest.await(() -> page.mRecyclerView1.getAdapter().getItemCount() > 0, "the first glyph's videos did not come");

        // autoLoadMore fires the refresh layout's load-more as a pull up would. Waiting for at
        // least 33 rows, then counting 33 distinct _id values, shows the second page was appended
        // without repeating the first.
        page.mRefreshLayout.autoLoadMore();
        LoginByCodeActivityTest.await(() -> grid.getData().size() >= 33, "the next page of glyphs did not come");
        List<Glyphs> glyphs = grid.getData();
        assertEquals("兰亭序's 33 glyphs, each once", 33, glyphs.stream().map(g -> g._id).distinct().count());
    }

    @Test
    public void theWorksTabShowsTheServersChannels() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // The expected count and titles are taken from the channels array of the
        // /stubserver/dataset.json resource, not written out here.
        JsonArray channels = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/stubserver/dataset.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("channels");
        SlidingTabLayout tabs = worksTab(Robolectric.buildActivity(MainActivity.class).setup().get()).slidingTabLayout.getSlidingTabLayout();

        // Tabs must match the channels one to one, in order and by title.
        assertEquals(channels.size(), tabs.getTabCount());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getAsJsonObject().get("title").getAsString(), tabs.getTitleView(i).getText().toString());
        }
    }

    @Test
    public void aRefusedAuthorFavouriteLeavesTheAuthorListWithoutTheEmptyView() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // Clearing the login first makes the server refuse the favourite with 请先登录.
        MainApplication.instance.clearLoginInfo();
        ZuoPinNewFragment works = worksTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ZuoPinAuthorFragment authors = (ZuoPinAuthorFragment) works.getChildFragmentManager().getFragments().stream()
                .filter(ZuoPinAuthorFragment.class::isInstance).findFirst().get();
        // The author page's index is found by scanning the pager adapter for this exact fragment
        // instance, which is then selected so its list loads.
        for (int i = 0; i < works.viewPager.getAdapter().getCount(); i++) {
            if (((MyFragmentPagerAdapter) works.viewPager.getAdapter()).getItem(i) == authors) works.viewPager.setCurrentItem(i);
        }
        LoginByCodeActivityTest.await(() -> authors.rv_content.getAdapter().getItemCount() > 0, "no authors listed");

        // what the row's 收藏作者 sends; signed out, the server refuses it
        ((ZuoPinPagePresenterImpl) authors.presenter).author_fav("柳公权");
        // String.valueOf turns a missing latest toast into text that never equals 请先登录, so the
        // wait keeps polling until the refusal toast appears.
        LoginByCodeActivityTest.await(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "the favourite was not refused");
        // The refusal must not have switched the author list to its tv_nodata empty view.
        assertEquals(View.GONE, authors.tv_nodata.getVisibility());
    }
}
