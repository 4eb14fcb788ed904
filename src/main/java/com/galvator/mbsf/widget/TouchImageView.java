/*
 * Shows one glyph image that can be pinch-zoomed and rotated with two fingers, dragged with one,
 * and tapped to run a callback. Every image or mode setter stores the source bitmap and reruns
 * process(), which builds shownBitmap from it and finds the ink's centre of gravity. onDraw draws
 * shownBitmap through the public matrix and can add crossing lines through that centre. fitTo
 * resets the matrix so the picture fits and is centred, and records fitScale, which pinching
 * respects as a floor when fitToScreen is set. Two-finger rotation steps are handed to
 * rotateListener; status, mirror and the gravity lines start from stored preferences.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.PreferenceStore;
import app.widget.TouchImageRotateListener;

import com.galvator.mbsf.utils.MySPUtils;

/**
 * 单字图片：双指缩放、旋转，单指拖动，单击回调。图片按 matrix 画出；status 选择图片处理
 * （0 原图，1 去底，2 反色去底，5 按“方形”设置裁到字的外接方框），可镜像、显示重心线、
 * 用画笔颜色/透明度着色（对比叠加时）。
 */
public class TouchImageView extends AppCompatImageView {

    /** The image matrix (source bitmap to view). */
    public Matrix matrix = new Matrix();
    /** true: the image can't be zoomed out below the size that fits the view. */
    public boolean fitToScreen;
    /** false: one finger doesn't move the image. */
    public boolean scrollEnabled = true;

    /**
     * Unprocessed bitmap as given; process() rebuilds shownBitmap from it whenever the image,
     * status or mirror changes.
     */
    private Bitmap srcBitmap;
    /**
     * What is drawn; null only when srcBitmap is null, and then touch and drawing fall back to the
     * ImageView defaults.
     */
    private Bitmap shownBitmap;
    /**
     * Pixel mode used by process(): 1 keeps colours and makes light pixels transparent, 2 inverts
     * colours and makes dark pixels transparent, 0 keeps the source pixels.
     */
    private int status;
    private boolean mirror;
    private boolean gravity;
    private boolean colorImage;
    /**
     * Tint applied through the SRC_IN filter while colorImage is on.
     */
    private int paintColor = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ink centre of gravity in shownBitmap pixels; -1 when no pixel passed the ink threshold,
     * which hides the lines.
     */
    private float gravityX = -1, gravityY = -1;
    private Runnable click;
    /**
     * Receives each two-finger angle step in degrees together with the midpoint of the fingers as
     * pivot.
     */
    private final OnRotateListener rotateListener = new TouchImageRotateListener(this);
    /**
     * Finger angle from the previous two-pointer event; NaN after any other event, so the first
     * two-pointer event only records an angle.
     */
    private float lastAngle = Float.NaN;
    /**
     * Scale at which the shown bitmap just fits the area, set by fitTo or setScaledBitmap.
     */
    private float fitScale = 1f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2f);
        // The view opens in the last chosen image mode and mirror state.
        status = (int) PreferenceStore.get(context, "key_glyph_edit_image", 0);
        mirror = (boolean) PreferenceStore.get(context, "key_glyph_edit_mirror", false);
        gravity = MySPUtils.getGravityState(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is cut so the result lands exactly on fitScale: scale 0.6, fitScale
                // 0.5, factor 0.8 gives 0.48, so the factor becomes 0.5 / 0.6 ≈ 0.83.
                if (fitToScreen && currentScale() * factor < fitScale) {
                    factor = fitScale / currentScale();
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Multi-finger moves are left to scaling and rotation, so a pinch does not also
                // pan.
                if (!scrollEnabled || e2.getPointerCount() > 1) {
                    return false;
                }
                // onScroll distances are previous minus current position, so negating them makes
                // the image follow the finger.
                matrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (click != null) {
                    click.run();
                    return true;
                }
                // With no callback set, a tap becomes an ordinary view click.
                return performClick();
            }
        });
    }

    /**
     * Scale taken as the length of the matrix's first column so rotation does not change it: scale
     * 2 rotated 90° has MSCALE_X 0 and MSKEW_Y 2, giving 2.
     */
    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shownBitmap == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2) {
            // Angle of the line from pointer 0 to pointer 1; going from 10° to 25° between moves
            // rotates by 15° about the midpoint.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
                rotateListener.onRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                invalidate();
            }
            lastAngle = angle;
        } else {
            lastAngle = Float.NaN;
        }
        return true;
    }

    public void setClick(Runnable click) {
        this.click = click;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // ImageView's own drawable is not set; drawing uses shownBitmap in onDraw.
        srcBitmap = bm;
        process();
        // Before layout the size is 0, so fitTo only resets the matrix; onSizeChanged fits on the
        // first layout.
        fitTo(getWidth(), getHeight());
    }

    /**
     * Replaces the image but keeps the matrix where it is the same picture again (recoloured, or
     * after the matrix was taken from another view); another picture is fitted to the view.
     */
    public void setImageBitmap2(Bitmap bm) {
        Bitmap old = shownBitmap;
        srcBitmap = bm;
        process();
        // A new picture with the same processed size (for example recoloured) keeps the user's
        // zoom and position; any size change or a missing bitmap refits.
        if (old == null || shownBitmap == null || old.getWidth() != shownBitmap.getWidth() || old.getHeight() != shownBitmap.getHeight()) {
            fitTo(getWidth(), getHeight());
        } else {
            invalidate();
        }
    }

    /**
     * Shows the bitmap in a width x height area; keepMatrix leaves the current matrix (the caller
     * sets it next), otherwise the image is fitted and centred.
     */
    public void setScaledBitmap(int width, int height, Bitmap bm, boolean keepMatrix) {
        srcBitmap = bm;
        process();
        if (keepMatrix) {
            // fitScale is taken for the given area even though the matrix is left alone, so the
            // zoom floor matches that area.
            fitScale = shownBitmap == null ? 1f : Math.min(1f * width / shownBitmap.getWidth(), 1f * height / shownBitmap.getHeight());
            invalidate();
        } else {
            fitTo(width, height);
        }
    }

    /**
     * Takes another view's matrix, converted to this view's size by scale (ratio of the sides).
     */
    public void setMatrixWithScale(Matrix other, float scale) {
        // The other view's values are copied, then scaled about the origin: with scale 0.5 both
        // its zoom and its offsets are halved.
        matrix.set(other);
        matrix.postScale(scale, scale, 0, 0);
        invalidate();
    }

    /**
     * Returns the live image matrix instead of the view transform, so changes made through it show
     * after the next invalidate.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    public void setColorImage(boolean colorImage) {
        this.colorImage = colorImage;
        // SRC_IN keeps each pixel's alpha and replaces its colour with paintColor, so the glyph
        // shape is drawn in one tint; null restores the real colours.
        paint.setColorFilter(colorImage ? new PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_IN) : null);
        invalidate();
    }

    public void setPaintAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setPaintColor(int color) {
        paintColor = color;
        // Rebuilds the filter so the new colour takes effect.
        setColorImage(colorImage);
    }

    public void setStatus(int status) {
        // 5 re-applies the stored fangxing choice on top of the current image status.
        if (status != 5) {
            this.status = status;
        }
        // process() also rereads the fangxing preference, so a changed square setting is applied
        // here, and the result is refitted because its size may have changed.
        process();
        fitTo(getWidth(), getHeight());
    }

    public void setMirrorRotate(boolean mirror) {
        this.mirror = mirror;
        // Mirroring flips pixels, not the matrix; the bitmap size is unchanged, so the current
        // matrix still fits.
        process();
        invalidate();
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
        // The centre was already found by process(), so only a redraw is needed.
        invalidate();
    }

    private void fitTo(int width, int height) {
        // The matrix is reset even when nothing can be fitted, leaving the identity.
        matrix.reset();
        if (shownBitmap != null && width > 0 && height > 0) {
            // A 200x100 bitmap in a 400x400 area gets fitScale min(2, 4) = 2, is drawn 400x200 and
            // moved down by (400 − 200) / 2 = 100.
            fitScale = Math.min(1f * width / shownBitmap.getWidth(), 1f * height / shownBitmap.getHeight());
            matrix.postScale(fitScale, fitScale);
            matrix.postTranslate((width - shownBitmap.getWidth() * fitScale) / 2, (height - shownBitmap.getHeight() * fitScale) / 2);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout fits the image; later size changes keep the user's zoom.
        if (oldw == 0 && oldh == 0) {
            fitTo(w, h);
        }
    }

    /**
     * Builds the shown bitmap from the source: background removal / inversion, the square crop
     * around the ink, the mirror; and finds the ink's centre of gravity.
     */
    private void process() {
        if (srcBitmap == null) {
            shownBitmap = null;
            return;
        }
        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        // Copies every pixel as an int, so memory grows with w * h.
        int[] px = new int[w * h];
        srcBitmap.getPixels(px, 0, w, 0, 0, w, h);
        int minX = w, minY = h, maxX = -1, maxY = -1;
        double sumX = 0, sumY = 0, sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                // Integer luma with weights 0.299, 0.587 and 0.114 expressed in thousandths.
                int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                int ink = status == 2 ? lum : 255 - lum;
                // Ink strength scales alpha: outside mode 2 an opaque black pixel gets lum 0 and a
                // = 255, a white one a = 0; mode 2 reverses this.
                int a = Color.alpha(c) * ink / 255;
                if (status == 1) {
                    px[y * w + x] = Color.argb(a, Color.red(c), Color.green(c), Color.blue(c));
                } else if (status == 2) {
                    px[y * w + x] = Color.argb(a, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
                }
                // Only pixels with alpha above 64 count for the ink box and the alpha-weighted
                // centroid; fainter pixels stay in the image but are ignored here.
                if (a > 64) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                    sumX += (double) x * a;
                    sumY += (double) y * a;
                    sum += a;
                }
            }
        }
        // Mode 0 reuses the source bitmap; the other modes build a new bitmap from the edited
        // pixels.
        Bitmap out = status == 0 ? srcBitmap : Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        int left = 0, top = 0;
        boolean fangxing = (boolean) PreferenceStore.get(getContext(), "key_glyph_edit_fangxing", true);
        // The crop runs only when at least one ink pixel set the box.
        if (fangxing && maxX >= minX && maxY >= minY) {
            int side = Math.max(maxX - minX, maxY - minY) + 1;
            // The square is centred on the ink box and pushed inside the bitmap: in a 100x100
            // bitmap with ink at x 20..39 and y 10..69, side is 60, left becomes 0 and top 10.
            left = Math.max(0, Math.min(w - side, (minX + maxX + 1 - side) / 2));
            top = Math.max(0, Math.min(h - side, (minY + maxY + 1 - side) / 2));
            // When side exceeds one dimension, left or top clamps to 0 and that edge is cut to the
            // bitmap, so the result may not be square.
            out = Bitmap.createBitmap(out, left, top, Math.min(side, w - left), Math.min(side, h - top));
        }
        // The centroid is shifted into the cropped bitmap's coordinates.
        gravityX = sum > 0 ? (float) (sumX / sum) - left : -1;
        gravityY = sum > 0 ? (float) (sumY / sum) - top : -1;
        if (mirror) {
            Matrix m = new Matrix();
            m.setScale(-1, 1);
            // A horizontal flip of the bitmap; the centre's x is mirrored to match, x becoming
            // width − 1 − x.
            out = Bitmap.createBitmap(out, 0, 0, out.getWidth(), out.getHeight(), m, true);
            if (gravityX >= 0) {
                gravityX = out.getWidth() - 1 - gravityX;
            }
        }
        shownBitmap = out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shownBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        // With the matrix on the canvas, drawing at 0,0 places the bitmap wherever the gestures
        // moved it.
        canvas.concat(matrix);
        canvas.drawBitmap(shownBitmap, 0, 0, paint);
        canvas.restore();
        if (gravity && gravityX >= 0) {
            // 重心线：过字的重心的横竖两条线
            float[] pt = {gravityX, gravityY};
            // Both the centre and the bitmap bounds go into view coordinates; the lines span the
            // axis-aligned box of the drawn image, even when it is rotated.
            matrix.mapPoints(pt);
            RectF r = new RectF(0, 0, shownBitmap.getWidth(), shownBitmap.getHeight());
            matrix.mapRect(r);
            canvas.drawLine(r.left, pt[1], r.right, pt[1], linePaint);
            canvas.drawLine(pt[0], r.top, pt[0], r.bottom, linePaint);
        }
    }
}
