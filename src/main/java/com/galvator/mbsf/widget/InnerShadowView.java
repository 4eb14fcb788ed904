/*
 * Draws an inner shadow inside a FrameLayout: a stroked rectangle with a shadow layer sits just
 * outside the view's edges, and the canvas is clipped to the bounds, so only the stroke's inner
 * part and the blur falling inward can be seen. The constructor reads radius, stroke width and
 * color from XML attributes into the shared paint. onSizeChanged rebuilds both rectangles from the
 * new size. onDraw then uses them, and because a ViewGroup draws in onDraw before its children,
 * the shadow lies beneath them.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvator.mbsf.R;

public class InnerShadowView extends FrameLayout {

    /**
     * Clip rectangle grown outward by half the shadow radius on every side; empty until the first
     * onSizeChanged.
     */
    public RectF strokeRect = new RectF();
    /**
     * View bounds in local coordinates, set on each size change.
     */
    public final RectF clipRect = new RectF();
    /**
     * Blur radius of the shadow layer, also used for the outward inset; stays 5 unless the
     * attribute is present.
     */
    public float shadowRadius = 5f;

    /**
     * Stroke paint carrying the shadow layer, configured once in the constructor.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InnerShadowView(@NonNull Context context) {
        this(context, null);
    }

    public InnerShadowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerShadowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray;
        //默认值
        float strokeWidth = 10.f;
        int shadowColor = Color.GRAY;
        // Views built in code get no attributes and keep the defaults: stroke width 10, radius 5,
        // gray.
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InnerShadowView);
            if(typedArray.hasValue(R.styleable.InnerShadowView_shadowRadius)) {
                try {
                    // getDimension converts units such as dp to pixels; if that read throws, the
                    // catch reads the value as a plain float instead.
                    shadowRadius = typedArray.getDimension(R.styleable.InnerShadowView_shadowRadius, 5.f);
                } catch (Exception e) {
                    shadowRadius = typedArray.getFloat(R.styleable.InnerShadowView_shadowRadius, 5.f);
                }
            }
            if(typedArray.hasValue(R.styleable.InnerShadowView_shadowSW)) {
                try {
                    // The 5 passed here only applies inside the hasValue branch; with no attribute
                    // the width stays 10.
                    strokeWidth = typedArray.getDimension(R.styleable.InnerShadowView_shadowSW, 5.f);
                } catch (Exception e) {
                    strokeWidth = typedArray.getFloat(R.styleable.InnerShadowView_shadowSW, 5.f);
                }
            }
            if(typedArray.hasValue(R.styleable.InnerShadowView_shadowColor)) {
                shadowColor = typedArray.getColor(R.styleable.InnerShadowView_shadowColor, Color.GRAY);
            }

            // Must come after every read, since the recycled array goes back to a shared pool.
            typedArray.recycle();
        }

        paint.setAlpha(0XFF);
        paint.setDither(true);
        paint.setAntiAlias(true);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Zero x and y offsets spread the blur evenly on all four sides.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        // A layout without a background is skipped in drawing unless it says it draws.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(clipRect);
        canvas.drawRect(strokeRect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=100, h=50, shadowRadius=5 gives clipRect (0,0,100,50) and strokeRect
        // (-2.5,-2.5,102.5,52.5), so the stroke is centered just outside each edge.
        clipRect.set(0, 0, w, h);
        strokeRect.set(clipRect);
        strokeRect.inset(-shadowRadius / 2f, -shadowRadius / 2f);
    }
}
