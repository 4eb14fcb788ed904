/*
 * Stand-in for HappyBubble (com.xujiaji:happy-bubble, not served by any registry): BubbleDialog,
 * a Dialog that shows its content inside a BubbleLayout next to a point on the screen, with the
 * bubble's arrow pointing at that point. Only the members the app calls (CustomBubbleDialog and
 * BubbleShowRunnable).
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    /** Where the bubble goes relative to the point given to setLocation. */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    private BubbleLayout mBubbleLayout;
    private View mAddView;
    private int mPosition = TOP;
    private int mX;
    private int mY;
    private int mOffset;
    private int mMargin;
    private boolean mTransparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        mAddView = view;
        return this;
    }

    /** The view the bubble belongs to; the bubble itself is placed by setLocation. */
    public BubbleDialog setClickedView(View view) {
        return this;
    }

    /** LEFT, TOP, RIGHT or BOTTOM of the point. */
    public BubbleDialog setPosition(int position) {
        mPosition = position;
        return this;
    }

    /** The screen point the arrow points at. */
    public BubbleDialog setLocation(int x, int y) {
        mX = x;
        mY = y;
        return this;
    }

    /** Gap in px between the point and the arrow tip. */
    public BubbleDialog setOffset(int offset) {
        mOffset = offset;
        return this;
    }

    /** Smallest distance in px kept between the bubble and the screen edges. */
    public BubbleDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    /** No dimming and no window background: only the bubble shows. */
    public BubbleDialog setTransParentBackground() {
        mTransparentBackground = true;
        return this;
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        if (mAddView != null && mAddView.getParent() != mBubbleLayout) {
            if (mAddView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mAddView.getParent()).removeView(mAddView);
            }
            mBubbleLayout.addView(mAddView);
        }
        if (mBubbleLayout.getParent() == null) {
            setContentView(mBubbleLayout);
        }
        mBubbleLayout.setLook(mPosition == LEFT ? BubbleLayout.Look.RIGHT
                : mPosition == RIGHT ? BubbleLayout.Look.LEFT
                : mPosition == BOTTOM ? BubbleLayout.Look.TOP : BubbleLayout.Look.BOTTOM);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = mBubbleLayout.getMeasuredWidth();
        int h = mBubbleLayout.getMeasuredHeight();
        int x;
        int y;
        if (mPosition == LEFT || mPosition == RIGHT) {
            x = mPosition == LEFT ? mX - w - mOffset : mX + mOffset;
            y = clamp(mY - h / 2, mMargin, dm.heightPixels - h - mMargin);
            mBubbleLayout.setLookPosition(mY - y - mBubbleLayout.getLookWidth() / 2);
        } else {
            y = mPosition == TOP ? mY - h - mOffset : mY + mOffset;
            x = clamp(mX - w / 2, mMargin, dm.widthPixels - w - mMargin);
            mBubbleLayout.setLookPosition(mX - x - mBubbleLayout.getLookWidth() / 2);
        }

        Window window = getWindow();
        if (window != null) {
            if (mTransparentBackground) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        super.show();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
