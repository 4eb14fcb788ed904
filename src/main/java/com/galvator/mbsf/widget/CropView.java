/*
 * Draws a centred square outline and, depending on paintType, dashed grid lines inside it, all in
 * one paint colour. The side comes from setCropSize or from a finger drag; when neither has set
 * it, the shorter view side is used. getLength is the side that both drawing and callers read.
 * setPaintColor applies the stored grid alpha, setPaintColor2 takes a colour as given, and both
 * colour the frame and the grid. A drag sets touching, and with isClearCursorOnDown that hides the
 * grid until the finger lifts.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvator.mbsf.utils.MySPUtils;

/**
 * 对比用的方形框选框：居中的正方形边框，内画格线（paintType 0-9，-1 无格线），颜色为画笔颜色。
 * 可用时拖动改变方框边长（以中心为准）；isClearCursorOnDown 时按下期间不画格线。
 */
public class CropView extends View {

    /** 格线类型：0 田字格，1 米字格，2 九宫格，3 回字格，4 斜线，5 田回，6 米回，7 九宫回，8 九宫米，9 全部。 */
    public int paintType = -1;
    /** true: the grid is hidden while a finger is down (only the frame is shown). */
    public boolean isClearCursorOnDown = true;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int paintColor = Color.BLACK;
    /**
     * 0 means unset, and getLength then returns min(width, height); after a drag it is at least
     * 20.
     */
    private int length;
    private boolean touching;
    private Bitmap sourceBitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2f);
        // Dashes are 10 px drawn and 8 px gap, starting at phase 0.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10f, 8f}, 0));
        setPaintColor2(paintColor);
    }

    /**
     * The picture the frame is laid over; a frame never set takes the picture's fitted side.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    /**
     * width: the side of the area the frame sits in; length: the frame's side (at most width).
     */
    public void setCropSize(int width, int length) {
        // Example: setCropSize(600, 800) stores 600; a width of 0 stores 800 unclamped.
        this.length = width > 0 ? Math.min(width, length) : length;
        invalidate();
    }

    public int getLength() {
        // Callers get the fallback side when no length was set, as long as the view has been laid
        // out.
        return length > 0 ? length : Math.min(getWidth(), getHeight());
    }

    public void setPaintType(int paintType) {
        this.paintType = paintType;
        invalidate();
    }

    /**
     * The stored grid colour with the stored alpha (percent).
     */
    public void setPaintColor(int color) {
        // Percent to 0–255 by integer division: 40 % gives 102.
        int alpha = MySPUtils.getGXPaintAlpha(getContext()) * 255 / 100;
        // Only the RGB of the argument is kept; its own alpha is replaced by the stored one.
        setPaintColor2(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * The colour as given (previews).
     */
    public void setPaintColor2(int color) {
        paintColor = color;
        framePaint.setColor(color);
        gridPaint.setColor(color);
        invalidate();
    }

    public int getPaintColor() {
        return paintColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled returns false, so the touch goes to the views below and length stays unchanged.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // The frame stays centred; its half side follows the finger's larger distance
                // from the centre.
                float half = Math.max(Math.abs(event.getX() - getWidth() / 2f), Math.abs(event.getY() - getHeight() / 2f));
                // Example: in a 1000×800 view a finger at (700, 400) is 200 from the centre,
                // giving 400; at (950, 100) it gives 900, clamped to 800.
                length = (int) Math.max(20, Math.min(Math.min(getWidth(), getHeight()), half * 2));
                break;
            default:
                // UP, CANCEL and any other action clear touching, so the grid comes back on the
                // next draw.
                touching = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = getLength();
        if (side <= 0 && sourceBitmap != null) {
            side = Math.min(getWidth(), getHeight());
        }
        // Example: a view 1000 wide with side 800 puts the left edge at 100 and the right edge at
        // 900.
        float l = (getWidth() - side) / 2f, t = (getHeight() - side) / 2f, r = l + side, b = t + side;
        canvas.drawRect(l, t, r, b, framePaint);
        // The frame is drawn for every type, -1 included; only the grid depends on paintType and
        // the touch state.
        if (paintType < 0 || (touching && isClearCursorOnDown)) {
            return;
        }
        float cx = (l + r) / 2, cy = (t + b) / 2;
        // The four parts combine: cross for 0,1,5,6,8,9; diagonals for 1,4,6,8,9; thirds for
        // 2,7,8,9; inner square for 3,5,6,7,9. Type 9 draws all four, and a type of 10 or more
        // draws none.
        boolean cross = paintType == 0 || paintType == 1 || paintType == 5 || paintType == 6 || paintType == 8 || paintType == 9;
        boolean diagonal = paintType == 1 || paintType == 4 || paintType == 6 || paintType == 8 || paintType == 9;
        boolean thirds = paintType == 2 || paintType == 7 || paintType == 8 || paintType == 9;
        boolean inner = paintType == 3 || paintType == 5 || paintType == 6 || paintType == 7 || paintType == 9;
        if (cross) {
            canvas.drawLine(cx, t, cx, b, gridPaint);
            canvas.drawLine(l, cy, r, cy, gridPaint);
        }
        if (diagonal) {
            canvas.drawLine(l, t, r, b, gridPaint);
            canvas.drawLine(r, t, l, b, gridPaint);
        }
        if (thirds) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(l + side * i / 3f, t, l + side * i / 3f, b, gridPaint);
                canvas.drawLine(l, t + side * i / 3f, r, t + side * i / 3f, gridPaint);
            }
        }
        if (inner) {
            // The inner square is inset a quarter of the side on each edge, so it is half as wide
            // as the frame.
            canvas.drawRect(l + side / 4f, t + side / 4f, r - side / 4f, b - side / 4f, gridPaint);
        }
    }
}
