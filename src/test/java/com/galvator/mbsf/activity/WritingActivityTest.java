/*
 * Draws on WritingActivity's paint view with synthesized touch events and checks how the undo and
 * clear controls respond. Each stroke is a down, move and up sequence. Two strokes are drawn, then
 * undo is tapped twice, and the main looper is idled after each tap before state is read.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The writing board takes two strokes; undo takes back one at a time and is then disabled. */
@RunWith(RobolectricTestRunner.class)
public class WritingActivityTest {

    /**
     * Each stroke starts at (x, 50) and ends 40 pixels to the right at y 120; x values of 50 and
     * 150 keep the two strokes apart.
     */
    private static void stroke(WritingActivity board, float x) {
        board.mPaintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        board.mPaintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 40, 120, 0));
        board.mPaintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 40, 120, 0));
    }

    @Test
    public void undoTakesBackOneStroke() {
        WritingActivity board = Robolectric.buildActivity(WritingActivity.class).setup().visible().get();
        assertFalse(board.mUndoView.isEnabled());
        stroke(board, 50);
        stroke(board, 150);
        assertTrue(board.mUndoView.isEnabled());

        board.mUndoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one undo a stroke remains, so hasStrokes and the clear control both stay on.
        assertTrue(board.mPaintView.hasStrokes);
        assertTrue(board.mClearView.isEnabled());
        board.mUndoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.mPaintView.hasStrokes);
        assertFalse(board.mUndoView.isEnabled());
    }
}
