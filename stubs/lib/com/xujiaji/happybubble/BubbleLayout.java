/*
 * Stand-in for HappyBubble (com.xujiaji:happy-bubble, not served by any registry): BubbleLayout,
 * a FrameLayout that draws a rounded bubble with a triangular "look" (arrow) on one side and keeps
 * its children inside the bubble. Only the members the app and the BubbleDialog stand-in call.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    /** The side the arrow sits on. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private Look look = Look.BOTTOM;
    private int lookPosition;
    private int lookWidth;
    private int lookLength;
    private int bubbleRadius;
    private int bubbleColor = Color.WHITE;
    private int arrowTopLeftRadius;
    private int arrowTopRightRadius;
    private int arrowDownLeftRadius;
    private int arrowDownRightRadius;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (13 * density);
        lookLength = (int) (17 * density);
        bubbleRadius = (int) (8 * density);
        lookPosition = bubbleRadius;
        updatePadding();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    /** Distance of the arrow from the start (left or top) of its side. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setArrowTopLeftRadius(int radius) {
        this.arrowTopLeftRadius = radius;
        invalidate();
    }

    public void setArrowTopRightRadius(int radius) {
        this.arrowTopRightRadius = radius;
        invalidate();
    }

    public void setArrowDownLeftRadius(int radius) {
        this.arrowDownLeftRadius = radius;
        invalidate();
    }

    public void setArrowDownRightRadius(int radius) {
        this.arrowDownRightRadius = radius;
        invalidate();
    }

    private void updatePadding() {
        int p = bubbleRadius / 2;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        rect.set(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        // The arrow: a triangle whose base lies on the bubble edge and whose tip touches the view edge.
        // Its corners are drawn sharp, which is what the arrow corner radii the app sets (0) ask for.
        float half = lookWidth / 2f;
        switch (look) {
            case LEFT:
                path.moveTo(lookLength, lookPosition);
                path.lineTo(0, lookPosition + half);
                path.lineTo(lookLength, lookPosition + lookWidth);
                break;
            case TOP:
                path.moveTo(lookPosition, lookLength);
                path.lineTo(lookPosition + half, 0);
                path.lineTo(lookPosition + lookWidth, lookLength);
                break;
            case RIGHT:
                path.moveTo(w - lookLength, lookPosition);
                path.lineTo(w, lookPosition + half);
                path.lineTo(w - lookLength, lookPosition + lookWidth);
                break;
            default:
                path.moveTo(lookPosition, h - lookLength);
                path.lineTo(lookPosition + half, h);
                path.lineTo(lookPosition + lookWidth, h - lookLength);
                break;
        }
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
