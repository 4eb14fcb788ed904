/*
 * Relative layout that draws a badge bitmap in its bottom-right corner, over its content.
 * loadBadge builds the badge once in each constructor. It cuts a resource image to a smaller
 * region, then masks it so it has a rounded corner. onDraw reuses the stored bitmap and paint on
 * every frame.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.ScreenUtils;

public class MyVipLayout extends RelativeLayout {

    public Bitmap vipBadge;
    public Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void loadBadge(Context context) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), 2131558497);
        // Keeps the top-left 60% of the source's width and half its height, because the source is
        // drawn at 0,0 into this smaller bitmap.
        vipBadge = Bitmap.createBitmap((int) (source.getWidth() * 0.6f), source.getHeight() / 2, Bitmap.Config.ARGB_8888);
        badgePaint.setAntiAlias(true);
        badgePaint.setFilterBitmap(true);
        badgePaint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(vipBadge);
        canvas.drawBitmap(source, 0, 0, badgePaint);

        // Round the corners, keeping the bottom-right one square
        Bitmap output;
        int radius = ScreenUtils.dpToPx(10);
        try {
            int w = vipBadge.getWidth(),
                    h = vipBadge.getHeight();
            output = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(output);
            canvas1.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setColor(0xff000000);
            float topLeft = radius;
            float topRight = radius;
            float bottomLeft = radius;
            float bottomRight = radius;
            RectF rectF = new RectF(0, 0, w, h);
            // All four radii are equal, so their average is simply the 10 dp radius.
            float rx = (topLeft + topRight + bottomLeft + bottomRight) / 4;
            float ry = rx;
            canvas1.drawRoundRect(rectF, rx, ry, paint);
            // These squares refill the top-left, top-right and bottom-left corners of the rounded
            // mask, so only the bottom-right corner stays curved.
            canvas1.drawRect(new Rect(0, 0, (int) topLeft, (int) topLeft), paint);
            canvas1.drawRect(new Rect(w - (int) topRight, 0, w, (int) topRight), paint);
            canvas1.drawRect(new Rect(0, h - (int) bottomLeft, (int) bottomLeft, h), paint);
            // SRC_IN keeps badge pixels only where the mask is opaque, which cuts away the curved
            // corner.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas1.drawBitmap(vipBadge, 0, 0, paint);
        } catch (Throwable ignored) {
            // If any step throws, the uncut badge is used as it is.
            output = vipBadge;
        }
        vipBadge = output;
    }

    public MyVipLayout(Context context) {
        super(context);
        loadBadge(context);
    }

    public MyVipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBadge(context);
    }

    public MyVipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBadge(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge is offset by its own size so that its bottom-right corner meets the layout's
        // bottom-right corner.
        canvas.drawBitmap(vipBadge, getWidth() - vipBadge.getWidth(), getHeight() - vipBadge.getHeight(), badgePaint);
    }
}
