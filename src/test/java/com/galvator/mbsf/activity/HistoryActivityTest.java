package com.galvator.mbsf.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** 历史上的今天 opened without an entry lists the server's entries. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void theListShowsTheServersEntries() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // baseUrl is a static field, so setting it before buildActivity makes the screen's
            // requests go to this server.
            ServerConfig.baseUrl = server.baseUrl();
            HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.rv_recycler_view);
            LoginByCodeActivityTest.await(() -> list.getAdapter().getItemCount() == 8, "the 8 entries of the data set did not come");
        } finally {
            server.stop();
        }
    }
}
