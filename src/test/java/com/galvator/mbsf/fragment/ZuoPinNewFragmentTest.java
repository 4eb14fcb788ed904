package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/** The works tab shows the server's channels as its tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZuoPinNewFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theWorksTabShowsTheServersChannels() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        JsonArray channels = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/stubserver/dataset.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("channels");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.tv_policy_agree).performClick();

        activity.rg_tab.getChildAt(1).performClick();
        SlidingTabLayout tabs = activity.findFragment(ZuoPinNewFragment.class).slidingTabLayout.getSlidingTabLayout();
        LoginByCodeActivityTest.await(() -> tabs.getTabCount() > 0, "no channels came");

        assertEquals(channels.size(), tabs.getTabCount());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getAsJsonObject().get("title").getAsString(), tabs.getTitleView(i).getText().toString());
        }
    }
}
