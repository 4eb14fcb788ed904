package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.DetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/** A glyph list opened in the detail pages to another glyph; 临写 takes a stroke that undo and clear take back. */
@RunWith(RobolectricTestRunner.class)
public class GlyphDetailActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** 永 and 和, the first two glyphs of the 兰亭序, opened on 和 as the glyph list opens them. */
    private static GlyphDetailActivity open() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        ArrayList<DetailsBean> list = new ArrayList<>(List.of(DetailsBean.newDetails("zt001-1-1", "永"),
                DetailsBean.newDetails("zt001-1-2", "和")));
        GlyphDetailActivity detail = Robolectric.buildActivity(GlyphDetailActivity.class, new Intent()
                .putExtra("gid", "zt001-1-2").putExtra("list", list)).setup().visible().get();
        LoginByCodeActivityTest.await(() -> detail.mSrcBitmap != null, "the glyph's picture did not come");
        return detail;
    }

    @Test
    public void theStripPagesToAnotherGlyph() throws Exception {
        GlyphDetailActivity detail = open();
        assertEquals("和", detail.mTitle.getText().toString());
        assertEquals(1, detail.mViewPager.getCurrentItem());

        detail.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("永", detail.mTitle.getText().toString());
        assertEquals(0, detail.mViewPager.getCurrentItem());
    }

    @Test
    public void aStrokeEnablesUndoAndClear() throws Exception {
        GlyphDetailActivity detail = open();
        detail.findViewById(com.galvator.mbsf.R.id.onBrushClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.mHw.getVisibility());
        assertFalse(detail.mUndoView.isEnabled());

        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 160, 0));
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 160, 0));
        assertTrue(detail.mUndoView.isEnabled());
        assertTrue(detail.mClearView.isEnabled());

        detail.mClearView.performClick();
        assertFalse(detail.mHw.canUndo);
        assertFalse(detail.mUndoView.isEnabled());
    }
}
