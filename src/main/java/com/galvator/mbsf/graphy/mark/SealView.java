/*
 * Shows a bitmap inside a movable, resizable frame over an image area, dims everything outside the
 * frame, masks the frame to the shape of the chosen mode, and can copy the framed region out of
 * the bitmap. Measurement records the padding-free content size. Layout turns that size into a
 * centre, a scale and a matrix, then into the view-space imageBounds and a default cropRect.
 * Drawing and touch handling then read and mutate these shared fields. Touch-down picks a
 * TouchAreaEnum, moves translate or resize the frame under ratio, minimum-size and bounds rules,
 * and up or cancel clears the area. A BitmapDrawable must be set before layout, because the
 * default frame and several ratios read the bitmap's size.
 */
package com.galvator.mbsf.graphy.mark;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.graphy.cropanim.DpUtil;
import app.seal.anim.SealAnimListener;
import app.seal.anim.SealRectUpdater;

import com.galvator.mbsf.graphy.R;

/**
 * All state is public fields that the drawing, touch and animation code read and write directly;
 * cropRect and imageBounds hold view pixels, while getCroppedBitmap converts them to bitmap
 * pixels.
 */
public class SealView extends AppCompatImageView {
    /**
     * Filled over the whole canvas at the start of every onDraw, before the hasLayout check, so it
     * also shows before the first layout.
     */
    public int backgroundColor;
    public int frameColor;
    /**
     * Used both for the dimming path around the frame and for the fills of the CIRCLE, OVAL,
     * DIAMOND, ROUND and SECTOR masks.
     */
    public int overlayColor;
    public int handleColor;
    public int guideColor;
    /**
     * Together with touchPadding it sets the radius of the circular hit zone in isWithinHandle; in
     * FREE mode it is also half the length of each edge bar.
     */
    public int handleSize; // the size of the handle (expand the clickable region)
    /**
     * Pushes the corner handle rectangles outward and thickens the FREE-mode edge bars, whose
     * stroke is handleWidth plus DpUtil.toDp(2.0F).
     */
    public int handleWidth; // the actuall height/width of the side handles
    public ShowModeEnum guideShowMode; // show always, show when touching, and always hidden
    public ShowModeEnum getShowMode() {
        return this.guideShowMode;
    }
    public ShowModeEnum handleShowMode; // show always, show when touching, and always hidden
    public int touchPadding; // touchable area padding outside of the crop frame
    /**
     * When a resize leaves a side shorter than this, the moved edge is pushed back by the deficit,
     * so the side reaches this many pixels unless a later bounds clamp trims it again.
     */
    public int minFrameSize;   // minimum size of the frame's width/height
    /**
     * Written by onMeasure; onLayout and setCropEnabled2 pass it to setupImageLayout. It stays 0
     * until the first measure, and setupImageLayout ignores zero sizes.
     */
    public int contentWidth = 0; // the usable width after subtracting padding
    public int contentHeight = 0; // the usable height after subtracting padding
    public TouchAreaEnum touchArea; // the selected area of the crop frame
    /**
     * Set to true at the end of setupImageLayout and not reset anywhere in the class; until then
     * cropRect and imageBounds are null, so onDraw and onTouchEvent stop early.
     */
    public boolean hasLayout;
    /**
     * Ratio of content size to view size chosen in setupImageLayout; updateImageMatrix scales
     * about center by it.
     */
    public float scale = 1F;
    public float viewWidth = 0;
    public float viewHeight = 0;
    public float frameStrokeWeight;
    public float guideStrokeWeight;
    /**
     * The full view rectangle mapped through matrix, i.e. where the image area lies in view
     * pixels; every clamp of the frame tests against it.
     */
    public RectF imageBounds;
    /**
     * setupImageLayout and the non-animated setCropMode path replace the object, while touch moves
     * change it in place.
     */
    public RectF cropRect;    // crop frame rect
    public Paint borderPaint;
    public Paint overlayPaint;
    public Paint bitmapPaint;
    public Paint dashedPaint;

    /**
     * Drawn just outside the frame's top-right corner; a press within handle range of that corner
     * hides the view.
     */
    public Bitmap closeBitmap;
    /**
     * Drawn just outside the frame's top-left corner, which is the LEFT_TOP resize handle.
     */
    public Bitmap scaleBitmap;

    public CropModeEnum cropMode; // crop aspect ratio
    /**
     * Last pointer position. Each ACTION_MOVE takes its delta from it and then overwrites it, so
     * changes add up event by event instead of being measured from the press point.
     */
    public float lastTouchX;
    public float lastTouchY;
    public PointF center;   // image center position
    public Matrix matrix = null;
    public boolean cropEnabled;   // whether crop feature is enabled

    public boolean guideVisible;  // whether crop guideline is visible
    public boolean handleVisible; // whether crop corner handles are visible

    public ValueAnimator guideAnimator = null;
    /**
     * A single instance that every setCropMode call reuses; onDetachedFromWindow cancels it and
     * sets it to null.
     */
    public ValueAnimator cropModeAnimator = null;
    public boolean animateCropMode; // animate crop mode changes
    public int animDuration = 100;  // default transition duration
    /**
     * While set, onTouchEvent returns false at once; setCropMode also cancels a running mode
     * animation.
     */
    public boolean touchDisabled; // disables touch interaction
    public boolean rotationEnabled;

    /**
     * Corner radius of the ROUND mask as a fraction of half the frame width; ROUND_BITMAP_TOP
     * drags keep it between 0.1 and 1.
     */
    public float roundRadiusRatio = 0.3f;
    /**
     * Sets the SECTOR wing angle as (1 - sectorRatio / 300) * 90 degrees. The default 100 gives 60
     * degrees. SECTOR_BITMAP_BOTTOM drags keep it in 0..250, which is 90 down to 15 degrees.
     */
    public float sectorRatio = 100f;

    public SealView(Context context) {
        this(context, null);
    }

    public SealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fields first get hard-coded defaults, then XML attributes override them; several defaults
     * are written twice because the attribute reads repeat them as fallbacks.
     */
    public SealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        contentWidth = 0;
        contentHeight = 0;
        scale = 1.0F;
        viewWidth = 0.0F;
        viewHeight = 0.0F;
        touchPadding = 0;
        frameStrokeWeight = 2.0F;
        guideStrokeWeight = 2.0F;
        cropMode = CropModeEnum.RATIO_2_3;
        guideShowMode = ShowModeEnum.SHOW_ALWAYS;
        handleShowMode = ShowModeEnum.SHOW_ALWAYS;
        touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
        center = new PointF();
        matrix = null;
        cropEnabled = true;
        guideVisible = true;
        handleVisible = true;
        guideAnimator = null;
        cropModeAnimator = null;
        animateCropMode = true;
        animDuration = 100;
        touchDisabled = false;
        rotationEnabled = true;
        roundRadiusRatio = 0.3f;
        sectorRatio = 100f;
        // The shared context is filled only while it is empty, and this happens before the toDp
        // calls below.
        if (DpUtil.appContext == null) {
            DpUtil.appContext = getContext().getApplicationContext();
        }
        handleSize = DpUtil.toDp(24.0F);
        minFrameSize = DpUtil.toDp(50.0F);
        frameStrokeWeight = DpUtil.toDp(1.0F);
        guideStrokeWeight = DpUtil.toDp(1.0F);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        matrix = new Matrix();
        scale = 1.0F;
        backgroundColor = Color.TRANSPARENT;
        frameColor = Color.WHITE;
        overlayColor = 0xBB000000;
        handleColor = Color.WHITE;
        guideColor = 0xBBFFFFFF;
        // The attributes are read against defStyle; the finally block recycles the TypedArray even
        // when a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Graphy_CropView, defStyle, 0);
        // SQUARE survives only when the attribute holds an integer that matches no CropModeEnum
        // ID. When the attribute is absent, the loop matches the default 3, which is RATIO_4_3.
        cropMode = CropModeEnum.SQUARE;
        try {
            Drawable drawable = a.getDrawable(R.styleable.Graphy_CropView_graphy_img_src);
            if (null != drawable) {
                setImageDrawable(drawable);
            }

            CropModeEnum[] values = CropModeEnum.values();
            for (CropModeEnum mode : values) {
                if (a.getInt(R.styleable.Graphy_CropView_graphy_crop_mode, 3) == mode.getID()) {
                    cropMode = mode;
                    break;
                }
            }

            backgroundColor = a.getColor(R.styleable.Graphy_CropView_graphy_background_color, Color.TRANSPARENT);
            overlayColor = a.getColor(R.styleable.Graphy_CropView_graphy_overlay_color, 0xBB000000);
            frameColor = a.getColor(R.styleable.Graphy_CropView_graphy_frame_color, Color.WHITE);
            handleColor = a.getColor(R.styleable.Graphy_CropView_graphy_handle_color, Color.WHITE);
            guideColor = a.getColor(R.styleable.Graphy_CropView_graphy_guide_color, 0xBBFFFFFF);

            ShowModeEnum[] values2 = ShowModeEnum.values();
            for (ShowModeEnum mode : values2) {
                // The default 1 matches SHOW_ALWAYS; an id that matches nothing keeps the
                // SHOW_ALWAYS assigned above. The handle loop below follows the same rule.
                if (a.getInt(R.styleable.Graphy_CropView_graphy_guide_show_mode, 1) == mode.getId()) {
                    guideShowMode = mode;
                    break;
                }
            }

            ShowModeEnum[] values3 = ShowModeEnum.values();
            int lenX = values3.length;
            for (int j = 0; j < lenX; j++) {
                ShowModeEnum mode3 = values3[j];
                if (a.getInt(R.styleable.Graphy_CropView_graphy_handle_show_mode, 1) == mode3.getId()) {
                    handleShowMode = mode3;
                    break;
                }
            }

            // Applied through the setters so that guideVisible and handleVisible agree with the
            // modes; SHOW_ON_TOUCH and NOT_SHOW start hidden.
            setGuideShowMode(guideShowMode);
            setHandleShowMode(handleShowMode);

            // Dimension reads return pixel sizes, and their fallbacks equal the earlier defaults.
            handleSize = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_handle_size, DpUtil.toDp(24.0F));
            handleWidth = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_handle_width, DpUtil.toDp(2.0F));
            touchPadding = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_touch_padding, 0);
            minFrameSize = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_min_frame_size, DpUtil.toDp(50.0F));
            frameStrokeWeight = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_frame_stroke_weight, DpUtil.toDp(1.0F));
            guideStrokeWeight = a.getDimensionPixelSize(R.styleable.Graphy_CropView_graphy_guide_stroke_weight, DpUtil.toDp(1.0F));
            cropEnabled = a.getBoolean(R.styleable.Graphy_CropView_graphy_crop_enabled, true);
            a.getFloat(R.styleable.Graphy_CropView_graphy_initial_frame_scale, 1F);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        // Both animators run 0 to 1 with deceleration over animDuration milliseconds; the values
        // are set before the XML can change anything.
        guideAnimator = ValueAnimator.ofFloat(0, 1);
        guideAnimator.setInterpolator(new DecelerateInterpolator());
        guideAnimator.setDuration(animDuration);
        cropModeAnimator = ValueAnimator.ofFloat(0, 1);
        cropModeAnimator.setInterpolator(new DecelerateInterpolator());
        cropModeAnimator.setDuration(animDuration);

        dashedPaint = new Paint();
        // 消除画笔锯齿
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStrokeWidth(3f);
        dashedPaint.setColor(frameColor);

        //虚线:4,4=线段长度,间隔
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        // The icons are decoded once per view and drawn at the frame's top corners in onDraw.
        closeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.graphy_ic_edit_close_mark);
        scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.graphy_ic_edit_scale_lt_rb);
    }


    /**
     * Turns the padding-free content size into center, scale, matrix, imageBounds and a fresh
     * default cropRect, then marks the view as laid out. Any earlier frame position is discarded.
     * A zero width or height returns with nothing changed.
     */
    public final void setupImageLayout(int width, int height) {
        if (height == 0 || width == 0) {
            return;
        }
        // The middle of the content box, shifted by the left and top padding into view
        // coordinates.
        setCenter(new PointF(0.5F * width + getPaddingLeft(), 0.5F * height + getPaddingTop()));

        // If the view has no size yet, the content size stands in for it.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (viewWidth <= 0) {
            viewWidth = width;
        }
        if (viewHeight <= 0) {
            viewHeight = height;
        }


        // Example: a 1080x900 view with 40 px side padding and 50 px top and bottom padding has
        // content 1000x800. The view ratio 1.2 is below the image ratio 1.25, so s = 800 / 900 ≈
        // 0.889.
        float viewRatio = viewWidth / viewHeight;
        float imageRatio = width / (float) height;
        float s = 1;
        if (viewRatio >= imageRatio) {
            s = width / viewWidth;
        } else if (viewRatio < imageRatio) {
            s = height / viewHeight;
        }

        setScale(s);
        // The scale must be stored before updateImageMatrix reads it.
        updateImageMatrix();

        // Mapping the whole view rect gives imageBounds. In the example the translation is zero,
        // and scaling by 0.889 about (540, 450) gives (60, 50, 1020, 850), exactly the content
        // box.
        RectF rectTemp = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
        imageBounds = new RectF();
        matrix.mapRect(imageBounds, rectTemp);
        // defaultCropRect reads the bitmap's size, so a BitmapDrawable must already be set here.
        cropRect = defaultCropRect(this.imageBounds);
        hasLayout = true;
        invalidate();
    }

    /**
     * Only a BitmapDrawable yields a bitmap; any other drawable type, or none, gives null.
     */
    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        if (d != null && (d instanceof BitmapDrawable)) {
            return ((BitmapDrawable) d).getBitmap();
        }
        return null;
    }

    /**
     * Converts cropRect from view pixels to bitmap pixels, clamps the result to the bitmap and
     * copies that region. Returns null when there is no bitmap. Uses imageBounds and cropRect, so
     * it needs a completed layout.
     */
    public Bitmap getCroppedBitmap() {
        final Bitmap bmp = getBitmap();
        if (bmp == null)
            return null;

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.postRotate(0, bmp.getWidth() / 2, bmp.getHeight() / 2);

        // Bitmap.createBitmap may return its source unchanged, which the recycle check below takes
        // into account.
        Bitmap rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), rotationMatrix, true);

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int rotatedWidth = bmpWidth;
        int rotatedHeight = bmpHeight;

        // one scale factor (from the width) is used for both axes
        float widthScale = rotatedWidth / imageBounds.width();

        // Example: a 1920 px wide bitmap over imageBounds 960 px wide at (60, 50) gives widthScale
        // 2. A cropRect left of 730 maps to 1460 − 120 = 1340 and a top of 1250 maps to 2500 − 100
        // = 2400.
        float leftOffset = imageBounds.left * widthScale;
        float topOffset = imageBounds.top * widthScale;

        int scaledCropLeft = Math.round((cropRect.left * widthScale) - leftOffset);
        int scaledCropTop = Math.round((cropRect.top * widthScale) - topOffset);
        int scaledCropRight = Math.round((cropRect.right * widthScale) - leftOffset);
        int scaledCropBottom = Math.round((cropRect.bottom * widthScale) - topOffset);

        int x_left = Math.round(0);
        int x_right = Math.round(rotatedWidth);
        int h_upper = Math.round(0);
        int h_lower = Math.round(rotatedHeight);

        // The copy region is clamped to the bitmap. If clamping leaves a zero or negative width or
        // height, Bitmap.createBitmap throws IllegalArgumentException.
        scaledCropLeft = Math.max(scaledCropLeft, x_left);
        scaledCropTop = Math.max(scaledCropTop, h_upper);
        scaledCropRight = Math.min(scaledCropRight, x_right);
        scaledCropBottom = Math.min(scaledCropBottom, h_lower);

        Rect frame = new Rect(scaledCropLeft, scaledCropTop, scaledCropRight, scaledCropBottom);
        // A null matrix with filtering off makes this a plain pixel copy of the region.
        Bitmap cropped_bmp = Bitmap.createBitmap(rotatedBmp, frame.left, frame.top, frame.width(), frame.height(), null, false);

        // The intermediate bitmap is recycled only when it differs from both the original and the
        // result, so neither returned nor caller-owned pixels are freed.
        if (rotatedBmp != cropped_bmp && rotatedBmp != bmp) {
            rotatedBmp.recycle();
        }

        return cropped_bmp;
    }

    /**
     * Horizontal term of the frame's aspect ratio; callers use only its quotient with getRatioY.
     * FIT_IMAGE follows imageBounds and SQUARE the bitmap's own size. CIRCLE, DIAMOND and ROUND
     * have no case and fall to 1, which gives 1:1 together with getRatioY.
     */
    private float getRatioX() {
        switch (cropMode) {
            case FIT_IMAGE:
                return imageBounds.width();
            case RATIO_2_3:
                return 2;
            case RATIO_3_2:
            case RATIO_3_4:
                return 3;
            case RATIO_4_3:
                return 4;
            case SQUARE:
                return getBitmap().getWidth() * 1.0F;
            case RATIO_16_9:
            case SECTOR:
                return 16;
            case RATIO_9_16:
            case OVAL:
                return 9;
            case FREE:
                return 1 * 1.0F;
        }
        return 1;
    }

    /**
     * Must stay paired case by case with getRatioX. For example RATIO_4_3 returns 4 and 3, so an 8
     * px horizontal corner drag becomes a 6 px vertical one.
     */
    private float getRatioY() {
        switch (cropMode) {
            case FIT_IMAGE:
                return imageBounds.height();
            case RATIO_2_3:
            case RATIO_4_3:
                return 3;
            case RATIO_3_2:
                return 2;
            case RATIO_3_4:
                return 4;
            case SQUARE:
                return getBitmap().getHeight() * 1.0F;
            case RATIO_16_9:
            case SECTOR:
                return 9;
            case RATIO_9_16:
            case OVAL:
                return 16;
            case FREE:
                return 1 * 1.0F;
        }
        return 1;
    }

    /**
     * Rebuilds the layout only when the bounds changed and a drawable is set, using the content
     * size from the onMeasure before it; each such rebuild resets cropRect to its default.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!changed)
            return;

        Drawable d = getDrawable();
        if (d != null) {
            setupImageLayout(contentWidth, contentHeight);
        }
    }

    /**
     * Draws the background, then, once laid out, the bitmap fitted into cropRect. While cropping
     * is enabled it adds the dimmed surround, dashed border, guides, corner icons and the mask for
     * the mode. canvas.save pairs with the restore at the end, which also drops any mask clip.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);

        if (!hasLayout)
            return;
        // The matrix is rebuilt on every draw from center, viewWidth, viewHeight and scale, so
        // changes to those fields show on the next frame.
        updateImageMatrix();
        Bitmap bmp = getBitmap();
        if (bmp == null)
            return;

        canvas.save();
        // Uniform fit: the smaller ratio keeps the bitmap's aspect. A 300x200 frame over 1920x1280
        // gives min(0.156, 0.156). A 300x300 frame gives min(0.156, 0.234) = 0.156, which leaves
        // empty space below the bitmap.
        float scale = Math.min(cropRect.width() / bmp.getWidth(), cropRect.height() / bmp.getHeight());
        Matrix frameMatrix = new Matrix();
        frameMatrix.postScale(scale, scale);
        // The bitmap is scaled, then moved to the frame's top-left, and the image matrix is
        // applied last because postConcat appends it.
        frameMatrix.postTranslate(cropRect.left, cropRect.top);
        frameMatrix.postConcat(matrix);
        canvas.drawBitmap(bmp, frameMatrix, bitmapPaint);

        if (cropEnabled) {
            overlayPaint.setStyle(Paint.Style.FILL);
            overlayPaint.setFilterBitmap(true);
            overlayPaint.setColor(overlayColor);
            Path path = new Path();
            RectF newImageBounds = new RectF();
            newImageBounds.set(imageBounds);
            // The rects run in opposite directions under the default winding fill, so they cancel
            // where they overlap and only the part of imageBounds outside cropRect is dimmed.
            path.addRect(cropRect, Path.Direction.CW);
            path.addRect(newImageBounds, Path.Direction.CCW);
            canvas.drawPath(path, overlayPaint);
            // crop border
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeMiter(0F);
            borderPaint.setStrokeCap(Paint.Cap.BUTT);
            borderPaint.setStrokeJoin(Paint.Join.MITER);
            // Dashes 10 px long with 5 px gaps.
            float[] arrayOfFloat = {10.0F, 5.0F, 10.0F, 5.0F};
            borderPaint.setPathEffect(new DashPathEffect(arrayOfFloat, 0F));
            borderPaint.setFilterBitmap(true);
            borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.graphy_blue));
            borderPaint.setStrokeWidth(frameStrokeWeight);
            // The border is drawn 20 px outside the frame on every side, so it does not sit on the
            // frame edge.
            newImageBounds = new RectF(cropRect);
            newImageBounds.inset(-20F, -20F);
            canvas.drawRect(newImageBounds, borderPaint);
            if (guideVisible) {
                borderPaint.setColor(guideColor);
                borderPaint.setStrokeWidth(guideStrokeWeight);

                // crop guidelines
                float x1 = cropRect.left + (cropRect.right - cropRect.left) / 3F;
                float x2 = cropRect.right - (cropRect.right - cropRect.left) / 3F;
                float y1 = cropRect.top + (cropRect.bottom - cropRect.top) / 3F;
                float y2 = cropRect.bottom - (cropRect.bottom - cropRect.top) / 3F;

                // The guides sit at one and two thirds of each side; a 300 px wide frame starting
                // at x = 730 gets vertical lines at 830 and 930.
                canvas.drawLine(x1, cropRect.top, x1, cropRect.bottom, borderPaint);
                canvas.drawLine(x2, cropRect.top, x2, cropRect.bottom, borderPaint);
                canvas.drawLine(cropRect.left, y1, cropRect.right, y1, borderPaint);
                canvas.drawLine(cropRect.left, y2, cropRect.right, y2, borderPaint);
            }
            if (handleVisible) {
                borderPaint.setColor(handleColor);
                borderPaint.setStyle(Paint.Style.FILL);
                RectF h;
                // crop handles
                h = new RectF(
                        cropRect.left - handleWidth,
                        cropRect.top - handleWidth,
                        cropRect.right + handleWidth,
                        cropRect.bottom + handleWidth);

                RectF left_top_h = new RectF(h.left, h.top, cropRect.left, h.top + handleSize);
                RectF top_left_h = new RectF(h.left, h.top, h.left + handleSize, cropRect.top);

                RectF right_top_h = new RectF(h.right - handleSize, h.top, h.right, cropRect.top);
                RectF top_right_h = new RectF(cropRect.right, h.top, h.right, h.top + handleSize);

                RectF left_bootom_h = new RectF(h.left, h.bottom - handleSize, cropRect.left, cropRect.bottom);
                RectF bottom_left_h = new RectF(h.left, cropRect.bottom, h.left + handleSize, h.bottom);

                RectF right_bottom_h = new RectF(cropRect.right, h.bottom - handleSize, h.right, cropRect.bottom);
                RectF bottom_right_h = new RectF(h.right - handleSize, cropRect.bottom, h.right, h.bottom);
                // Each icon is centred on a top corner and nudged 10 px outward; the left icon
                // marks the LEFT_TOP resize handle and the right one marks the press that hides
                // the view.
                canvas.drawBitmap(scaleBitmap, cropRect.left - scaleBitmap.getWidth() / 2 - 10F, cropRect.top - scaleBitmap.getHeight() / 2 - 10F, borderPaint);
                canvas.drawBitmap(closeBitmap, cropRect.right - closeBitmap.getWidth() / 2 + 10F, cropRect.top - closeBitmap.getHeight() / 2 - 10F, borderPaint);

                // In FREE mode four round-capped bars, each 2 * handleSize long, are centred on
                // the edge midpoints; these are the CENTER_* handles, whose drags have an effect
                // only in this mode.
                if (cropMode == CropModeEnum.FREE) {
                    borderPaint.setStrokeCap(Paint.Cap.ROUND);
                    borderPaint.setStrokeWidth(DpUtil.toDp(2.0F) + handleWidth);
                    float centerX = cropRect.left + (cropRect.width() / 2F);
                    float centerY = cropRect.top + (cropRect.height() / 2F);
                    canvas.drawLine(centerX - handleSize, cropRect.top, centerX + handleSize, cropRect.top, borderPaint);
                    canvas.drawLine(centerX - handleSize, cropRect.bottom, centerX + handleSize, cropRect.bottom, borderPaint);
                    canvas.drawLine(cropRect.left, centerY - handleSize, cropRect.left, centerY + handleSize, borderPaint);
                    canvas.drawLine(cropRect.right, centerY - handleSize, cropRect.right, centerY + handleSize, borderPaint);
                } else {
                    Path path1;
                    // The clockwise circle and the counter-clockwise rect cancel inside the
                    // circle, so the clip keeps only the frame corners and drawColor fills them
                    // with overlayColor. The radius is half the frame width.
                    if (cropMode == CropModeEnum.CIRCLE) {
                        path1 = new Path();
                        path1.addCircle((cropRect.left + cropRect.right) / 2, (cropRect.bottom + cropRect.top) / 2, (cropRect.width()) / 2, Path.Direction.CW);
                        path1.addRect(cropRect, Path.Direction.CCW);
                        // The clip lasts until the final restore; nothing else is drawn after the
                        // mask in any branch.
                        canvas.clipPath(path1, Region.Op.INTERSECT);
                        canvas.drawColor(overlayColor);
                    } else if (cropMode == CropModeEnum.OVAL) {
                        path1 = new Path();
                        // Same cancellation with an ellipse inscribed in the frame, so the four
                        // regions outside the oval get the overlay.
                        path1.addOval(cropRect, Path.Direction.CW);
                        path1.addRect(cropRect, Path.Direction.CCW);
                        canvas.clipPath(path1, Region.Op.INTERSECT);
                        canvas.drawColor(overlayColor);
                    } else if (cropMode == CropModeEnum.DIAMOND) {
                        path1 = new Path();
                        // The diamond runs through the edge midpoints left, bottom, right, top,
                        // which winds opposite to the clockwise rect, so again only the four
                        // corner triangles are filled.
                        path1.moveTo(cropRect.left, (cropRect.bottom + cropRect.top) / 2);
                        path1.lineTo((cropRect.left + cropRect.right) / 2, cropRect.bottom);
                        path1.lineTo(cropRect.right, (cropRect.bottom + cropRect.top) / 2);
                        path1.lineTo((cropRect.left + cropRect.right) / 2, cropRect.top);
                        path1.close();
                        path1.addRect(cropRect, Path.Direction.CW);
                        canvas.clipPath(path1, Region.Op.INTERSECT);
                        canvas.drawColor(overlayColor);

                    } else if (cropMode == CropModeEnum.ROUND) {
                        path1 = new Path();
                        RectF mRect = new RectF(cropRect);
                        // Example: a 300 px wide frame with the default ratio 0.3 gives a 45 px
                        // radius on all four corners.
                        float radius = (cropRect.width() / 2) * (roundRadiusRatio);
                        path1.addRoundRect(mRect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
                        path1.addRect(cropRect, Path.Direction.CCW);
                        canvas.clipPath(path1, Region.Op.INTERSECT);
                        canvas.drawColor(overlayColor);

                    } else if (cropMode == CropModeEnum.SECTOR) {
                        //扇形

                        RectF boundingRect = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + cropRect.height());

                        // boundingRect doubles the frame height downward, so its arc from 0 to
                        // −180 degrees is the upper half-ellipse across the frame, centred on the
                        // bottom edge. touchBtn is a square 2/3 of the frame height wide, centred
                        // on the bottom midpoint, and its upper half-arc is joined to the path
                        // below.
                        RectF touchBtn = new RectF(
                                cropRect.left + cropRect.width() / 2F - cropRect.height() / 3F,
                                cropRect.bottom - cropRect.height() / 3F,
                                cropRect.left + cropRect.width() / 2F + cropRect.height() / 3F,
                                cropRect.bottom + cropRect.height() / 3F
                        );

                        // The left wing starts as the left half of the frame.
                        RectF rect_wing_1 = new RectF(
                                cropRect.left,
                                cropRect.top,
                                cropRect.left + cropRect.width() / 2F,
                                cropRect.bottom
                        );
                        path1 = new Path();
                        Path subPath = new Path();
                        subPath.addRect(rect_wing_1, Path.Direction.CW);

                        Matrix rotateWing1 = new Matrix();
                        // The left half turns counter-clockwise on screen about its bottom-right
                        // corner, the frame's bottom midpoint, by (1 - sectorRatio / 300) * 90
                        // degrees; the default sectorRatio 100 gives −60 degrees.
                        rotateWing1.postRotate(-((1 - (sectorRatio / 300F)) * 90f), rect_wing_1.right, rect_wing_1.bottom);
                        subPath.transform(rotateWing1);

                        path1.addPath(subPath);

                        RectF rect_wing_2 = new RectF(
                                cropRect.left + cropRect.width() / 2F,
                                cropRect.top,
                                cropRect.right,
                                cropRect.bottom
                        );

                        subPath = new Path();
                        subPath.addRect(rect_wing_2, Path.Direction.CW);


                        Matrix rotateWing2 = new Matrix();
                        // The right half mirrors the left one, turning by the same positive angle
                        // about its bottom-left corner, which is the same bottom midpoint.
                        rotateWing2.postRotate(((1 - (sectorRatio / 300F)) * 90f), rect_wing_2.left, rect_wing_2.bottom);
                        subPath.transform(rotateWing2);

                        path1.addPath(subPath);
                        path1.addRect(cropRect, Path.Direction.CW);
                        path1.addArc(boundingRect, 0f, -180f);

                        subPath = new Path();
                        subPath.addArc(touchBtn, 0f, -180f);

                        // Path.op replaces path1 with the union of its area and the button's
                        // half-disc contour.
                        path1.op(subPath, Path.Op.UNION);
                        // Clipping to the frame first keeps the fill inside it where the rotated
                        // wings and the button arc reach beyond its edges.
                        canvas.clipRect(cropRect);
                        canvas.clipPath(path1, Region.Op.INTERSECT);
                        canvas.drawColor(overlayColor);
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Returns false before layout or while touch is disabled, so the event goes elsewhere. Down
     * picks a touch area, move changes cropRect or a mask parameter for that area, and up or
     * cancel set the area back to OUT_OF_BOUNDS.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasLayout || touchDisabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                invalidate();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                //region中心区
                if (cropRect.left <= lastTouchX && cropRect.right >= lastTouchX && cropRect.top <= lastTouchY && cropRect.bottom >= lastTouchY) {
                    if (guideShowMode == ShowModeEnum.SHOW_ON_TOUCH) {
                        guideVisible = true;
                    }
                    touchArea = TouchAreaEnum.CENTER;
                    setCropEnabled(true);

                } else if (isWithinHandle(lastTouchX - cropRect.left, lastTouchY - cropRect.top)) {
                    // Offsets are taken from the top-left corner, and isWithinHandle checks a
                    // circle of radius handleSize + touchPadding around it.
                    touchArea = TouchAreaEnum.LEFT_TOP;
                    // corner handles
                    showOnTouch();
                } else if (isWithinHandle(lastTouchX - cropRect.right, lastTouchY - cropRect.top)) {
                    // A press near the top-right corner, where closeBitmap sits, hides the view
                    // and leaves touchArea unchanged. It is normally OUT_OF_BOUNDS after an up or
                    // cancel, in which case cropping is also switched off below and false is
                    // returned.
                    setVisibility(View.GONE);
                } else if (isWithinHandle(lastTouchX - cropRect.left, lastTouchY - (cropRect.top + (cropRect.height() / 2F)))) {
                    // The edge-midpoint handles are tested after both top corners, so a press
                    // within range of both counts as the corner.
                    touchArea = TouchAreaEnum.CENTER_LEFT;
                    showOnTouch();
                } else if (isWithinHandle(lastTouchX - (cropRect.left + (cropRect.width() / 2F)), lastTouchY - cropRect.top)) {
                    touchArea = TouchAreaEnum.CENTER_TOP;
                    showOnTouch();
                } else if (isWithinHandle(lastTouchX - cropRect.right, lastTouchY - (cropRect.top + (cropRect.height() / 2F)))) {
                    touchArea = TouchAreaEnum.CENTER_RIGHT;
                    showOnTouch();
                } else if (isWithinHandle(lastTouchX - (cropRect.left + (cropRect.width() / 2F)), lastTouchY - cropRect.bottom)) {
                    touchArea = TouchAreaEnum.CENTER_BOTTOM;
                    showOnTouch();
                } else {
                    touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
                }
                // Turns off overlay drawing and returns false from the down event, so the rest of
                // the gesture is not delivered to this view.
                if (touchArea == TouchAreaEnum.OUT_OF_BOUNDS) {
                    // region外点击
                    setCropEnabled(false);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float tx = event.getX() - lastTouchX;
                float ty = event.getY() - lastTouchY;

                switch (touchArea) {
                    case CENTER:
                        // Whole-frame drag: all edges shift, then slide back by any overflow,
                        // which keeps the size. With imageBounds.left 60 and a new left of 40 the
                        // overflow is −20, so left and right both move by +20.
                        cropRect.left += tx;
                        cropRect.right += tx;
                        cropRect.top += ty;
                        cropRect.bottom += ty;

                        float overflowX;
                        float overflowY;
                        // image boundary constraints
                        if (cropRect.left < imageBounds.left) {
                            overflowX = cropRect.left - imageBounds.left;
                            cropRect.left -= overflowX;
                            cropRect.right -= overflowX;
                        }
                        if (cropRect.right > imageBounds.right) {
                            overflowX = cropRect.right - imageBounds.right;
                            cropRect.left -= overflowX;
                            cropRect.right -= overflowX;
                        }
                        if (cropRect.top < imageBounds.top) {
                            overflowY = cropRect.top - imageBounds.top;
                            cropRect.top -= overflowY;
                            cropRect.bottom -= overflowY;
                        }
                        if (cropRect.bottom > imageBounds.bottom) {
                            overflowY = cropRect.bottom - imageBounds.bottom;
                            cropRect.top -= overflowY;
                            cropRect.bottom -= overflowY;
                        }
                        break;
                    case LEFT_TOP: {
                        // FREE mode moves the corner freely, pushes back the dragged edge of any
                        // side that drops below minFrameSize, and then clampToImage trims edges
                        // that lie outside imageBounds.
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.left += tx;
                            cropRect.top += ty;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.left -= offset;
                            }
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.top -= offset;
                            }
                            clampToImage();
                            break;
                        }
                        // Other modes ignore the vertical motion and derive it from tx through the
                        // ratio, so the corner slides along the frame's diagonal. At RATIO_4_3, tx
                        // = 8 gives ty = 6 and the frame shrinks by 8 by 6.
                        ty = tx * getRatioY() / getRatioX();

                        cropRect.left += tx;
                        cropRect.top += ty;
                        // prevent frame size from getting too small
                        if (isWidthTooSmall()) {
                            // The deficit is given back on the moved edge, and the other edge
                            // moves by the ratio-scaled amount to keep the aspect. With
                            // minFrameSize 150 and width 140 at 4:3, left moves back 10 and top
                            // 7.5.
                            float offset = (minFrameSize - cropRect.width());
                            cropRect.left -= offset;
                            cropRect.top -= (offset * getRatioY() / getRatioX());
                        }
                        if (isHeightTooSmall()) {
                            float offset = (minFrameSize - cropRect.height());
                            cropRect.top -= offset;
                            cropRect.left -= (offset * getRatioX() / getRatioY());
                        }
                        // image boundary constraints
                        if (!isWithinHorizontal(cropRect.left)) {
                            // Each bounds fix moves the corner back along the diagonal and shifts
                            // the other coordinate by the scaled amount; the vertical fix runs
                            // after the horizontal one and can move left again.
                            float offset = imageBounds.left - cropRect.left;
                            cropRect.left += offset;
                            cropRect.top += (offset * getRatioY() / getRatioX());
                        }
                        if (!isWithinVertical(cropRect.top)) {
                            float offset = imageBounds.top - cropRect.top;
                            cropRect.top += offset;
                            cropRect.left += (offset * getRatioX() / getRatioY());
                        }
                        break;
                    }
                    case RIGHT_TOP:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.right += tx;
                            cropRect.top += ty;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.right += offset;
                            }
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.top -= offset;
                            }
                            clampToImage();
                            break;
                        }
                        ty = tx * getRatioY() / getRatioX();

                        cropRect.right += tx;
                        // Here the top moves against tx. Dragging right by 8 at 4:3 widens the
                        // frame by 8 and raises the top by 6.
                        cropRect.top -= ty;
                        // prevent frame size from getting too small
                        if (isWidthTooSmall()) {
                            float offset = (minFrameSize - cropRect.width());
                            cropRect.right += offset;
                            cropRect.top -= (offset * getRatioY() / getRatioX());
                        }
                        if (isHeightTooSmall()) {
                            float offset = (minFrameSize - cropRect.height());
                            cropRect.top -= offset;
                            cropRect.right += (offset * getRatioX() / getRatioY());
                        }
                        // image boundary constraints
                        if (!isWithinHorizontal(cropRect.right)) {
                            // Overflow past the right bound is positive; removing it and lowering
                            // the top by the scaled amount shrinks both sides together.
                            float offset = cropRect.right - imageBounds.right;
                            cropRect.right -= offset;
                            cropRect.top += (offset * getRatioY() / getRatioX());
                        }
                        if (!isWithinVertical(cropRect.top)) {
                            float offset = imageBounds.top - cropRect.top;
                            cropRect.top += offset;
                            cropRect.right -= (offset * getRatioX() / getRatioY());
                        }
                        break;
                    case LEFT_BOTTOM:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.left += tx;
                            cropRect.bottom += ty;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.left -= offset;
                            }
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.bottom += offset;
                            }
                            clampToImage();
                            break;
                        }
                        ty = tx * getRatioY() / getRatioX();
                        cropRect.left += tx;
                        // tx is negative when dragging left, so left moves outward and bottom -=
                        // ty moves down. tx = −8 at 4:3 grows the frame by 8 by 6.
                        cropRect.bottom -= ty;
                        // prevent frame size from getting too small
                        if (isWidthTooSmall()) {
                            float offset = (minFrameSize - cropRect.width());
                            cropRect.left -= offset;
                            cropRect.bottom += (offset * getRatioY() / getRatioX());
                        }
                        if (isHeightTooSmall()) {
                            float offset = (minFrameSize - cropRect.height());
                            cropRect.bottom += offset;
                            cropRect.left -= (offset * getRatioX() / getRatioY());
                        }
                        // image boundary constraints
                        if (!isWithinHorizontal(cropRect.left)) {
                            float offset = imageBounds.left - cropRect.left;
                            cropRect.left += offset;
                            cropRect.bottom -= (offset * getRatioY() / getRatioX());
                        }
                        if (!isWithinVertical(cropRect.bottom)) {
                            float offset = cropRect.bottom - imageBounds.bottom;
                            cropRect.bottom -= offset;
                            cropRect.left += (offset * getRatioX() / getRatioY());
                        }
                        break;
                    case RIGHT_BOTTOM:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.right += tx;
                            cropRect.bottom += ty;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.right += offset;
                            }
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.bottom += offset;
                            }
                            clampToImage();
                            break;
                        }
                        ty = tx * getRatioY() / getRatioX();
                        cropRect.right += tx;
                        // Right and bottom follow tx's sign together, so dragging right grows the
                        // frame to the right and downward.
                        cropRect.bottom += ty;
                        // prevent frame size from getting too small
                        if (isWidthTooSmall()) {
                            float offset = (minFrameSize - cropRect.width());
                            cropRect.right += offset;
                            cropRect.bottom += (offset * getRatioY() / getRatioX());
                        }
                        if (isHeightTooSmall()) {
                            float offset = (minFrameSize - cropRect.height());
                            cropRect.bottom += offset;
                            cropRect.right += (offset * getRatioX() / getRatioY());
                        }
                        // image boundary constraints
                        if (!isWithinHorizontal(cropRect.right)) {
                            float offset = cropRect.right - imageBounds.right;
                            cropRect.right -= offset;
                            cropRect.bottom -= (offset * getRatioY() / getRatioX());
                        }
                        if (!isWithinVertical(cropRect.bottom)) {
                            float offset = cropRect.bottom - imageBounds.bottom;
                            cropRect.bottom -= offset;
                            cropRect.right -= (offset * getRatioX() / getRatioY());
                        }
                        break;
                    case CENTER_BOTTOM:
                        // The edge handles change the frame only in FREE mode; in ratio modes
                        // their drags leave cropRect as it is.
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.bottom += ty;
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.bottom += offset;
                            }
                            clampToImage();
                        }
                        break;
                    case CENTER_TOP:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.top += ty;
                            if (isHeightTooSmall()) {
                                float offset = (minFrameSize - cropRect.height());
                                cropRect.top -= offset;
                            }
                            clampToImage();
                        }
                        break;
                    case CENTER_LEFT:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.left += tx;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.left -= offset;
                            }
                            clampToImage();
                        }
                        break;
                    case CENTER_RIGHT:
                        if (cropMode == CropModeEnum.FREE) {
                            cropRect.right += tx;
                            if (isWidthTooSmall()) {
                                float offset = (minFrameSize - cropRect.width());
                                cropRect.right += offset;
                            }
                            clampToImage();
                        }
                        break;
                    case OUT_OF_BOUNDS:
                        break;
                    case ROUND_BITMAP_TOP:
                        // The radius in pixels grows by tx. A half-width of 150 with ratio 0.3
                        // gives 45 px, and tx = 15 gives 60 / 150 = 0.4.
                        roundRadiusRatio = (tx + (cropRect.width() / 2) * roundRadiusRatio) / (cropRect.width() / 2);
                        if (roundRadiusRatio <= 0.1f) {
                            roundRadiusRatio = 0.1f;
                        }
                        if (roundRadiusRatio >= 1) {
                            roundRadiusRatio = 1f;
                        }
                        break;
                    case SECTOR_BITMAP_BOTTOM:
                        // Dragging down by ty pixels raises sectorRatio by the same amount, which
                        // narrows the wing angle.
                        sectorRatio += ty;
                        if (sectorRatio <= 0) {
                            sectorRatio = 0;
                        }
                        if (sectorRatio >= 250) {
                            sectorRatio = 250;
                        }
                        break;
                }
                invalidate();
                // Deltas are per event, so the position is refreshed after each move.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (touchArea != TouchAreaEnum.OUT_OF_BOUNDS) {
                    // Keeps a parent such as a scrolling container from taking over the gesture
                    // while the frame is being edited.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                // SHOW_ON_TOUCH guides and handles are hidden again when the finger lifts; other
                // modes keep their visibility.
                if (guideShowMode == ShowModeEnum.SHOW_ON_TOUCH) {
                    guideVisible = false;
                }
                if (handleShowMode == ShowModeEnum.SHOW_ON_TOUCH) {
                    handleVisible = false;
                }
                touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only clears the touch area and redraws; it does not change guide or
                // handle visibility.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchArea = TouchAreaEnum.OUT_OF_BOUNDS;
                invalidate();
                return true;
        }
        // Reached only by actions not handled above.
        return super.onTouchEvent(event);
    }

    /**
     * @param mode the new crop mode; the crop frame is only reset once the view has been laid out
     */
    @UiThread
    public void setCropMode(CropModeEnum mode) {
        // The mode is stored first, so getRatioX, getRatioY and onDraw use it even when the frame
        // is not reset.
        int duration = animDuration;
        cropMode = mode;
        if (imageBounds == null) {
            // call during initialization
            return;
        }
        if (touchDisabled) {
            cropModeAnimator.cancel();
        }
        // The target comes from defaultCropRect, which does not look at cropMode, so every mode
        // change sends the frame to the same default rectangle.
        RectF startRect = new RectF(cropRect);
        RectF toRect = defaultCropRect(imageBounds);

        float left = startRect.left;
        float top = startRect.top;
        float right = startRect.right;
        float bottom = startRect.bottom;
        // The updater gets the start rect and the distance each edge must travel; for example a
        // start left of 700 and a target of 730 give 30.
        if (animateCropMode) {
            cropModeAnimator.addListener(new SealAnimListener(this, toRect));
            cropModeAnimator.addUpdateListener(new SealRectUpdater(
                    this,
                    startRect,
                    toRect.left - left,
                    toRect.top - top,
                    toRect.right - right,
                    toRect.bottom - bottom
            ));
            cropModeAnimator.setDuration(duration);
            cropModeAnimator.start();
        } else {
            // Without animation the default rect is applied at once.
            cropRect = defaultCropRect(this.imageBounds);
            invalidate();
        }
    }

    /**
     * Builds a box whose longer side is 300 px with the bitmap's aspect, 50 px in from the right
     * and bottom of a rect the size of frame measured from (0, 0), not from frame's left and top.
     * A 600x400 bitmap with a 960x800 frame gives (610, 550, 910, 750). Needs a bitmap.
     */
    public final RectF defaultCropRect(RectF frame) {
        Bitmap bmp = this.getBitmap();

        float bmpWidth = bmp.getWidth();
        float bmpHeight = bmp.getHeight();

        float scale = 300F;
        float height = 300F;
        float width = 300F;

        if (bmpWidth > bmpHeight) {
            height = scale * (bmpHeight / bmpWidth);
        }
        if (bmpWidth < bmpHeight) {
            width = scale * (bmpWidth / bmpHeight);
        }

        float offset = 50F;
        float halfOffset = 50F;
        float left = frame.width() - width - offset;
        float top = frame.height() - height - halfOffset;
        float right = frame.width() - offset;
        float bottom = frame.height() - halfOffset;
        return new RectF(left, top, right, bottom);
    }

    // keeps each edge of the crop frame inside the image bounds
    public final void clampToImage() {
        // Unlike the CENTER drag, only the edge that lies outside moves, so the frame shrinks. A
        // left of 40 against a bound at 60 becomes 60 and the width drops by 20. minFrameSize is
        // not checked again afterwards.
        float diffLeft = cropRect.left - imageBounds.left;
        float diffRight = cropRect.right - imageBounds.right;
        float diffTop = cropRect.top - imageBounds.top;
        float diffBottom = cropRect.bottom - imageBounds.bottom;
        if (diffLeft < 0) {
            cropRect.left -= diffLeft;
        }
        if (diffRight > 0) {
            cropRect.right -= diffRight;
        }
        if (diffTop < 0) {
            cropRect.top -= diffTop;
        }
        if (diffBottom > 0) {
            cropRect.bottom -= diffBottom;
        }
    }

    /**
     * Translates so the view's centre lands on center, then scales by scale about center. When the
     * two centres coincide, as in the setupImageLayout example, the translation is zero.
     */
    public final void updateImageMatrix() {
        matrix.reset();
        matrix.setTranslate(center.x - viewWidth * 0.5F, center.y - viewHeight * 0.5F);
        matrix.postScale(scale, scale, center.x, center.y);
        if (rotationEnabled) {
            matrix.postRotate(0.0F, center.x, center.y);
        }
    }

    public void setBgColor(@ColorInt int color) {
        backgroundColor = color;
        invalidate();
    }

    @UiThread
    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    /**
     * Also re-runs setupImageLayout when a drawable is set, which resets cropRect to its default.
     */
    @UiThread
    public void setCropEnabled2(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
        if (getDrawable() != null) {
            setupImageLayout(contentWidth, contentHeight);
        }
    }

    /**
     * SHOW_ON_TOUCH starts hidden; ACTION_DOWN and showOnTouch show the guides and ACTION_UP hides
     * them.
     */
    public void setGuideShowMode(ShowModeEnum showModeEnum) {
        guideShowMode = showModeEnum;
        switch (showModeEnum) {
            case SHOW_ALWAYS:
                guideVisible = true;
                break;
            case SHOW_ON_TOUCH:
            case NOT_SHOW:
                guideVisible = false;
                break;
        }
        invalidate();
    }

    /**
     * Follows the same rules as setGuideShowMode, applied to the corner icons, edge bars and masks
     * that handleVisible gates in onDraw.
     */
    public void setHandleShowMode(ShowModeEnum showModeEnum) {
        handleShowMode = showModeEnum;
        switch (showModeEnum) {
            case SHOW_ALWAYS: {
                handleVisible = true;
                break;
            }
            case SHOW_ON_TOUCH:
            case NOT_SHOW: {
                handleVisible = false;
                break;
            }
        }
        invalidate();
    }

    public CropModeEnum getCropMode() {
        return cropMode;
    }

    private void setCenter(PointF point) {
        center = point;
    }

    private void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops pending animation updates for a view that is no longer attached; both
        // fields are null afterwards.
        super.onDetachedFromWindow();
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator = null;
        }
        if (cropModeAnimator != null) {
            cropModeAnimator.cancel();
            cropModeAnimator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes directly for every measure mode and keeps the padding-free size for
        // onLayout, which runs after measurement.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        contentWidth = width - getPaddingLeft() - getPaddingRight();
        contentHeight = height - getPaddingTop() - getPaddingBottom();
    }

    public final void showOnTouch() {
        // Only items in SHOW_ON_TOUCH mode change here; SHOW_ALWAYS items are already visible and
        // NOT_SHOW items stay hidden.
        if (handleShowMode == ShowModeEnum.SHOW_ON_TOUCH) {
            handleVisible = true;
        }
        if (guideShowMode == ShowModeEnum.SHOW_ON_TOUCH) {
            guideVisible = true;
        }
    }

    public final boolean isHeightTooSmall() {
        return cropRect.height() < minFrameSize;
    }

    public final boolean isWidthTooSmall() {
        return cropRect.width() < minFrameSize;
    }

    public final boolean isWithinHandle(float x, float y) {
        // x and y are offsets from a handle point; the squared distance is compared with the
        // squared radius, which needs no square root. With a radius of 72 px, an offset of (50,
        // 50) gives 5000 ≤ 5184, which is a hit.
        return (Math.pow(handleSize + touchPadding, 2) >= (float) (Math.pow(y, 2) + Math.pow(x, 2)));
    }

    public final boolean isWithinHorizontal(float x) {
        // Both ends are inclusive, so an edge lying exactly on a bound counts as inside and needs
        // no correction.
        return (imageBounds.left <= x && imageBounds.right >= x);
    }

    public final boolean isWithinVertical(float y) {
        return (imageBounds.top <= y && imageBounds.bottom >= y);
    }


    /**
     * The area chosen at touch-down; ACTION_MOVE switches on it, and OUT_OF_BOUNDS means nothing
     * is being edited.
     */
    public enum TouchAreaEnum {
        CENTER,
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        OUT_OF_BOUNDS,
        CENTER_LEFT,
        CENTER_TOP,
        CENTER_RIGHT,
        CENTER_BOTTOM,
        //自定义圆形裁切范围增量，放大缩小
        ROUND_BITMAP_TOP,
        /**
         * Drags in this area change sectorRatio through ACTION_MOVE.
         */
        SECTOR_BITMAP_BOTTOM,
    }

    /**
     * The IDs are the integers compared with the crop mode XML attribute in the constructor.
     */
    public enum CropModeEnum {
        FIT_IMAGE(0),
        RATIO_2_3(1),
        RATIO_3_2(2),
        RATIO_4_3(3),
        RATIO_3_4(4),
        SQUARE(5),
        RATIO_16_9(6),
        RATIO_9_16(7),
        FREE(8),
        CIRCLE(9),
        OVAL(10),
        DIAMOND(11),
        SECTOR(12),
        ROUND(13);

        private final int ID;

        CropModeEnum(int id) {
            this.ID = id;
        }

        public int getID() {
            return this.ID;
        }
    }

    public enum RotateDegreesEnum {
        ROTATE_90D(90),
        ROTATE_180D(180),
        ROTATE_270D(270),
        ROTATE_M90D(-90),
        ROTATE_M180D(-180),
        ROTATE_M270D(-270),
        ROTATE_0D(0);

        private final int VALUE;

        RotateDegreesEnum(int value) {
            this.VALUE = value;
        }

        /**
         * Returns the signed angle in degrees given to the constant.
         */
        public int getValue() {
            return this.VALUE;
        }
    }

    /**
     * Callback that receives a cropped bitmap.
     */
    public interface OnCropListener {
        void onCropFinished(Bitmap cropped);
    }

    // show always, show when touching, and always hidden
    public enum ShowModeEnum {
        /**
         * IDs 1 to 3 are the values compared with the guide and handle show-mode attributes, whose
         * default 1 selects SHOW_ALWAYS.
         */
        SHOW_ALWAYS(1),
        SHOW_ON_TOUCH(2),
        NOT_SHOW(3);

        private final int ID;

        ShowModeEnum(int id) {
            this.ID = id;
        }

        public int getId() {
            return this.ID;
        }
    }

}
