/*
 * Tests the glyph detail screen, opened on the second of two glyphs from a list handed in through
 * its intent. One test pages between glyphs through the strip, one draws a stroke and checks that
 * undo and clear follow it, and one signs in, creates a library and files the writing there. A
 * further test picks a photo for the compare screen, passes it through the crop screen, and then
 * checks pixels of the drawn views. Activity results are moved between screens by hand through
 * Robolectric shadows, and media-image access goes through the MediaImagesHost shadow.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.DetailsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.FastClickChecker;
import host.MediaImagesHost;

/**
 * A glyph list opened in the detail pages to another glyph; 临写 takes a stroke that undo and clear take back;
 * 相册对比 shows a picked photo, cropped, over the glyph; the writing goes into one's own library.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaImagesHost.class)
public class GlyphDetailActivityTest extends WithStandInServer {
    /** 永 and 和, the first two glyphs of the 兰亭序, opened on 和 as the glyph list opens them. */
    private static GlyphDetailActivity open() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        ArrayList<DetailsBean> list = new ArrayList<>(List.of(DetailsBean.newDetails("zt001-1-1", "永"),
                DetailsBean.newDetails("zt001-1-2", "和")));
        // The gid names the second entry, so the pager opens at position 1 and the title reads 和.
        GlyphDetailActivity detail = Robolectric.buildActivity(GlyphDetailActivity.class, new Intent()
                .putExtra("gid", "zt001-1-2").putExtra("list", list)).setup().visible().get();
        // Returns only once the glyph bitmap has arrived, because every caller relies on it.
        LoginByCodeActivityTest.await(() -> detail.mSrcBitmap != null, "the glyph's picture did not come");
        return detail;
    }

    @Test
    public void theStripPagesToAnotherGlyph() throws Exception {
        GlyphDetailActivity detail = open();
        assertEquals("和", detail.mTitle.getText().toString());
        assertEquals(1, detail.mViewPager.getCurrentItem());

        // Tapping strip row 0 moves both the pager and the title back to the first glyph.
        detail.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("永", detail.mTitle.getText().toString());
        assertEquals(0, detail.mViewPager.getCurrentItem());
    }

    @Test
    public void aStrokeEnablesUndoAndClear() throws Exception {
        GlyphDetailActivity detail = open();
        // The brush tap shows the handwriting view; undo starts out disabled because nothing has
        // been drawn yet.
        detail.findViewById(com.galvator.mbsf.R.id.onBrushClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.mHw.getVisibility());
        assertFalse(detail.mUndoView.isEnabled());

        // A down, move and up sequence in view coordinates makes one stroke, which enables both
        // undo and clear.
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 160, 0));
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 160, 0));
        assertTrue(detail.mUndoView.isEnabled());
        assertTrue(detail.mClearView.isEnabled());

        // Clearing leaves nothing to undo, so the undo flag and the undo view both go back to off.
        detail.mClearView.performClick();
        assertFalse(detail.mHw.canUndo);
        assertFalse(detail.mUndoView.isEnabled());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife lets the next tap through only once the looper has run
    }

    @Test
    public void aStrokeGoesIntoOnesOwnLibrary() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        FastClickChecker.lastClickViewId = 0; // each test's clock starts anew: an earlier tap would count as a double tap
        // Signs in and creates a library first, so the action tap below has one to offer.
        LoginByCodeActivityTest.signIn("13800000021");
        ZiLibAddActivity add = Robolectric.buildActivity(ZiLibAddActivity.class).setup().get();
        add.et_name.setText("我的楷书");
        add.et_user.setText("我");
        add.tv_btn.performClick();
        LoginByCodeActivityTest.await(add::isFinishing, "the library was not created");

        GlyphDetailActivity detail = open();
        detail.findViewById(com.galvator.mbsf.R.id.onBrushClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        detail.mHw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 160, 0));
        // The action icon fetches one's libraries and lists them in an AlertDialog; item 0 is the
        // library just created.
        detail.iv_action.performClick();
        LoginByCodeActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "one's libraries were not offered");
        AlertDialog libraries = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("我的楷书", libraries.getListView().getAdapter().getItem(0));
        libraries.getListView().performItemClick(null, 0, 0);
        // String.valueOf turns a missing toast into "null" rather than throwing, so polling can
        // continue until the right text appears.
        LoginByCodeActivityTest.await(() -> "「和」已放入字库".equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
                "the writing was not put into the library");
    }

    @Test
    public void comparingWithAPickedPhotoShowsBoth() throws Exception {
        // Clears the static result left by any earlier run, so the wait further down sees only
        // this test's photo.
        GlyphCompareActivity.sAfterBitmap = null;
        GlyphDetailActivity detail = open();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.mTvRight.performClick();
        // Builds the compare screen from the intent the tap started, rather than letting
        // Robolectric launch it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        GlyphCompareActivity compare = Robolectric.buildActivity(GlyphCompareActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the album's answer: a photo, which the crop screen crops to the compare screen's file
        File photo = new File(detail.getCacheDir(), "photo.jpg");
        // A solid black 120 x 120 JPEG stands in for the album photo, so opaque pixels at the
        // centre and corners show where it was drawn.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(compare).getNextStartedActivityForResult();
        // Answers the album pick with the photo's file URI; the compare screen then starts the
        // crop for a result.
        shadowOf(compare).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(compare).getNextStartedActivityForResult();
        PhotoCropActivity cropper = Robolectric.buildActivity(PhotoCropActivity.class, crop.intent).setup().visible().get();
        LoginByCodeActivityTest.await(() -> cropper.cropImageView.getDrawable() != null, "the photo was not loaded");
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(com.galvator.mbsf.R.id.confirm).performClick();
        // The crop screen's result is handed back by hand, so the compare screen receives it under
        // the same request.
        shadowOf(compare).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        LoginByCodeActivityTest.await(() -> GlyphCompareActivity.sAfterBitmap != null, "the cropped photo did not come");
        // the glyph under the photo's ink, drawn in the compare colour
        assertEquals(detail.mSrcBitmap.getPixel(detail.mSrcBitmap.getWidth() / 2, detail.mSrcBitmap.getHeight() / 2),
                centre(compare.iv_compare_stack_before));
        assertEquals(255, Color.alpha(centre(compare.iv_compare_stack_after)));
        // the photo fitted to its frame, over the glyph and, switched, beside it
        assertEquals("the photo does not fill the overlay", 255, Color.alpha(corner(compare.iv_compare_stack_after)));
        // Switches the layout to side by side and checks the "after" half the same way.
        compare.compare_switch_right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the photo does not fill its half", 255, Color.alpha(corner(compare.iv_compare_bingpai_after)));
    }

    private static int centre(View view) {
        // Samples the middle of the rendered view, for example (60, 60) on a 120 x 120 view.
        return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Near the bottom right corner. */
    private static int corner(View view) {
        // Samples eight pixels in from the right and bottom edges, for example (112, 112) on a 120
        // x 120 view.
        return drawn(view).getPixel(view.getWidth() - 8, view.getHeight() - 8);
    }

    private static Bitmap drawn(View view) {
        // Needs the view to be laid out already, because Bitmap.createBitmap throws on a zero
        // width or height.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view into an offscreen bitmap the size of the view, so pixels can be read
        // exactly as they are shown.
        view.draw(new Canvas(shown));
        return shown;
    }
}
