/*
 * Plays one of a glyph's free videos from VideoListActivity, favourites it through the player
 * dialog's web client, and checks that VideoFavActivity lists it, all against the inherited server
 * on Robolectric's main looper. The video id comes from the OpenVideoDialog's arguments, and that
 * id joins the two screens. The favourites list is polled with periodic refreshes until the id
 * shows up.
 */
package com.galvator.mbsf.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.widget.OpenVideoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** A glyph video played from its list opens in OpenVideoDialog; its page's 收藏 link favourites it, and 临摹 (VideoFavActivity) lists it. */
@RunWith(RobolectricTestRunner.class)
public class VideoFavActivityTest extends WithStandInServer {
    @Test
    public void aVideoFavouritedInItsPlayerIsListed() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000018");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("gid", "zt001-2-3").putExtra("hanzi", "之")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginByCodeActivityTest.await(() -> list.mAdapter.getData().stream().anyMatch(v -> v._free == 1), "no free video of 之 is listed");
        List<Videos> rows = list.mAdapter.getData();
        // Maps the first free row back to its adapter position; the await above ensures findFirst
        // has a value.
        int free = rows.indexOf(rows.stream().filter(v -> v._free == 1).findFirst().get());
        shadowOf(Looper.getMainLooper()).idle();
        list.mRecyclerView.findViewHolderForAdapterPosition(free).itemView.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OpenVideoDialog player = (OpenVideoDialog) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenVideoDialog).findFirst().get();
        String vid = player.getArguments().getString("vid");
        // Calls the client directly, as a tap on the page's 收藏 link would, with a null WebView and
        // the fav URL built from the server base and the dialog's vid.
        new OpenVideoDialog.VideoWebViewClient(player).shouldOverrideUrlLoading(null, server.baseUrl() + "glyph/video/fav?vid=" + vid);

        VideoFavActivity fav = Robolectric.buildActivity(VideoFavActivity.class).setup().get();
        int[] polls = {0};
        LoginByCodeActivityTest.await(() -> {
            // Refreshes on the first poll and on every 50th after it (0, 50, 100…), so a list
            // loaded before the favourite was stored gets loaded again.
            if (polls[0]++ % 50 == 0) {
                fav.mRefreshListener.onRefresh(fav.mRefreshLayout);
            }
            return fav.mAdapter.getData().stream().anyMatch(v -> v._id.equals(vid));
        }, "the favourited video is not listed under 临摹");
    }
}
