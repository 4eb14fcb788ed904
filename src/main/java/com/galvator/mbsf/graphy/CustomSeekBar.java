/*
 * Lets a tap on the seek bar jump the thumb straight to the finger, and stops parent views such as
 * scrolling containers from taking over the drag.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * @Class: CustomSeekBar
 * @Description: 点击或者拖动可以立即更新进度
 */
public class CustomSeekBar extends SeekBar {
    public CustomSeekBar(Context context) {
        this(context,null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置父控件不拦截触屏事件,按下时立即跳到手指所在进度.
     * @param event 触屏事件
     * @return 父类的处理结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Asked on every event, so an enclosing scroll view cannot intercept the drag partway
        // through.
        getParent().requestDisallowInterceptTouchEvent(true);
        //立即跳到手指所在进度
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Replays the down event as a move so progress updates at once. The replayed copy is a
            // move, so this branch does not run again for it, and recycle returns the obtained
            // event to the pool.
            final MotionEvent motionEvent = MotionEvent.obtain ( event );
            motionEvent.setAction ( MotionEvent.ACTION_MOVE);
            dispatchTouchEvent (motionEvent);
            motionEvent.recycle ();
        }
        return super.onTouchEvent(event);

    }
}
