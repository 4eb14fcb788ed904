/*
 * FrameLayout whose width the user drags horizontally, drawn with two thin vertical lines near its
 * right edge. Every touch goes through onTouch to the GestureDetector, and only the scroll
 * callback changes anything: it resizes the view and clamps the width between fixed limits.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.util.ScreenUtils;

import com.galvator.mbsf.R;

public class CurtainView extends FrameLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    /**
     * Both limits are fixed at construction: at least 50dp, and at most the screen width less
     * 50dp; they do not follow later size or orientation changes.
     */
    public final int minWidth;
    public final int maxWidth;

    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        setLongClickable(true);
        minWidth = ScreenUtils.dpToPx(50);
        maxWidth = ScreenUtils.getScreenWidth(context) - minWidth;
        // 添加竖线
        View view1 = new View(context);
        // Two 1dp lines with right gravity, inset 2dp and 5dp from the right edge, so they stay on
        // that edge as the width changes.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dpToPx(1), LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.rightMargin = ScreenUtils.dpToPx(2);
        view1.setLayoutParams(layoutParams);
        view1.setBackgroundResource(R.color.bookcase_line);
        View view2 = new View(context);
        LayoutParams layoutParams2 = new LayoutParams(ScreenUtils.dpToPx(1), LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.RIGHT;
        layoutParams2.rightMargin = ScreenUtils.dpToPx(5);
        view2.setLayoutParams(layoutParams2);
        view2.setBackgroundResource(R.color.bookcase_line);
        addView(view1);
        addView(view2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        e.getRawX();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the drag since the last scroll callback and is positive when the finger
        // moves left, so both branches amount to width - distanceX: a 600px view dragged 20px left
        // becomes 580px, and dragged 20px right becomes 620px.
        float width = getWidth();
        int w;
        if (distanceX > 0) {
            w = (int) (width - Math.abs(distanceX));
        } else {
            w = (int) (width + Math.abs(distanceX));
        }
        // The width is clamped to [minWidth, maxWidth]. Resizing writes the layout params, so the
        // view must already have a parent, and layout is requested only when the width really
        // changes.
        w = Math.max(minWidth, Math.min(w, maxWidth));

        if (w != getWidth()) {
            getLayoutParams().width = w;
            requestLayout();
        }
        e2.getRawX();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
