/*
 * Renders a source bitmap offscreen into renderedBitmap, adding optional margins, a paper or fill
 * backdrop, an inner shadow stroke and up to eight stretched border pieces. It then shows that
 * result fitted inside the view, with pinch zoom and drag layered on through drawMatrix.
 * setSrcBitmap and the border setters have to run before setFrameBitmap, which reads srcBitmap and
 * the current view size. onSizeChanged reruns setFrameBitmap with the stored frameConfig once the
 * size changes. destRect is shared state: setFrameBitmap fills it in rendered-bitmap pixels, each
 * onDraw overwrites it in view coordinates, and cropAndScale reads whichever was written last.
 */
package com.galvator.mbsf.graphy.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.seal.export.ExportParams;
import app.seal.util.AngleUtils;
import app.seal.util.ScreenUtils;

import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;

public class GraphyView extends ImageView {

    /**
     * Input image; setFrameBitmap dereferences it without a check, so it has to be set first.
     */
    public Bitmap srcBitmap;
    /**
     * Output of the last successful setFrameBitmap; stays null until then, and onDraw draws
     * nothing while it is null.
     */
    public Bitmap renderedBitmap;
    /**
     * Accumulates only uniform scales and translations from the gesture listeners, so its MSCALE_X
     * entry is the total zoom; onDraw post-concatenates it after the fit transform, so it acts in
     * view coordinates.
     */
    public Matrix drawMatrix;

    public Paint bitmapPaint;
    /**
     * Outlines the bare image rectangle; its color is replaced on every render with the params
     * type value.
     */
    public Paint strokePaint;
    /**
     * Paints the backdrop behind the image and is also the paint passed when drawing the border
     * pieces.
     */
    public Paint fillPaint;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * Params from the latest setFrameBitmap call; onSizeChanged renders again with it and onDraw
     * reads its mark placement.
     */
    public ExportParams frameConfig;

    public ExportParams bitmapConfig = new ExportParams();

    /**
     * Scaled and cropped into the margin area only when a margin is set and the params text is
     * non-empty.
     */
    public Bitmap paperBitmap;

    /**
     * Four corner and four edge border pieces; each null piece is skipped and each present one is
     * stretched to its computed rectangle.
     */
    public Bitmap leftDownImg, leftImg, leftUpImg, upImg, rightUpImg, rightImg, rightDownImg, downImg;

    public void setLeftDownImg(Bitmap leftDownImg) {
        this.leftDownImg = leftDownImg;
    }

    public void setLeftImg(Bitmap leftImg) {
        this.leftImg = leftImg;
    }

    public void setLeftUpImg(Bitmap leftUpImg) {
        this.leftUpImg = leftUpImg;
    }

    public void setUpImg(Bitmap upImg) {
        this.upImg = upImg;
    }

    public void setDownImg(Bitmap downImg) {
        this.downImg = downImg;
    }

    public void setPaperBitmap(Bitmap mPaper) {
        this.paperBitmap = mPaper;
    }

    public void setRightDownImg(Bitmap rightDownImg) {
        this.rightDownImg = rightDownImg;
    }

    public void setRightImg(Bitmap rightImg) {
        this.rightImg = rightImg;
    }

    public void setRightUpImg(Bitmap rightUpImg) {
        this.rightUpImg = rightUpImg;
    }

    /**
     * Every constructor finishes with init, so paints, matrix and detectors exist before any other
     * call.
     */
    public GraphyView(Context context) {
        super(context);
        init(context);
    }

    public GraphyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Falls back to the source image until a render has produced renderedBitmap.
     */
    public final Bitmap getBitmap() {
        return renderedBitmap == null ? srcBitmap : renderedBitmap;
    }

    public final void init(Context context) {
        // Software rendering lets the shadow layer set on the inner rectangle stroke draw on a
        // shape, which hardware-accelerated drawing does not support on older platform levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        drawMatrix = new Matrix();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        // Copies the anti-alias, filter and dither flags from bitmapPaint; it stays transparent
        // until a render sets its color.
        strokePaint = new Paint(bitmapPaint);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStrokeWidth(3.f);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(bitmapPaint);
        fillPaint.setColor(getResources().getColor(R.color.graphy_paper));
        fillPaint.setStyle(Paint.Style.FILL);

        // Both detectors only change drawMatrix; onTouchEvent feeds them every event.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    public ExportParams getBitmapConfig() {
        return bitmapConfig;
    }

    /**
     * Lays out and paints the framed result into a new renderedBitmap sized from the view. The
     * params object is stored as it is, not copied, so changes made here to its frame bean persist
     * for the caller. Steps: fit the source to the view, grow the canvas for the frame, grow it
     * for margins, possibly retry with a thinner frame, then draw backdrop, image, outline, border
     * pieces and inner shadow in that order, later draws covering earlier ones.
     */
    public void setFrameBitmap(final ExportParams params) {
        ExportParams paramsCopy = params;
        frameConfig = paramsCopy;

        // The longer source side fills the matching view side and the other follows the aspect: a
        // 1000x800 view with a 2000x1000 source gives content 1000x500; a square source keeps the
        // whole view size.
        float contentWidth = getWidth();
        float contentHeight = getHeight();

        float srcWidth = srcBitmap.getWidth();
        float srcHeight = srcBitmap.getHeight();

        if (srcWidth > srcHeight) {
            contentHeight = srcHeight / srcWidth * getWidth();
        }
        if (srcWidth < srcHeight) {
            contentWidth = srcWidth / srcHeight * getHeight();
        }

        // Both factors are content size over source size and ratio is the smaller, so the image
        // fits; in the example 1000/2000 and 500/1000 both give 0.5.
        float scaleX = srcWidth > contentWidth ? contentWidth / srcWidth : contentWidth / srcWidth;
        float scaleY = srcHeight > contentHeight ? contentHeight / srcHeight : contentHeight / srcHeight;
        float ratio = scaleX < scaleY ? scaleX : scaleY;
        float xsd = 1.f;
        float frameLeft = 0;
        float frameTop = 0;
        if (paramsCopy.xkBean != null) {
            // xsd scales every frame dimension: 0.8 for aspect ratios up to 2.5, then
            // 0.8·2.5/aspect with a floor of 0.2, multiplied by frameWidth/10. A 2000x1000 source
            // with frameWidth 10 gives 0.8; an aspect of 5 gives 0.4.
            float wwrw = Math.max(srcWidth, srcHeight) / Math.min(srcWidth, srcHeight);
            if (wwrw > 2.5f) {
                xsd = 0.8f * (2.5f / wwrw);
                xsd = Math.max(xsd, 0.2f);
            } else {
                xsd = 0.8f;
            }
            xsd = paramsCopy.xkBean.frameWidth / 10.0f * xsd;
            // Bean sizes are also scaled by the smaller of view width and height over 1500, so a
            // 750-pixel short side halves them. Shadow parts are subtracted below because they
            // overlap the image area instead of adding canvas.
            float l_shadow = xsd * paramsCopy.xkBean.leftShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float t_shadow = xsd * paramsCopy.xkBean.upShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float r_shadow = xsd * paramsCopy.xkBean.rightShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.rightNeiShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float b_shadow = xsd * paramsCopy.xkBean.downShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.downNeiShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);

            // Content grows by the left and right border widths minus their shadows; frameLeft and
            // frameTop hold the non-shadow thickness of the left and top sides.
            contentWidth = xsd * paramsCopy.xkBean.rightWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - r_shadow + (xsd * paramsCopy.xkBean.leftWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - l_shadow + contentWidth);
            contentHeight = xsd * paramsCopy.xkBean.downHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - b_shadow + (xsd * paramsCopy.xkBean.upHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - t_shadow + contentHeight);
            frameLeft = xsd * paramsCopy.xkBean.leftWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - l_shadow;
            frameTop = xsd * paramsCopy.xkBean.upHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - t_shadow;
        }
        // rf is the scaled image rectangle centred in the content area; destRect starts equal to
        // it and is widened below when a margin is set.
        float rw = ratio * srcWidth;
        float left = (contentWidth - rw) / 2;
        float rh = ratio * srcHeight;
        float top = (contentHeight - rh) / 2;
        float rrw = rw + left;
        float rrh = rh + top;
        RectF rf = new RectF(left, top, rrw, rrh);
        destRect.set(left, top, rrw, rrh);
        // Enlarge the canvas around the image by the configured margins
        if (paramsCopy.transY != 0) {
            // Only one branch runs: transY wins over rotation, which wins over transX. Here the
            // left margin is rw·transX, the right rw·transY, and top and bottom rh·transX each: rw
            // 1000, rh 500, transX 0.1 and transY 0.2 add 300 in width and 50 twice in height.
            float rotDy = rh * paramsCopy.transX;
            float rotDx = rw * paramsCopy.transX;
            float scW = rw * paramsCopy.transY;
            contentHeight = contentHeight + rotDy + rotDy;
            left = frameLeft + rotDx;
            top = (contentHeight - rh) / 2;
            rrw = rw + left;
            rrh = rh + top;
            rf.set(left, top, rrw, rrh);
            contentWidth = contentWidth + rotDx + scW;
            // In each branch destRect becomes the image plus its margins, the area the border is
            // later drawn around, while rf stays the bare image.
            destRect.set(left - rotDx, top - rotDy, rrw + scW, rrh + rotDy);
        } else if (paramsCopy.rotation != 0) {
            // Equal side margins of rw·transX, a top margin of rh·transX and a bottom margin of
            // rh·rotation, with the image moved down by the top margin.
            float rotDx = rw * paramsCopy.transX;
            float rotDy = rh * paramsCopy.transX;
            float scrH = rh * paramsCopy.rotation;
            contentWidth = contentWidth + rotDx + rotDx;
            contentHeight = contentHeight + rotDy + scrH;
            left = (contentWidth - rw) / 2;
            top = top + rotDy;
            rrw = rw + left;
            rrh = rh + top;
            rf.set(left, top, rrw, rrh);
            destRect.set(left - rotDx, top - rotDy, rrw + rotDx, rrh + scrH);
        } else if (paramsCopy.transX != 0) {
            // Margins of rw·transX at left and right and rh·transX at top and bottom, so transX
            // 0.1 on a 1000x500 image adds 200 in width and 100 in height.
            float rotDx = rw * paramsCopy.transX;
            float rotDy = rh * paramsCopy.transX;
            contentWidth = contentWidth + rotDx + rotDx;
            contentHeight = contentHeight + rotDy + rotDy;
            left = (contentWidth - rw) / 2;
            top = (contentHeight - rh) / 2;
            float rrw0 = rw + left;
            float rrh0 = rh + top;
            rf.set(left, top, rrw0, rrh0);
            destRect.set(left - rotDx, top - rotDy, rrw0 + rotDx, rrh0 + rotDy);
        }
        if (paramsCopy.xkBean != null) {
            float l_shadow = xsd * paramsCopy.xkBean.leftShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float t_shadow = xsd * paramsCopy.xkBean.upShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float r_shadow = xsd * paramsCopy.xkBean.rightShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.rightNeiShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float b_shadow = xsd * paramsCopy.xkBean.downShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.downNeiShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float l = xsd * paramsCopy.xkBean.leftWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float t = xsd * paramsCopy.xkBean.upHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            // Retry with a thinner frame when the left or upper border strip gets too short
            if (contentWidth > 0 && contentHeight > 0 && (new RectF(destRect.left - l + l_shadow, destRect.top + t_shadow, destRect.left + l_shadow, destRect.bottom - b_shadow).height() <= contentHeight * 0.2 || new RectF(destRect.left + l_shadow, destRect.top - t + t_shadow, destRect.right - r_shadow, destRect.top + t_shadow).width() <= contentWidth * 0.2)) {
                if (paramsCopy.xkBean.frameWidth >= 6) {
                    // The bean is changed in place and the method recurses with the same params,
                    // one step per call; this path stops lowering frameWidth once it reaches 5,
                    // which bounds the recursion.
                    paramsCopy.xkBean.frameWidth = paramsCopy.xkBean.frameWidth - 1;
                    setFrameBitmap(paramsCopy);
                    return;
                }
            }
        }

        // Before layout the view size is zero, which collapses the content to zero here, so
        // nothing is rendered and any previous renderedBitmap remains; onSizeChanged calls back
        // once the view has a size.
        if (contentWidth <= 0 || contentHeight <= 0) return;

        // Float sizes are truncated to whole pixels.
        renderedBitmap = Bitmap.createBitmap((int) contentWidth, (int) contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(renderedBitmap);

        // Maps source pixels onto rf: scale by ratio, then move to the image's top-left.
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        matrix.postTranslate(left, top);
        Bitmap realBitmap = srcBitmap;

        boolean rounded = false;
        if (paramsCopy.xkBean != null) {
            if (paramsCopy.xkBean.leftUpRoundParam != 0 || paramsCopy.xkBean.rightUpRoundParam != 0 || paramsCopy.xkBean.rightDownRoundParam != 0 || paramsCopy.xkBean.leftDownRoundParam != 0) {
                rounded = true;
                // Without a margin the source itself is rounded, with radii divided by ratio
                // because they apply before scaling: parameter 20, xsd 0.8 and ratio 0.5 give 16
                // source pixels, 8 on the canvas. With a margin the backdrop is rounded instead.
                if (paramsCopy.transX == 0) {
                    realBitmap = AngleUtils.roundCorners(realBitmap, paramsCopy.xkBean.leftUpRoundParam * xsd / 2.0f / ratio, paramsCopy.xkBean.rightUpRoundParam * xsd / 2.0f / ratio, paramsCopy.xkBean.rightDownRoundParam * xsd / 2.0f / ratio, paramsCopy.xkBean.leftDownRoundParam * xsd / 2.0f / ratio);
                }
            }
        }
        if (paramsCopy.transX != 0) {
            // A non-empty text selects the paper texture over the plain fill color.
            if (!TextUtils.isEmpty(paramsCopy.text)) {
                Bitmap scaleBitmap = paperBitmap;
                // The paper is scaled to the whole canvas, then its top-left part of destRect's
                // size, capped at the canvas, is cut out and stretched into destRect; if the cut
                // throws, the whole scaled paper is stretched instead.
                Bitmap paperScaleBitmap = AngleUtils.scaleTo(scaleBitmap, canvas.getWidth(), canvas.getHeight());
                int width = (int) Math.min(canvas.getWidth(), destRect.width());
                int height = (int) Math.min(canvas.getHeight(), destRect.height());
                try {
                    paperScaleBitmap = Bitmap.createBitmap(paperScaleBitmap, 0, 0, width, height);
                } catch (Exception e) {
                    // ignore
                }
                if (rounded) {
                    paperScaleBitmap = AngleUtils.roundCorners(paperScaleBitmap, paramsCopy.xkBean.leftUpRoundParam * xsd / 2.0f, paramsCopy.xkBean.rightUpRoundParam * xsd / 2.0f, paramsCopy.xkBean.rightDownRoundParam * xsd / 2.0f, paramsCopy.xkBean.leftDownRoundParam * xsd / 2.0f);
                }
                canvas.drawBitmap(paperScaleBitmap, new Rect(0, 0, paperScaleBitmap.getWidth(), paperScaleBitmap.getHeight()), destRect, fillPaint);
            } else {
                if (rounded) {
                    float radu = paramsCopy.xkBean.leftUpRoundParam * xsd / 2.0f;
                    float radru = paramsCopy.xkBean.rightUpRoundParam * xsd / 2.0f;
                    float radlb = paramsCopy.xkBean.leftDownRoundParam * xsd / 2.0f;
                    float radrb = paramsCopy.xkBean.rightDownRoundParam * xsd / 2.0f;
                    Path path = new Path();
                    // Path radii run top-left, top-right, bottom-right, bottom-left, one x and y
                    // pair each, which is why the bottom-left value comes last.
                    float[] radii = new float[]{radu, radu, radru, radru, radrb, radrb, radlb, radlb};
                    path.addRoundRect(destRect, radii, Path.Direction.CW);
                    canvas.drawPath(path, fillPaint);
                } else
                    canvas.drawRect(destRect, fillPaint);

            }
        }
        // Both snapshots hold destRect in rendered-bitmap pixels, before onDraw rewrites destRect
        // in view coordinates; contentRect is widened by the frame further down.
        originRect.set(destRect);
        contentRect.set(destRect);
        canvas.drawBitmap(realBitmap, matrix, bitmapPaint);
        // The type value is used directly as the outline's ARGB color.
        strokePaint.setColor(paramsCopy.type);
        canvas.drawRect(rf, strokePaint);
        if (paramsCopy.xkBean != null) {
            float l_shadow = xsd * paramsCopy.xkBean.leftShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float t_shadow = xsd * paramsCopy.xkBean.upShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float r_shadow = xsd * paramsCopy.xkBean.rightShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.rightNeiShadowWidth * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            float b_shadow = xsd * paramsCopy.xkBean.downShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + xsd * paramsCopy.xkBean.downNeiShadowHeight * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f);
            // Unlike the shadow values, these are raw bean sizes, multiplied by xsd and the view
            // scale inline in each rectangle below.
            float l = paramsCopy.xkBean.leftWidth;
            float t = paramsCopy.xkBean.upHeight;
            float r = paramsCopy.xkBean.rightWidth;
            float b = paramsCopy.xkBean.downHeight;
            // shadows
            Rect rect1;
            RectF otherDst;
            // Edge pieces are lengthened by one dp at both ends so they overlap the corner pieces
            // and leave no seam.
            int childGap = ScreenUtils.dp(1);
            // Each piece sits outside destRect but is shifted inward by that side's shadow, so the
            // shadow part overlaps the margin or image. Pieces draw in this order, so a later
            // piece covers an earlier one where they meet.
            if (leftDownImg != null) {
                rect1 = new Rect(0, 0, leftDownImg.getWidth(), leftDownImg.getHeight());
                otherDst = new RectF(destRect.left - l * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + l_shadow, destRect.bottom - b_shadow, destRect.left + l_shadow, destRect.bottom + b * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - b_shadow);
                canvas.drawBitmap(leftDownImg, rect1, otherDst, fillPaint);
            }

            // 左
            if (leftImg != null) {
                rect1 = new Rect(0, 0, leftImg.getWidth(), leftImg.getHeight());
                otherDst = new RectF(destRect.left - l * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + l_shadow, destRect.top + t_shadow - childGap, destRect.left + l_shadow, destRect.bottom - b_shadow + childGap);
                canvas.drawBitmap(leftImg, rect1, otherDst, fillPaint);
            }
            // draw left and up
            if (leftUpImg != null) {
                rect1 = new Rect(0, 0, leftUpImg.getWidth(), leftUpImg.getHeight());
                otherDst = new RectF(destRect.left - l * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + l_shadow, destRect.top - t * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + t_shadow, destRect.left + l_shadow, destRect.top + t_shadow);
                canvas.drawBitmap(leftUpImg, rect1, otherDst, fillPaint);
            }
            // 上
            if (upImg != null) {
                rect1 = new Rect(0, 0, upImg.getWidth(), upImg.getHeight());
                otherDst = new RectF(destRect.left + l_shadow - childGap, destRect.top - t * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + t_shadow, destRect.right - r_shadow + childGap, destRect.top + t_shadow);
                canvas.drawBitmap(upImg, rect1, otherDst, fillPaint);
            }
            // draw right and up
            if (rightUpImg != null) {
                rect1 = new Rect(0, 0, rightUpImg.getWidth(), rightUpImg.getHeight());
                otherDst = new RectF(destRect.right - r_shadow, destRect.top - t * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) + t_shadow, destRect.right + r * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - r_shadow, destRect.top + t_shadow);
                canvas.drawBitmap(rightUpImg, rect1, otherDst, fillPaint);
            }
            // 右
            if (rightImg != null) {
                rect1 = new Rect(0, 0, rightImg.getWidth(), rightImg.getHeight());
                otherDst = new RectF(destRect.right - r_shadow, destRect.top + t_shadow - childGap, destRect.right + r * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - r_shadow, destRect.bottom - b_shadow + childGap);
                canvas.drawBitmap(rightImg, rect1, otherDst, fillPaint);
            }
            // draw right and down
            if (rightDownImg != null) {
                rect1 = new Rect(0, 0, rightDownImg.getWidth(), rightDownImg.getHeight());
                otherDst = new RectF(destRect.right - r_shadow, destRect.bottom - b_shadow, destRect.right + r * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - r_shadow, destRect.bottom + b * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - b_shadow);
                canvas.drawBitmap(rightDownImg, rect1, otherDst, fillPaint);
            }
            // 下
            if (downImg != null) {
                rect1 = new Rect(0, 0, downImg.getWidth(), downImg.getHeight());
                otherDst = new RectF(destRect.left + l_shadow - childGap, destRect.bottom - b_shadow, destRect.right - r_shadow + childGap, destRect.bottom + b * xsd * Math.min(getWidth() / 1500.0f, getHeight() / 1500.0f) - b_shadow);
                canvas.drawBitmap(downImg, rect1, otherDst, fillPaint);
            }
            // The frame is added on all four sides using the left and top thickness, so
            // contentRect.left and top end up at destRect's minus that thickness; onDraw uses them
            // as an inset.
            contentRect.inset(-frameLeft, -frameTop);
        }
        // Only a positive transX draws the inner shadow, while the margin blocks above run for any
        // nonzero value.
        if (paramsCopy.transX > 0) {
            // textSize is read as a percentage opacity: 50 gives 127.
            int alpha = paramsCopy.textSize * 255 / 100;
            // shadowed border around the image
            int strokeWidth = paramsCopy.strokeWidth;
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Paint's default color is black, so this stroke is black at that alpha, and its
            // shadow is black too.
            textPaint.setAlpha(alpha);
            textPaint.setDither(true);
            textPaint.setAntiAlias(true);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setShadowLayer(strokeWidth, 0, 0, Color.BLACK);
            // Integer division, so a stroke width of 5 gives an inset of -2. Growing rf outward by
            // half the stroke and clipping to rf leaves only the inner half of the stroke and the
            // shadow it casts into the image visible.
            float off = -strokeWidth / 2;
            RectF dstRecF = new RectF(rf);
            dstRecF.inset(off, off);
            canvas.clipRect(rf);
            canvas.drawRect(dstRecF, textPaint);
        }
        // Schedules onDraw so the new renderedBitmap is shown.
        invalidate();
    }

    /**
     * Maps destRect, in view coordinates after a draw, onto the source and crops it, scaling the
     * crop to fit width x height. scale is the larger source-to-view ratio; offsets clamp
     * destRect's top-left into the view and the size is cut at the view's right and bottom. Source
     * 2000x1600 on a 1000x800 view gives scale 2; destRect (100,50,600,450) crops 1000x800 pixels
     * from (200,100), and a 500x400 target gives 0.5. If createBitmap throws, the source is
     * returned unchanged.
     */
    @Deprecated
    public Bitmap cropAndScale(Bitmap source, int width, int height) {
        float scale = Math.max((float) source.getWidth() / getWidth(), (float) source.getHeight() / getHeight());
        int offsetX;
        int offsetY;

        if (destRect.left < 0)
            offsetX = 0;
        else if (destRect.left > getWidth())
            offsetX = getWidth();
        else
            offsetX = (int) (destRect.left);
        if (destRect.top < 0)
            offsetY = 0;
        else if (destRect.top > getHeight())
            offsetY = getHeight();
        else
            offsetY = (int) (destRect.top);

        int viewWidth = (destRect.width() + offsetX < getWidth() ? (int) destRect.width() : (getWidth() - offsetX));
        int viewHeight = ((destRect.height() + offsetY < getHeight() ? (int) destRect.height() : (getHeight() - offsetY)));
        try {
            Matrix matrix = new Matrix();
            float scaled = Math.min(width / ((float) viewWidth * scale), height / ((float) viewHeight * scale));
            matrix.postScale(scaled, scaled); // 长和宽放大缩小的比例
            source = Bitmap.createBitmap(source, (int) (offsetX * scale), (int) (offsetY * scale), (int) ((float) viewWidth * scale), (int) (viewHeight * scale), matrix, true);
        } catch (Exception e) {
        }
        return source;
    }


    /**
     * Only stores the image; nothing is rendered until setFrameBitmap runs.
     */
    public void setSrcBitmap(Bitmap mSrcBitmap) {
        this.srcBitmap = mSrcBitmap;
    }

    /**
     * Returns the current zoom; reading only the X scale is enough because drawMatrix only
     * receives uniform scales.
     */
    public static float scaleOf(GraphyView view) {
        return view.getDrawScale();
    }

    private float getDrawScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Read by cropAndScale; its coordinate space depends on whether onDraw has run since the last
     * render.
     */
    public RectF destRect = new RectF();
    /**
     * Rendered-bitmap rectangle of the framed area; onDraw uses only its left and top as the
     * amount to inset.
     */
    public RectF contentRect = new RectF();
    public final RectF originRect = new RectF();
    /**
     * originRect mapped through the full on-screen matrix at each draw, giving the margin area's
     * position in the view including zoom and pan.
     */
    public final RectF mappedRect = new RectF();

    /**
     * Renders again only when a config and source exist and the size became positive and
     * different, because setFrameBitmap sizes everything from getWidth and getHeight.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final ExportParams frameConfig = this.frameConfig;
        if (frameConfig != null && srcBitmap != null && w > 0 && h > 0 && (w != oldw || h != oldh)) {
            setFrameBitmap(frameConfig);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        if (renderedBitmap != null) {
            // By default the rendered bitmap is fitted into 80% of the view and centred: view
            // 1000x800 and bitmap 1300x700 give scale min(800/1300, 640/700) ≈ 0.615, tx 100 and
            // ty about 184.6.
            float scaleX = getWidth() * 0.8f / (float) renderedBitmap.getWidth();
            float scaleY = getHeight() * 0.8f / (float) renderedBitmap.getHeight();
            float scale = scaleX < scaleY ? scaleX : scaleY;

            float tx = (getWidth() - (float) renderedBitmap.getWidth() * scale) / 2;
            float ty = (getHeight() - (float) renderedBitmap.getHeight() * scale) / 2;
            ExportParams frameConfig = this.frameConfig;
            if (frameConfig != null && frameConfig.mark != null && frameConfig.mark.position != null) {
                // A mark position is given in scene units; SW and SH convert it to view pixels,
                // and the bitmap is fitted and centred in that box instead of the 80% area.
                final float SW = 1f * getWidth() / frameConfig.mark.sceneWidth;
                final float SH = 1f * getHeight() / frameConfig.mark.sceneHeight;

                final GraphyCjListBean.Position position = frameConfig.mark.position;

                final float TX = position.x * SW;
                final float TY = position.y * SH;
                final float W = position.w * SW;
                final float H = position.h * SH;

                scaleX = W / (float) renderedBitmap.getWidth();
                scaleY = H / (float) renderedBitmap.getHeight();
                scale = Math.min(scaleX, scaleY);

                tx = (W - (float) renderedBitmap.getWidth() * scale) / 2 + TX;
                ty = (H - (float) renderedBitmap.getHeight() * scale) / 2 + TY;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(tx + 0, ty + 0);
            // The gesture matrix is applied last, so zoom and pan act in view coordinates around
            // the fitted image.
            matrix.postConcat(drawMatrix);
            if (frameConfig != null && frameConfig.mark != null) {
                GraphyCjListBean.Position position = frameConfig.mark.position;
            }

            canvas.translate(0, 0);

            canvas.drawBitmap(renderedBitmap, matrix, bitmapPaint);

            float[] values = new float[9];
            matrix.getValues(values);
            // Since the matrix holds only scale and translation, values[0] is the on-screen scale
            // and these are the bitmap's top-left and bottom-right corners in the view.
            float x0 = values[0] * 0 + values[1] * 0 + values[2];
            float y0 = values[3] * 0 + values[4] * 0 + values[5];
            float x1 = values[0] * renderedBitmap.getWidth() + values[1] * renderedBitmap.getHeight() + values[2];
            float y1 = values[3] * renderedBitmap.getWidth() + values[4] * renderedBitmap.getHeight() + values[5];
            // destRect becomes the on-screen bitmap bounds shrunk at left and right by
            // contentRect.left and at top and bottom by contentRect.top, both scaled by values[0].
            destRect.set(x0 + contentRect.left * values[0], y0 + contentRect.top * values[0], x1 - contentRect.left * values[0], y1 - contentRect.top * values[0]);
            mappedRect.set(originRect);
            matrix.mapRect(mappedRect);
        }

        // Pairs with the save at the start of the method.
        canvas.restore();
    }

    /**
     * Takes the spec sizes regardless of mode, so wrap_content gets the whole space the parent
     * offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Both detectors see every event; returning true keeps the whole gesture on this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            invalidate();
        }

        return true;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Clamps the total zoom to 0.1–10 by shrinking the step: at zoom 8 a factor of 1.5 would
         * reach 12, so the step becomes 10/8 = 1.25. The pinch focus stays fixed on screen.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            float scaleOf = scaleOf(GraphyView.this);
            float resultScale = scaleOf * scale;
            if (resultScale < 0.1f) scale = 0.1f / scaleOf;
            if (resultScale > 10f) scale = 10f / scaleOf;

            drawMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
            invalidate();
            return true;
        }
    }

    public final class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true on down is what lets GestureDetector go on to report scrolls.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are previous minus current position, so they are negated to move
            // the image with the finger.
            drawMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }
    }


    /**
     * 保存时用：场景背景（装裱页的 mGraphyBack）铺满 width × height，再把渲染层 layer 居中等比画在上面。
     */
    public Bitmap composeWithBackground(Bitmap layer, int width, int height) {
        // The backdrop is found through the root view by its id; if it is missing, not an
        // ImageView, or has no drawable, the result keeps a transparent background. The drawable
        // is stretched to the full size, while the layer keeps its aspect: a 1300x700 layer in
        // 1080x1920 gets s ≈ 0.831, about 1080x581, placed about 669 from the top.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        View back = getRootView().findViewById(R.id.mGraphyBack);
        if (back instanceof ImageView && ((ImageView) back).getDrawable() != null) {
            android.graphics.drawable.Drawable d = ((ImageView) back).getDrawable();
            d.setBounds(0, 0, width, height);
            d.draw(canvas);
        }
        if (layer != null) {
            float s = Math.min(width / (float) layer.getWidth(), height / (float) layer.getHeight());
            Matrix m = new Matrix();
            m.postScale(s, s);
            m.postTranslate((width - layer.getWidth() * s) / 2F, (height - layer.getHeight() * s) / 2F);
            canvas.drawBitmap(layer, m, bitmapPaint);
        }
        return out;
    }
}
