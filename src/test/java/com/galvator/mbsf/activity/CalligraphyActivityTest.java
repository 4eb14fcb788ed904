package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;

import com.galvator.mbsf.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;
import com.galvator.mbsf.graphy.fragment.BottomDialogPaperFragment;
import com.galvator.mbsf.graphy.fragment.FrameContentFragment;
import com.galvator.mbsf.graphy.fragment.PaperContentFragment;
import com.galvator.mbsf.graphy.photoview.GraphyView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.MediaHost;
import stubserver.StandInServer;

/**
 * 书法装裱: 保存 waits for a picture; with one, 画框 opens the sheet of the server's frames, and 保存标清
 * writes the framed picture into the media store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalligraphyActivityTest {

    @Test
    public void saveWaitsForAPictureThenTheFrameSheetListsTheFrames() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ServerConfig.baseUrl = server.baseUrl();
            CalligraphyActivity activity = Robolectric.buildActivity(CalligraphyActivity.class).setup().get();
            // Calls the save listener with no picture loaded yet; the only expected result is the
            // prompt toast.
            activity.mClickListener.onClick(null);
            assertEquals("请先点击选图", ShadowToast.getTextOfLatestToast());

            // the picture the edit screen hands back on 确定
            FramedFragment.srcBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            // The static bitmap is assigned before the post, so it is already in place when the
            // event is handled.
            EventBus.getDefault().post(12289);
            FramedFragment framed = (FramedFragment) activity.getSupportFragmentManager().getFragments().get(0);
            // The sheet fragment is private to the framed fragment, so it is read through the
            // reflection helper.
            BottomDialogFrameFragment frames = (BottomDialogFrameFragment) field(framed, "mBottomDialogFrameFragment");
            // Frame types arrive asynchronously, so the test waits for them before it taps panel
            // item 2.
            LoginByCodeActivityTest.await(() -> frames.getGraphyXkTypeBean() != null, "no frame types came");
            framed.onPanelItemClick(framed.mPanelAdapter, framed.mRecyclerView, 2);
            // Passes only once the first page fragment exists and its adapter holds the two frames
            // the server returns.
            LoginByCodeActivityTest.await(() -> !frames.mList.isEmpty()
                    && ((FrameContentFragment) frames.mList.get(0)).adapter.getData().size() == 2, "no frames listed");

            // Registers the MediaHost provider for the media-store authority, so the save's insert
            // lands in a store this test can query.
            Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
            activity.mClickListener.onClick(null);
            // Picks one save option by its view id in the latest dialog; the toast is already
            // there when the next line reads it.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_timestamps).performClick();
            assertEquals("已保存到您的相册", ShadowToast.getTextOfLatestToast());
            try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null)) {
                assertTrue(saved.moveToFirst());
                // A positive SIZE column on the first row shows that image bytes were actually
                // written, not just a row.
                assertTrue(saved.getLong(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)) > 0);
            }
        } finally {
            server.stop();
        }
    }

    /** The edit screen hides its one top bar, so its canvas starts at the top of the window; its sliders take effect. */
    @Test
    public void theEditScreenShowsNoEmptyBarAndItsSlidersTakeEffect() {
        // visible() attaches the window, and the idle that follows lets layout run before the top
        // offset is read.
        FramedEditActivity activity = Robolectric.buildActivity(FramedEditActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.findViewById(R.id.framed).getTop());

        FramedEditFragment edit = (FramedEditFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Setting progress in code still fires the change listener, which is what writes the value
        // labels checked below.
        edit.mSeekBarLight.setProgress(20);
        edit.mSeekBarRatio.setProgress(50);
        assertEquals("20", edit.progress_light_value.getText().toString());
        assertEquals("50", edit.progress_ratio_value.getText().toString());
    }

    @Test
    public void withASceneTheSaveKeepsTheAspectOfTheScreen() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ServerConfig.baseUrl = server.baseUrl();
            CalligraphyActivity activity = Robolectric.buildActivity(CalligraphyActivity.class).setup().get();
            FramedFragment.srcBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            EventBus.getDefault().post(12289);
            // the scene the edit screen hands back for 背景
            FramedFragment.scenesBmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            EventBus.getDefault().post(12288);
            FramedFragment framed = (FramedFragment) activity.getSupportFragmentManager().getFragments().get(0);
            // The tag holds a width and height pair. With a tag of {720, 1280}, the saved width
            // over height must be within 0.01 of 0.5625.
            int[] screen = (int[]) framed.mGraphyBack.getTag();

            Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
            activity.mClickListener.onClick(null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_pagoda).performClick();
            try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, null)) {
                assertTrue(saved.moveToFirst());
                Bitmap picture = BitmapFactory.decodeFile(saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                assertEquals("the saved picture's aspect", screen[0] / (float) screen[1],
                        picture.getWidth() / (float) picture.getHeight(), 0.01f);
            }
        } finally {
            // Resets the static scene so later tests that share the class do not inherit it.
            FramedFragment.scenesBmp = null;
            server.stop();
        }
    }

    @Test
    public void aBottomMarginPaperKeepsTheFramedPictureOnTheCanvas() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ServerConfig.baseUrl = server.baseUrl();
            CalligraphyActivity activity = Robolectric.buildActivity(CalligraphyActivity.class).setup().get();
            FramedFragment.srcBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            EventBus.getDefault().post(12289);
            FramedFragment framed = (FramedFragment) activity.getSupportFragmentManager().getFragments().get(0);
            BottomDialogFrameFragment frames = (BottomDialogFrameFragment) field(framed, "mBottomDialogFrameFragment");
            BottomDialogPaperFragment papers = (BottomDialogPaperFragment) field(framed, "mBottomDialogPaperFragment");
            LoginByCodeActivityTest.await(() -> frames.getGraphyXkTypeBean() != null, "no frame types came");
            // Passes the panel's third child view here, where the first test passes the list
            // itself.
            framed.onPanelItemClick(framed.mPanelAdapter, framed.mRecyclerView.getChildAt(2), 2);
            LoginByCodeActivityTest.await(() -> !frames.mList.isEmpty()
                    && ((FrameContentFragment) frames.mList.get(0)).adapter.getData().size() == 2, "no frames listed");
            FrameContentFragment.FrameAdapter frameList = ((FrameContentFragment) frames.mList.get(0)).adapter;
            // Taps the first frame through the adapter's own listener, with no item view.
            frameList.getOnItemClickListener().onItemClick(frameList, null, 0);
            // Waits for the sheet's counter to reach 8, which the test takes as the frame's
            // pictures having loaded.
            LoginByCodeActivityTest.await(() -> frames.count == 8, "the frame's pictures did not load");
            frames.mConfirm.performClick();
            // Confirming closes the sheet, and only then is the next panel item tapped.
            LoginByCodeActivityTest.await(() -> !framed.mBottomSheetLayout.isSheetShowing(), "the frame sheet stayed open");

            // 衬纸 (on the list, as an item tap within a second of 画框 counts as a double tap) → 留白, wide bottom
            framed.onPanelItemClick(framed.mPanelAdapter, framed.mRecyclerView, 3);
            LoginByCodeActivityTest.await(() -> !papers.mList.isEmpty()
                    && ((PaperContentFragment) papers.mList.get(0)).adapter.getOnItemClickListener() != null, "no papers listed");
            BaseQuickAdapter paperList = ((PaperContentFragment) papers.mList.get(0)).adapter;
            // Picks paper 1, which the comment above describes as the one that leaves a wide
            // bottom margin.
            paperList.getOnItemClickListener().onItemClick(paperList, null, 1);
            GraphyView view = framed.mGraphyView;
            // Compares the gap below the picture with the gap above it, within one pixel. For a
            // 1000-pixel-high render with originRect spanning 100 to 900, both gaps are 100.
            assertEquals("the paper is as far from the canvas bottom as from its top", view.renderedBitmap.getHeight() - view.originRect.bottom,
                    view.originRect.top, 1f);
        } finally {
            server.stop();
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, and throws
        // NoSuchFieldException when the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        // Opens access to the private field before reading it.
        field.setAccessible(true);
        return field.get(owner);
    }
}
