/*
 * Drives the favourites list against the server from first favourite to opened folder. Two
 * copybooks are favourited on their own viewer screens, then the works tab's FavListFragment is
 * found among ZuoPinNewFragment's child fragments and must list both. The edit flows then run in a
 * fixed order, each starting from the list the previous one left: delete one ticked copybook
 * through the edit bar and its popup, make a folder from the move list, move the remaining
 * copybook into it, rename the folder and open it. Folder names are typed through name on the
 * JiziTitleUpdateActivity the list starts.
 */
package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.widget.MyRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Copybooks favourited in the viewer show in the works tab's 收藏 (which asks for every kind, type 0); one ticked in edit mode is deleted from the edit bar, the other moved into a folder made from the move list, which is renamed and opened. */
@RunWith(RobolectricTestRunner.class)
public class FavListFragmentTest extends WithStandInServer {
    @After
    public void forgetHistory() {
        // Empties the browse-history table of the shared DBManager session after the test, so rows
        // written while this test's screens were open do not carry into later tests.
        DBManager.getDaoSession().getBrowseHistoryDao().deleteAll();
    }

    @Test
    public void twoFavouritedCopybooksShowInTheFavourites() throws Exception {
        // The base URL must be set before the first screen is built, because the screens below
        // begin loading as soon as setup runs.
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000005");
        // Each copybook gets its own ZitieActivity, built with its id in the zid extra. The
        // favourite tap waits until the copybook's list has loaded, and the loop waits for cb_5 to
        // be checked. Both favourites therefore exist before the main screen asks for them.
        for (String zid : new String[]{"zt001", "zt003"}) {
            ZitieActivity copybook = Robolectric.buildActivity(ZitieActivity.class, new Intent().putExtra("zid", zid)).setup().get();
            LoginByCodeActivityTest.await(() -> !copybook.list.isEmpty(), "the copybook did not load");
            copybook.iv_4(null);
            LoginByCodeActivityTest.await(copybook.cb_5::isChecked, "not favourited");
        }

        // MainActivity is built only after both favourites are stored, so the first load of the
        // list can already return two rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZuoPinNewFragment works = ZuoPinNewFragmentTest.worksTab(main);
        // Page 0 of the works tab's pager is selected before the FavListFragment is looked up
        // among the child fragments.
        works.viewPager.setCurrentItem(0);
        FavListFragment favourites = (FavListFragment) works.getChildFragmentManager().getFragments().stream()
                .filter(FavListFragment.class::isInstance).findFirst().get();
        // The list fills asynchronously, so await polls until the adapter holds both rows.
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 2, "the favourites are not listed");

        assertEquals("兰亭序", favourites.mFavAdapter.getData().get(0).title);
        // Row 1 is checked by item type alone. After the move further down, the only row left is
        // expected to have type 1.
        assertEquals(2, favourites.mFavAdapter.getData().get(1).getItemType());

        // fav_edit puts the list into edit mode, which adds an edit bar to the main screen. The
        // await waits until that bar's confirm_btn can be found.
        favourites.fav_edit();
        LoginByCodeActivityTest.await(() -> main.findViewById(R.id.confirm_btn) != null, "no edit bar");
        // In edit mode, clicking a row's cover ticks it. Row 1 is ticked so that row 0, the first
        // title, is the one that stays.
        favourites.mFavAdapter.getViewByPosition(1, R.id.lay_cover).performClick();
        main.findViewById(R.id.confirm_btn).performClick();
        // The delete asks for confirmation in a popup window. Its tv_pop_ok is reached through the
        // application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 1, "the ticked copybook is not deleted");
        // Only the unticked copybook may be left after the delete.
        assertEquals("兰亭序", favourites.mFavAdapter.getData().get(0).title);

        // 移动 -> 新建文件夹 names a folder; the list reloads out of edit mode and shows it.
        favourites.mFavAdapter.getViewByPosition(0, R.id.lay_cover).performClick();
        // process_btn opens the move list in the main screen's bottom_refresh_layout. Position 0
        // there is the new-folder entry, which starts the title screen that name then fills in.
        main.findViewById(R.id.process_btn).performClick();
        RecyclerView folders = ((MyRefreshLayout) main.findViewById(R.id.bottom_refresh_layout)).getRecyclerView();
        // The move list fills after a request, so the wait ends only once its first view holder
        // exists.
        LoginByCodeActivityTest.await(() -> folders.findViewHolderForAdapterPosition(0) != null, "no move list");
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        name(main, "临帖");
        // After naming, the list reloads with the folder added as row 1, after the remaining
        // copybook.
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 2, "the new folder is not listed");
        assertEquals("临帖", favourites.mFavAdapter.getData().get(1).title);

        // 移动 -> the folder -> 确认 puts the copybook into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Naming the folder took the list out of edit mode, so fav_edit enters it again. Before
        // that, the main looper is advanced by 400 ms so its delayed work has run.
        favourites.fav_edit();
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getViewByPosition(0, R.id.lay_cover) != null, "no rows");
        favourites.mFavAdapter.getViewByPosition(0, R.id.lay_cover).performClick();
        main.findViewById(R.id.process_btn).performClick();
        // In the move list, position 1 is the folder just made, after the new-folder entry at 0.
        // Clicking it and then confirm_btn moves the ticked copybook.
        LoginByCodeActivityTest.await(() -> folders.findViewHolderForAdapterPosition(1) != null, "the folder is not offered");
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        main.findViewById(R.id.confirm_btn).performClick();
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 1, "the copybook is not moved");
        // With the copybook moved out of the top level, one row remains, and item type 1 marks it
        // as the folder.
        assertEquals(1, favourites.mFavAdapter.getData().get(0).getItemType());

        // In edit mode the folder's title renames it; outside, it opens the folder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        favourites.fav_edit();
        // Idling lets the edit-mode rows rebind before the folder's title view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode, the folder title starts the rename screen, which is filled in through the
        // same name helper.
        favourites.mFavAdapter.getViewByPosition(0, R.id.txt_folder_title).performClick();
        name(main, "行书");
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 1
                && "行书".equals(favourites.mFavAdapter.getData().get(0).title), "the folder is not renamed");
        // The rename reloads the list out of edit mode, so the row view is fetched again. This
        // time, clicking the title opens the folder.
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getViewByPosition(0, R.id.txt_folder_title) != null, "no folder row");
        favourites.mFavAdapter.getViewByPosition(0, R.id.txt_folder_title).performClick();
        // Opening the folder replaces the rows with its contents, the moved copybook. fav_title
        // then shows the path under 我的收藏.
        LoginByCodeActivityTest.await(() -> favourites.mFavAdapter.getData().size() == 1
                && "兰亭序".equals(favourites.mFavAdapter.getData().get(0).title), "the folder does not hold the copybook");
        assertEquals("我的收藏/行书", favourites.fav_title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name on the title screen the list just started and confirms it. */
    private static void name(MainActivity main, String title) {
        // getNextStartedActivity takes the intent off the queue, so each call reads the screen
        // started by the click just before it. The class check fails the test if some other screen
        // was started.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(JiziTitleUpdateActivity.class.getName(), started.getComponent().getClassName());
        // The title screen is built from that same intent so it gets the extras the list put in.
        // tv_ok confirms whatever et_key holds.
        JiziTitleUpdateActivity screen = Robolectric.buildActivity(JiziTitleUpdateActivity.class, started).setup().get();
        screen.et_key.setText(title);
        screen.findViewById(R.id.tv_ok).performClick();
    }
}
