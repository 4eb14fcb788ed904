package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;
import com.galvator.mbsf.graphy.fragment.FrameContentFragment;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** 书法装裱: 保存 waits for a picture; with one, 画框 opens the sheet of the server's frames. */
@RunWith(RobolectricTestRunner.class)
public class CalligraphyActivityTest {

    @Test
    public void saveWaitsForAPictureThenTheFrameSheetListsTheFrames() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ServerConfig.baseUrl = server.baseUrl();
            CalligraphyActivity activity = Robolectric.buildActivity(CalligraphyActivity.class).setup().get();
            activity.mClickListener.onClick(null);
            assertEquals("请先点击选图", ShadowToast.getTextOfLatestToast());

            // the picture the edit screen hands back on 确定
            FramedFragment.srcBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            EventBus.getDefault().post(12289);
            FramedFragment framed = (FramedFragment) activity.getSupportFragmentManager().getFragments().get(0);
            Field sheet = FramedFragment.class.getDeclaredField("mBottomDialogFrameFragment");
            sheet.setAccessible(true);
            BottomDialogFrameFragment frames = (BottomDialogFrameFragment) sheet.get(framed);
            LoginByCodeActivityTest.await(() -> frames.getGraphyXkTypeBean() != null, "no frame types came");
            framed.onPanelItemClick(framed.mPanelAdapter, framed.mRecyclerView, 2);
            LoginByCodeActivityTest.await(() -> !frames.mList.isEmpty()
                    && ((FrameContentFragment) frames.mList.get(0)).adapter.getData().size() == 2, "no frames listed");
        } finally {
            server.stop();
        }
    }
}
