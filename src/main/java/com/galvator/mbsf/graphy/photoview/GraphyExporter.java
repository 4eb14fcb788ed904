/*
 * Builds framed export images in two stages that share the static sCoreRect. renderFramedBitmap
 * scales the source photo so its long edge matches a chosen size and grows the canvas for frame
 * borders and the shear, tilt and turn offsets. It then paints paper, the photo and the eight
 * frame pieces taken from the GraphyView, and records the paper rectangle in sCoreRect. compose
 * and drawItemsOnBitmap read sCoreRect together with the view's mappedRect to move the photo and
 * appendage bitmaps from preview coordinates into output pixels. Their placement therefore depends
 * on renderFramedBitmap having run first; compose falls back to plain centering while sCoreRect is
 * still empty.
 */
package com.galvator.mbsf.graphy.photoview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.seal.export.ExportParams;
import app.seal.util.AngleUtils;
import app.seal.util.ScreenUtils;

import com.galvator.mbsf.graphy.R;

import java.util.List;

/**
 * 将画纸、画芯与挂件合成为导出用的 Bitmap。
 */
public final class GraphyExporter {

    public interface ExportCallback {
        void onSuccess(Bitmap bitmap);
        void onError(String message);
    }

    /** 一个 appendage 在合成时的数据快照（预览 view 坐标）。 */
    public static final class Item {
        /**
         * Bitmap is stretched into the box left/top/width/height, given in preview view pixels;
         * items whose bitmap is null or recycled are skipped when drawing.
         */
        public Bitmap bitmap;
        public float left;
        public float top;
        public float width;
        public float height;
    }

    /**
     * 把背景、画芯与挂件合成一张长边为 3840 的位图。
     * 画芯按 sCoreRect 与预览中 mappedRect 对齐；挂件从预览 view 坐标映射到输出画布。
     */
    public static Bitmap compose(GraphyView view,
                                 Bitmap photoBitmap,
                                 Bitmap bgResultBitmap,
                                 ExportParams params,
                                 List<Item> appendages) {
        // ====== 1. 输出画布尺寸：按场景尺寸（无场景时按背景位图）换算，长边为 3840 ======
        int bgW0 = params.mark != null ? Math.max(params.mark.sceneWidth, 1) : bgResultBitmap.getWidth();
        // Scene sizes are clamped to at least 1 so the division in outputScale cannot be by zero;
        // without a mark the background bitmap's own size sets the aspect.
        int bgH0 = params.mark != null ? Math.max(params.mark.sceneHeight, 1) : bgResultBitmap.getHeight();
        int fullEW = bgW0;
        int fullEH = bgH0;

        final float tw = 3840f;
        // Long edge becomes 3840 and the short edge keeps the aspect, e.g. a 1000x750 scene gives
        // scale 3.84 and a 3840x2880 canvas.
        final float outputScale = tw / Math.max(fullEW, fullEH);
        int outW = Math.max(1, Math.round(fullEW * outputScale));
        int outH = Math.max(1, Math.round(fullEH * outputScale));
        Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        final Paint paint = createPaint();

        // ====== 2. 背景位图区域（按 fitCenter）======
        float bW = bgResultBitmap.getWidth();
        float bH = bgResultBitmap.getHeight();
        float bgLeft, bgTop, bgRight, bgBottom;
        // fitCenter into the canvas: a 2000x1000 background in 3840x2880 gives fitS = min(1.92,
        // 2.88) = 1.92, a 3840x1920 rect with top 480, leaving transparent bands above and below.
        float fitS = Math.min(outW / bW, outH / bH);
        float rendW = bW * fitS;
        float rendH = bH * fitS;
        bgLeft = (outW - rendW) / 2f;
        bgTop = (outH - rendH) / 2f;
        bgRight = bgLeft + rendW;
        bgBottom = bgTop + rendH;
        RectF bgRectInCanvas = new RectF(bgLeft, bgTop, bgRight, bgBottom);

        // 2.1. 绘制背景（画纸）
        canvas.drawBitmap(bgResultBitmap, new Rect(0, 0, bgResultBitmap.getWidth(), bgResultBitmap.getHeight()), bgRectInCanvas, paint);

        // ====== 3. 计算画芯在画布中的矩形 ======
        // 映射规则：
        //   - mappedRect = 画芯在预览 view 中的矩形；
        //   - bgRectInView = 背景按 fitCenter 放入 view 后的矩形；
        //   - 画芯在画布中的坐标 = bgRectInCanvas + (mappedRect 相对 bgRectInView 的归一化坐标) × bgRectInCanvas 尺寸。
        RectF coreInCanvas = null;
        RectF bgRectInView = null;
        int viewW = view.getWidth();
        int viewH = view.getHeight();
        // The same fitCenter is redone in view space so preview and canvas rectangles can be
        // matched; before layout (size 0) bgRectInView stays null, which disables core mapping and
        // all appendage drawing.
        if (viewW > 0 && viewH > 0) {
            float vs = Math.min(viewW / (float) bW, viewH / (float) bH);
            float vW = bW * vs;
            float vH = bH * vs;
            float bgLeftInView = (viewW - vW) / 2f;
            float bgTopInView = (viewH - vH) / 2f;
            bgRectInView = new RectF(bgLeftInView, bgTopInView, bgLeftInView + vW, bgTopInView + vH);
        }
        RectF mappedCore = view.mappedRect;

        // The core is mapped only when both rectangles are non-empty, which also keeps the
        // divisions below away from zero.
        if (mappedCore != null && mappedCore.width() > 0 && mappedCore.height() > 0
                && bgRectInView != null && bgRectInView.width() > 0 && bgRectInView.height() > 0) {
            // 归一化 [0..1]：画芯在 view 里的坐标减去背景起点 → 除以宽度；再乘上画布背景尺寸。
            float normL = (mappedCore.left - bgRectInView.left) / bgRectInView.width();
            float normT = (mappedCore.top - bgRectInView.top) / bgRectInView.height();
            float normR = (mappedCore.right - bgRectInView.left) / bgRectInView.width();
            float normB = (mappedCore.bottom - bgRectInView.top) / bgRectInView.height();
            coreInCanvas = new RectF(
                    bgRectInCanvas.left + normL * bgRectInCanvas.width(),
                    bgRectInCanvas.top + normT * bgRectInCanvas.height(),
                    bgRectInCanvas.left + normR * bgRectInCanvas.width(),
                    bgRectInCanvas.top + normB * bgRectInCanvas.height());
        }

        // ====== 4. 画芯图层（图芯）======
        RectF mountRect = null;
        // sCoreRect is read in photoBitmap pixels; one factor from the width ratio scales the
        // whole photo so that sCoreRect's top-left lands on coreInCanvas. Example: sCoreRect left
        // 100 width 1000, coreInCanvas left 960 width 1920 give bmScale 1.92 and mLeft = 960 − 192
        // = 768.
        if (coreInCanvas != null && sCoreRect.width() > 0 && sCoreRect.height() > 0) {
            // 让 sCoreRect 对齐到 coreInCanvas，按同一比例放置整张 photoBitmap
            RectF mR = sCoreRect;
            float viewCoreW = coreInCanvas.width();
            float bmScale = viewCoreW / mR.width();
            float mLeft = coreInCanvas.left - mR.left * bmScale;
            float mTop = coreInCanvas.top - mR.top * bmScale;
            float mRight = mLeft + photoBitmap.getWidth() * bmScale;
            float mBottom = mTop + photoBitmap.getHeight() * bmScale;
            mountRect = new RectF(mLeft, mTop, mRight, mBottom);
        } else {
            // fallback：按 bgRect 的 fitCenter 居中
            float fs = Math.min(bgRectInCanvas.width() / photoBitmap.getWidth(),
                    bgRectInCanvas.height() / photoBitmap.getHeight());
            float rw = photoBitmap.getWidth() * fs;
            float rh = photoBitmap.getHeight() * fs;
            float pL = bgRectInCanvas.left + (bgRectInCanvas.width() - rw) / 2f;
            float pT = bgRectInCanvas.top + (bgRectInCanvas.height() - rh) / 2f;
            mountRect = new RectF(pL, pT, pL + rw, pT + rh);
        }
        canvas.drawBitmap(photoBitmap, new Rect(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight()), mountRect, paint);

        // 诊断信息
        String diag = "SEAL_DBG [锚定] view=" + viewW + "x" + viewH
                + " out=" + outW + "x" + outH
                + " bgDst=" + bgRectInCanvas
                + " bgInView=" + bgRectInView
                + " 预览画芯mCoreRectInView=" + (mappedCore == null ? "null" : mappedCore.toString())
                + " sCoreRect=" + sCoreRect
                + " coreDst=" + coreInCanvas
                + " mountDst=" + mountRect;

        // ====== 5. 挂件（appendage）绘制 ======
        if (appendages != null && !appendages.isEmpty()) {
            // 挂件坐标从 view 中的背景矩形映射到 bgRectInCanvas
            if (bgRectInView != null && bgRectInView.width() > 0 && bgRectInView.height() > 0) {
                // Appendages use separate X and Y factors from view-space background to
                // canvas-space background, so each item keeps its relative position and size over
                // the paper.
                float scaleX = bgRectInCanvas.width() / bgRectInView.width();
                float scaleY = bgRectInCanvas.height() / bgRectInView.height();
                // Clip is saved and restored around the loop so it does not outlive the appendage
                // pass.
                canvas.save();
                canvas.clipRect(0, 0, outW, outH);
                for (Item it : appendages) {
                    // Null entries and missing or recycled bitmaps are skipped instead of failing
                    // the whole export.
                    if (it == null || it.bitmap == null || it.bitmap.isRecycled()) continue;
                    float dstL = bgRectInCanvas.left + (it.left - bgRectInView.left) * scaleX;
                    float dstT = bgRectInCanvas.top + (it.top - bgRectInView.top) * scaleY;
                    float dstR = bgRectInCanvas.left + (it.left + it.width - bgRectInView.left) * scaleX;
                    float dstB = bgRectInCanvas.top + (it.top + it.height - bgRectInView.top) * scaleY;
                    RectF dst = new RectF(dstL, dstT, dstR, dstB);
                    canvas.drawBitmap(it.bitmap,
                            new Rect(0, 0, it.bitmap.getWidth(), it.bitmap.getHeight()),
                            dst, paint);
                }
                canvas.restore();
            }
        }

        return result;
    }

    /**
     * 把挂件从预览中 mappedRect 所在的坐标映射到 sCoreRect，贴到 bgBitmap 的副本上。
     *
     * @param view 预览视图（提供 mappedRect）
     * @param bgBitmap 贴图承载位图
     * @param appendages 挂件列表（预览 view 坐标）
     * @return 与 bgBitmap 同尺寸的合成图（ARGB_8888）
     */
    public static Bitmap drawItemsOnBitmap(GraphyView view,
                                           Bitmap bgBitmap,
                                           List<Item> appendages) {
        // New ARGB_8888 bitmap of the same size receives a copy of bgBitmap; bgBitmap itself is
        // only read.
        Bitmap result = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        final Paint paint = createPaint();
        canvas.drawBitmap(bgBitmap, 0, 0, paint);

        // With nothing to attach, the plain copy is returned.
        if (appendages == null || appendages.isEmpty()) return result;

        RectF mappedRect = view.mappedRect;

        // Without a non-empty preview core there is no scale to map with, so the copy is returned
        // unchanged.
        if (mappedRect == null || mappedRect.width() <= 0 || mappedRect.height() <= 0) return result;
        // Preview core to sCoreRect per axis: e.g. mappedRect width 500 and sCoreRect width 2000
        // give scaleX 4, so an item 50 px right of the core's left edge lands 200 px right of
        // sCoreRect.left.
        float scaleX = sCoreRect.width() / mappedRect.width();
        float scaleY = sCoreRect.height() / mappedRect.height();
        // 按画布尺寸裁剪
        canvas.save();
        canvas.clipRect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        for (Item it : appendages) {
            if (it == null || it.bitmap == null || it.bitmap.isRecycled()) continue;
            float dstL = sCoreRect.left + (it.left - mappedRect.left) * scaleX;
            float dstT = sCoreRect.top + (it.top - mappedRect.top) * scaleY;
            float dstR = sCoreRect.left + (it.left + it.width - mappedRect.left) * scaleX;
            float dstB = sCoreRect.top + (it.top + it.height - mappedRect.top) * scaleY;
            RectF dst = new RectF(dstL, dstT, dstR, dstB);

            canvas.drawBitmap(it.bitmap,
                    new Rect(0, 0, it.bitmap.getWidth(), it.bitmap.getHeight()),
                    dst, paint);
        }
        canvas.restore();
        return result;
    }

    /**
     * Shared paint for scaled bitmap drawing: anti-aliasing, bitmap filtering and dithering smooth
     * the resampled edges.
     */
    public static Paint createPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);
        return p;
    }

    /**
     *  按画框、画纸参数绘制一张最终图；尺寸无效时返回 null.
     */
    public static Bitmap renderFramedBitmap(GraphyView view, Bitmap originalBitmap, ExportParams exportParams,
                                            float selectedSize) {
        Paint framePaint = createPaint();
        Paint transparentPaint = createPaint();
        // type 0 selects the paper color resource; any other value is used directly as the color
        // int for paper fills and frame pieces.
        transparentPaint.setColor(exportParams.type == 0 ?
                ContextCompat.getColor(view.getContext(), R.color.graphy_paper) : exportParams.type);
        Paint pa = createPaint();
        pa.setStyle(Paint.Style.STROKE);
        // Outline paint for the 3 px rectangle around the photo; its color is set from type just
        // before use.
        pa.setStrokeWidth(3);
        float desiredImageWidth = originalBitmap.getWidth();
        float desiredImageHeight = originalBitmap.getHeight();

        // 图片长宽比例
        float edgeNum = Math.max(desiredImageWidth, desiredImageHeight);
        float imageSide = Math.max(1, Math.min(desiredImageWidth, desiredImageHeight));
        // Long-to-short edge ratio, with the short edge clamped to 1 so an empty dimension cannot
        // divide by zero.
        float imageRatio = edgeNum / imageSide;

        //长宽比超过 2.5 以后，按比例放大输出边长，上限 6000。
        if (imageRatio > 2.5f) {
            // Very elongated images get a larger output: ratio 5 with selectedSize 2000 gives 5 /
            // 2.5 × 2000 = 4000, while ratio 10 would give 8000 and is capped at 6000.
            selectedSize = Math.min(imageRatio / 2.5f * selectedSize,
                    6000);
        }

        // Long edge becomes selectedSize and the other edge keeps the aspect, e.g. 4000x3000 with
        // selectedSize 2000 gives 2000x1500.
        if (desiredImageWidth > desiredImageHeight) {
            desiredImageHeight = desiredImageHeight / desiredImageWidth * selectedSize;
            desiredImageWidth = selectedSize;
        } else if (desiredImageWidth < desiredImageHeight) {
            desiredImageWidth = desiredImageWidth / desiredImageHeight * selectedSize;
            desiredImageHeight = selectedSize;
        } else {
            desiredImageWidth = selectedSize;
            desiredImageHeight = selectedSize;
        }
        //原图适应大小之后缩放的比例
        float scaleToFitRatio = Math.min(desiredImageWidth / originalBitmap.getWidth(), desiredImageHeight / originalBitmap.getHeight());

        float viewScaleLimit;
        float scaleToFitExactView;
        // Frame thickness factor, 0.8 by default; for ratio above 2.5 it shrinks to 2.5 / ratio ×
        // 0.8 with a floor of 0.2, e.g. ratio 5 gives 0.4 and ratio 10 reaches 0.2.
        float exactParam0 = 0.8f;
        if (imageRatio > 2.5) {
            viewScaleLimit = Math.max(2.5f / imageRatio * 0.8f, 0.2f);
            exactParam0 = viewScaleLimit;
        }
        int viewWi = view.getWidth();
        int viewHei = view.getHeight();
        // With a laid-out view, frame sizes follow the preview: v is the scale at which the photo
        // fits the view height, v1 is the output scale relative to that preview scale, and frame
        // measures are treated as units of a 1500 px reference scaled to the view's short side.
        if (viewWi > 0 && viewHei > 0) {//按预览.
            float scaleWidth = viewWi;
            float scaleHeight = viewHei;
            if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
                scaleWidth = originalBitmap.getWidth() / (float) originalBitmap.getHeight() * viewHei;
            }
            if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
                scaleHeight = originalBitmap.getHeight() / (float) originalBitmap.getWidth() * viewHei;
            }
            // 预览位图框架最大尺寸.
            float transX1 = scaleWidth / originalBitmap.getWidth();
            float transY1 = scaleHeight / originalBitmap.getHeight();
            float v = Math.min(transX1, transY1);
            float v1 = v > 0 ? scaleToFitRatio / v : 1f;
            scaleToFitExactView = Math.min(viewWi, viewHei) / 1500f * v1 * exactParam0;
        } else {
            // 按导出尺寸比例计算.
            scaleToFitExactView = Math.min(selectedSize / 1500f, selectedSize / 1500f) * exactParam0;
        }

        float leftWidth = 0, upHeight = 0;
        float leftShadowWidth = 0;
        float rightShadowWidth = 0;
        float upShadowHeight = 0;
        float downShadowHeight = 0;
        float rightSavoreWidth = 0;
        float downSavoreHeight = 0;
        float eachTranslate = 1;
        if (exportParams.xkBean != null) {
            // frameWidth / 10 is the user thickness multiplier (10 gives 1); every frame measure
            // below is multiplied by it and by scaleToFitExactView.
            eachTranslate = exportParams.xkBean.frameWidth / 10f;
            leftShadowWidth = exportParams.xkBean.leftShadowWidth * eachTranslate * scaleToFitExactView;
            upShadowHeight = exportParams.xkBean.upShadowHeight * eachTranslate * scaleToFitExactView;
            // Right and bottom shadows include the inner shadow part as well.
            rightShadowWidth = exportParams.xkBean.rightShadowWidth * eachTranslate * scaleToFitExactView +
                    exportParams.xkBean.rightNeiShadowWidth * eachTranslate * scaleToFitExactView;
            downShadowHeight = exportParams.xkBean.downShadowHeight * eachTranslate * scaleToFitExactView +
                    exportParams.xkBean.downNeiShadowHeight * eachTranslate * scaleToFitExactView;
            // Shadow parts overlap the photo, so the canvas grows only by each border width minus
            // its shadow.
            leftWidth = exportParams.xkBean.leftWidth * eachTranslate * scaleToFitExactView - leftShadowWidth;
            rightSavoreWidth = exportParams.xkBean.rightWidth * eachTranslate * scaleToFitExactView - rightShadowWidth;
            upHeight = exportParams.xkBean.upHeight * eachTranslate * scaleToFitExactView - upShadowHeight;
            downSavoreHeight = exportParams.xkBean.downHeight * eachTranslate * scaleToFitExactView - downShadowHeight;
            desiredImageWidth = desiredImageWidth + leftWidth + rightSavoreWidth;
            desiredImageHeight = desiredImageHeight + upHeight + downSavoreHeight;
        }

        //长框内部矩形
        float frameLeft = (float) (desiredImageWidth - originalBitmap.getWidth() * scaleToFitRatio) / 2;
        float frameTop = (float) (desiredImageHeight - originalBitmap.getHeight() * scaleToFitRatio) / 2;
        float frameRight = frameLeft + originalBitmap.getWidth() * scaleToFitRatio;
        float frameBottom = frameTop + originalBitmap.getHeight() * scaleToFitRatio;

        // Both rectangles start as the photo bounds; rectFrame stays on the photo, while rectImage
        // is widened by the offset branches below to cover the paper area.
        RectF rectFrame = new RectF(frameLeft, frameTop, frameRight, frameBottom);// 长框，庙接边框
        RectF rectImage = new RectF(frameLeft, frameTop, frameRight, frameBottom);// 原图

        // Turn branch: the canvas grows by transX + transYS in width and by twice transY in
        // height, the photo is placed at leftWidth + transX, and rectImage extends left by transX,
        // right by transYS and transY above and below.
        if (exportParams.transY != 0) {     //导出后的转90度.
            float transY = originalBitmap.getHeight() * scaleToFitRatio * exportParams.transX; //不管竖排还是横排，用这个.
            float transX = originalBitmap.getWidth() * scaleToFitRatio * exportParams.transX;
            float transYS = originalBitmap.getWidth() * scaleToFitRatio * exportParams.transY;
            desiredImageWidth = desiredImageWidth + transX + transYS;
            desiredImageHeight = desiredImageHeight + transY + transY;

            frameLeft = leftWidth + transX;
            frameTop = (float) (desiredImageHeight - originalBitmap.getHeight() * scaleToFitRatio) / 2;
            frameRight = frameLeft + originalBitmap.getWidth() * scaleToFitRatio;
            frameBottom = frameTop + originalBitmap.getHeight() * scaleToFitRatio;
            rectFrame.set(frameLeft, frameTop, frameRight, frameBottom);// 长框，庙接边框

            rectImage.set(frameLeft - transX, frameTop - transY, frameRight + transYS, frameBottom + transY);
        } else if (exportParams.rotation != 0) {//导出后的左右倾斜
            float transX = originalBitmap.getWidth() * scaleToFitRatio * exportParams.transX;
            float transXCha = originalBitmap.getHeight() * scaleToFitRatio * exportParams.transX;
            float transYCha = originalBitmap.getHeight() * scaleToFitRatio * exportParams.rotation;
            desiredImageWidth = desiredImageWidth + transX + transX;
            desiredImageHeight = desiredImageHeight + transXCha + transYCha;

            frameLeft = (float) (desiredImageWidth - originalBitmap.getWidth() * scaleToFitRatio) / 2;
            frameTop = frameTop + transXCha;
            frameRight = frameLeft + originalBitmap.getWidth() * scaleToFitRatio;
            frameBottom = frameTop + originalBitmap.getHeight() * scaleToFitRatio;
            rectFrame.set(frameLeft, frameTop, frameRight, frameBottom);// 长框，庙接边框

            rectImage.set(frameLeft - transX, frameTop - transXCha, frameRight + transX, frameBottom + transYCha);
        } else if (exportParams.transX != 0) {//导出后的斜切边.
            float transX = originalBitmap.getWidth() * scaleToFitRatio * exportParams.transX;
            float transXCha = originalBitmap.getHeight() * scaleToFitRatio * exportParams.transX;
            desiredImageWidth = desiredImageWidth + transX + transX;
            desiredImageHeight = desiredImageHeight + transXCha + transXCha;

            frameLeft = (float) (desiredImageWidth - originalBitmap.getWidth() * scaleToFitRatio) / 2;
            frameTop = (float) (desiredImageHeight - originalBitmap.getHeight() * scaleToFitRatio) / 2;
            frameRight = frameLeft + originalBitmap.getWidth() * scaleToFitRatio;
            frameBottom = frameTop + originalBitmap.getHeight() * scaleToFitRatio;
            rectFrame.set(frameLeft, frameTop, frameRight, frameBottom);// 长框，庙接边框

            rectImage.set(frameLeft - transX, frameTop - transXCha, frameRight + transX, frameBottom + transXCha);
        }

        // Sizes can end up zero or negative from the inputs; no bitmap is created then and callers
        // get null.
        if (desiredImageWidth <= 0 || desiredImageHeight <= 0) {
            return null;
        }

        // Canvas size is truncated to whole pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) desiredImageWidth, (int) desiredImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Scale first, then translate, so source pixel (0,0) lands at frameLeft, frameTop in
        // output space.
        Matrix matrix = new Matrix();//要缩放变换
        matrix.postScale(scaleToFitRatio, scaleToFitRatio);
        matrix.postTranslate(frameLeft, frameTop);


        Bitmap temp = originalBitmap;

        boolean result;
        result = false;
        // Flag set whenever the frame has any nonzero corner radius; it later decides whether the
        // paper is rounded too.
        if (exportParams.xkBean != null &&
                (exportParams.xkBean.leftUpRoundParam != 0 || exportParams.xkBean.rightUpRoundParam != 0
                        || exportParams.xkBean.rightDownRoundParam != 0 || exportParams.xkBean.leftDownRoundParam != 0)) {

            // Only unsheared photos are rounded here. Radii are divided by scaleToFitRatio because
            // temp is still in source pixels and is scaled down by the matrix, e.g. radius 40
            // gives 20 output px, which is 40 source px at scale 0.5.
            if (exportParams.transX == 0) {
                float finalExportLeftUpAng = exportParams.xkBean.leftUpRoundParam * eachTranslate;
                float finalExportRightUpAng = exportParams.xkBean.rightUpRoundParam * eachTranslate;
                float finalExportRightDownAng = exportParams.xkBean.rightDownRoundParam * eachTranslate;
                float finalExportLeftDownAng = exportParams.xkBean.leftDownRoundParam * eachTranslate;
                temp = AngleUtils.roundCorners(temp, finalExportLeftUpAng / 2f / scaleToFitRatio,
                        finalExportRightUpAng / 2f / scaleToFitRatio,
                        finalExportRightDownAng / 2f / scaleToFitRatio,
                        finalExportLeftDownAng / 2f / scaleToFitRatio);
            }
            result = true;
        }

        //斜切后的画纸
        if (exportParams.transX != 0) {
            if (!TextUtils.isEmpty(exportParams.text)) {
                // Texture is tiled to the full canvas size and then cropped from the top-left to
                // rectImage's size, bounded by the canvas.
                Bitmap scaledBitmap = AngleUtils.tileTexture(view.paperBitmap, bitmap.getWidth(), bitmap.getHeight());
                int width = (int) Math.min(bitmap.getWidth(), rectImage.width());
                int height = (int) Math.min(bitmap.getHeight(), rectImage.height());
                Bitmap paperBitmap;

                try {
                    paperBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height);
                } catch (Exception e) {
                    // If cropping throws, the uncropped tiled texture is used and stretched into
                    // rectImage.
                    paperBitmap = scaledBitmap;
                }

                if (result) {//圆角
                    float finalExportLeftUpAng = exportParams.xkBean.leftUpRoundParam * eachTranslate;
                    float finalExportRightUpAng = exportParams.xkBean.rightUpRoundParam * eachTranslate;
                    float finalExportRightDownAng = exportParams.xkBean.rightDownRoundParam * eachTranslate;
                    float finalExportLeftDownAng = exportParams.xkBean.leftDownRoundParam * eachTranslate;
                    // Radii are not divided by the scale here because the paper bitmap is already
                    // in output pixels.
                    paperBitmap = AngleUtils.roundCorners(paperBitmap, finalExportLeftUpAng / 2f,
                            finalExportRightUpAng / 2f,
                            finalExportRightDownAng / 2f,
                            finalExportLeftDownAng / 2f);
                }

                // 源区域。目标区域
                Rect srcRect = new Rect(0, 0, paperBitmap.getWidth(), paperBitmap.getHeight());
                canvas.drawBitmap(paperBitmap, srcRect, rectImage, transparentPaint);
            } else {
                if (result) {//圆角
                    float finalExportLeftUpAng = exportParams.xkBean.leftUpRoundParam * eachTranslate;
                    float finalExportRightUpAng = exportParams.xkBean.rightUpRoundParam * eachTranslate;
                    float finalExportRightDownAng = exportParams.xkBean.rightDownRoundParam * eachTranslate;
                    float finalExportLeftDownAng = exportParams.xkBean.leftDownRoundParam * eachTranslate;

                    // Eight values are x and y radii per corner, clockwise from top-left: the
                    // order Path.addRoundRect reads them in.
                    float[] outerRadius = new float[]{
                            finalExportLeftUpAng / 2f,
                            finalExportLeftUpAng / 2f,
                            finalExportRightUpAng / 2f,
                            finalExportRightUpAng / 2f,
                            finalExportRightDownAng / 2f,
                            finalExportRightDownAng / 2f,
                            finalExportLeftDownAng / 2f,
                            finalExportLeftDownAng / 2f,
                    };

                    Path path = new Path();
                    path.addRoundRect(rectImage, outerRadius, Path.Direction.CW);
                    canvas.drawPath(path, transparentPaint);
                } else {
                    canvas.drawRect(rectImage, transparentPaint);
                }
            }
        }
        // Drawn after the paper so the photo covers it, and before the outline and frame pieces so
        // those sit on top.
        canvas.drawBitmap(temp, matrix, framePaint);
        pa.setColor(exportParams.type);
        // 3 px outline on the photo bounds in the type color; with type 0 that color int is fully
        // transparent.
        canvas.drawRect(rectFrame, pa);

        // Full border widths are recomputed here (not minus shadow), because each piece spans from
        // outside the photo into it by its shadow width.
        if (exportParams.xkBean != null) {
            //画框八个部分
            float leftShadowWidth1 = exportParams.xkBean.leftShadowWidth * eachTranslate * scaleToFitExactView;
            float upShadowHeight1 = exportParams.xkBean.upShadowHeight * eachTranslate * scaleToFitExactView;
            float rightShadowWidth1 = exportParams.xkBean.rightShadowWidth * eachTranslate * scaleToFitExactView +
                    exportParams.xkBean.rightNeiShadowWidth * eachTranslate * scaleToFitExactView;
            float downShadowHeight1 = exportParams.xkBean.downShadowHeight * eachTranslate * scaleToFitExactView +
                    exportParams.xkBean.downNeiShadowHeight * eachTranslate * scaleToFitExactView;
            float leftWidth1 = exportParams.xkBean.leftWidth * eachTranslate * scaleToFitExactView;
            float rightSavoreWidth1 = exportParams.xkBean.rightWidth * eachTranslate * scaleToFitExactView;
            float topWidth1 = exportParams.xkBean.upHeight * eachTranslate * scaleToFitExactView;
            float downWidth1 = exportParams.xkBean.downHeight * eachTranslate * scaleToFitExactView;

            //左下
            int overlay = ScreenUtils.dp(1);
            if (view.leftDownImg != null) {
                Rect srcRect = new Rect(0, 0, view.leftDownImg.getWidth(), view.leftDownImg.getHeight());
                // Bottom-left corner: leftWidth1 wide, with its right edge leftShadowWidth1 inside
                // the photo and its top downShadowHeight1 above the photo's bottom.
                RectF dstRect = new RectF(rectImage.left - leftWidth1 + leftShadowWidth1,
                        rectImage.bottom - downShadowHeight1,
                        rectImage.left + leftShadowWidth1,
                        rectImage.bottom + downWidth1 - downShadowHeight1);
                canvas.drawBitmap(view.leftDownImg, srcRect, dstRect, transparentPaint);
            }
            //左侧
            if (view.leftImg != null) {
                Rect srcRect = new Rect(0, 0, view.leftImg.getWidth(), view.leftImg.getHeight());
                // Left side piece fills the height between the top and bottom corner pieces, plus
                // the overlap at both ends.
                RectF dstRect = new RectF(rectImage.left - leftWidth1 + leftShadowWidth1,
                        rectImage.top + upShadowHeight1 - overlay,
                        rectImage.left + leftShadowWidth1,
                        rectImage.bottom - downShadowHeight1 + overlay);
                canvas.drawBitmap(view.leftImg, srcRect, dstRect, transparentPaint);
            }
            //左上
            if (view.leftUpImg != null) {
                Rect srcRect = new Rect(0, 0, view.leftUpImg.getWidth(), view.leftUpImg.getHeight());
                RectF dstRect = new RectF(rectImage.left - leftWidth1 + leftShadowWidth1,
                        rectImage.top - topWidth1 + upShadowHeight1,
                        rectImage.left + leftShadowWidth1,
                        rectImage.top + upShadowHeight1);
                canvas.drawBitmap(view.leftUpImg, srcRect, dstRect, transparentPaint);
            }
            //上
            if (view.upImg != null) {
                Rect srcRect = new Rect(0, 0, view.upImg.getWidth(), view.upImg.getHeight());
                // Top piece spans between the two upper corners and sits so that upShadowHeight1
                // of it overlaps the photo.
                RectF dstRect = new RectF(rectImage.left + leftShadowWidth1 - overlay,
                        rectImage.top - topWidth1 + upShadowHeight1,
                        rectImage.right - rightShadowWidth1 + overlay,
                        rectImage.top + upShadowHeight1);
                canvas.drawBitmap(view.upImg, srcRect, dstRect, transparentPaint);
            }
            //右上
            if (view.rightUpImg != null) {
                Rect srcRect = new Rect(0, 0, view.rightUpImg.getWidth(), view.rightUpImg.getHeight());
                // Right-hand pieces start rightShadowWidth1 inside rectImage.right and extend
                // rightSavoreWidth1 in total.
                RectF dstRect = new RectF(rectImage.right - rightShadowWidth1,
                        rectImage.top - topWidth1 + upShadowHeight1,
                        rectImage.right + rightSavoreWidth1 - rightShadowWidth1,
                        rectImage.top + upShadowHeight1);
                canvas.drawBitmap(view.rightUpImg, srcRect, dstRect, transparentPaint);
            }
            //右侧
            if (view.rightImg != null) {
                Rect srcRect = new Rect(0, 0, view.rightImg.getWidth(), view.rightImg.getHeight());
                RectF dstRect = new RectF(rectImage.right - rightShadowWidth1,
                        rectImage.top + upShadowHeight1 - overlay,
                        rectImage.right + rightSavoreWidth1 - rightShadowWidth1,
                        rectImage.bottom - downShadowHeight1 + overlay);
                canvas.drawBitmap(view.rightImg, srcRect, dstRect, transparentPaint);
            }
            //右下
            if (view.rightDownImg != null) {
                Rect srcRect = new Rect(0, 0, view.rightDownImg.getWidth(), view.rightDownImg.getHeight());
                RectF dstRect = new RectF(rectImage.right - rightShadowWidth1,
                        rectImage.bottom - downShadowHeight1,
                        rectImage.right + rightSavoreWidth1 - rightShadowWidth1,
                        rectImage.bottom + downWidth1 - downShadowHeight1);
                canvas.drawBitmap(view.rightDownImg, srcRect, dstRect, transparentPaint);
            }
            //下方
            if (view.downImg != null) {
                Rect srcRect = new Rect(0, 0, view.downImg.getWidth(), view.downImg.getHeight());
                RectF dstRect = new RectF(rectImage.left + leftShadowWidth1 - overlay,
                        rectImage.bottom - downShadowHeight1,
                        rectImage.right - rightShadowWidth1 + overlay,
                        rectImage.bottom + downWidth1 - downShadowHeight1);
                canvas.drawBitmap(view.downImg, srcRect, dstRect, transparentPaint);
            }
        }
        // Only positive transX gets this edge treatment; textSize is a percentage turned into
        // alpha, e.g. 50 gives 50 × 255 / 100 = 127 with integer division.
        if (exportParams.transX > 0) {//斜线描边。
            int finalExportTextSize = exportParams.textSize * 255 / 100;
            int finalExportStrokeWidth = exportParams.strokeWidth;

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAlpha(finalExportTextSize);
            textPaint.setDither(true);
            textPaint.setStrokeWidth(finalExportStrokeWidth);
            textPaint.setStyle(Paint.Style.STROKE);
            // 设置描边阴影
            textPaint.setShadowLayer(finalExportStrokeWidth, 0, 0, Color.BLACK);
            // Rect is grown by half the stroke so the stroke lies wholly outside rectFrame; the
            // clip to rectFrame then hides the stroke and keeps only its black shadow blur
            // spilling inward, an inner shadow along the photo edge.
            RectF rectFrameNew = new RectF(rectFrame);
            rectFrameNew.inset(-finalExportStrokeWidth / 2f, -finalExportStrokeWidth / 2f);


            canvas.save();
            canvas.clipRect(rectFrame);
            canvas.drawRect(rectFrameNew, textPaint);
            canvas.restore();
        }
        // 记录画纸矩形，供 compose / drawItemsOnBitmap 映射使用。
        sCoreRect.set(rectImage);

        // sCoreRect now holds this call's rectImage, so a later compose or drawItemsOnBitmap maps
        // against this output's paper area.
        return bitmap;
    }

    /** renderFramedBitmap 最近一次输出中画纸区域的矩形（输出位图像素坐标）。 */
    public static final RectF sCoreRect = new RectF();
}
