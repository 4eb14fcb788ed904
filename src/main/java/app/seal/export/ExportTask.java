/*
 * Runnable that builds an export image and reports it through a callback. When nothing needs
 * drawing it returns a plain copy of the base bitmap. Otherwise it renders a framed bitmap at the
 * given scale, then either composes marks and the sign bitmap onto it or draws only the list
 * items, and hands the result to onSuccess. Any exception, including a null render or compose
 * result, is routed to onError, and the intermediate bitmap is recycled unless it is the returned
 * one.
 */
package app.seal.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.photoview.GraphyExporter;
import com.galvator.mbsf.graphy.photoview.GraphyView;

import java.util.List;

public final class ExportTask implements Runnable {
    public final ExportParams params;
    public final Bitmap signBitmap;
    public final List marks;
    public final Bitmap baseBitmap;
    public final GraphyExporter.ExportCallback callback;
    public final float scale;
    public final GraphyView view;

    public ExportTask(ExportParams params, Bitmap signBitmap, List marks,
               Bitmap baseBitmap, GraphyExporter.ExportCallback callback,
               float scale, GraphyView view) {
        this.params      = params;
        this.signBitmap  = signBitmap;
        this.marks       = marks;
        this.baseBitmap  = baseBitmap;
        this.callback    = callback;
        this.scale       = scale;
        this.view        = view;
    }

    @Override
    public void run() {
        Bitmap hdBitmap   = null;
        Bitmap finalBitmap = null;
        try {
            boolean noXk    = (params.xkBean == null);
            // Exact float comparison: any nonzero translation or rotation, however small, leaves
            // the fast path.
            boolean noTrans = (params.transX == 0 && params.transY == 0 && params.rotation == 0);
            // A recycled sign bitmap counts as absent, the same test used to pick compose below.
            boolean noMark  = (params.mark == null && (signBitmap == null || signBitmap.isRecycled()));
            boolean noCj    = (marks == null || marks.isEmpty());

            if (noXk && noTrans && noMark && noCj) {
                // Drawing into a new ARGB_8888 bitmap gives the caller an object separate from
                // baseBitmap, whatever config the base uses.
                Bitmap copy = Bitmap.createBitmap(
                        baseBitmap.getWidth(), baseBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                new Canvas(copy).drawBitmap(baseBitmap, 0, 0, null);
                callback.onSuccess(copy);
                return;
            }

            // 以下读取的值未被使用
            baseBitmap.getWidth();
            baseBitmap.getHeight();
            view.getWidth();
            view.getHeight();
            if (marks != null) {
                marks.size();
            }
            if (signBitmap != null) {
                signBitmap.getWidth();
                signBitmap.getHeight();
            }
            if (params.mark == null && signBitmap != null) {
                signBitmap.isRecycled();
            }
            GraphyCjListBean mark = params.mark;
            if (mark != null) {
                GraphyCjListBean.Position position = mark.position;
                if (position != null) {
                    int x = position.x;
                    int y = position.y;
                    int w = position.w;
                    int h = position.h;
                }
            }

            hdBitmap = GraphyExporter.renderFramedBitmap(view, baseBitmap, params, scale);
            // Throwing here sends the failure to the catch block, so onError is reported instead
            // of onSuccess.
            if (hdBitmap == null) {
                throw new RuntimeException("renderHD \u8fd4\u56de null");
            }
            hdBitmap.getWidth();
            hdBitmap.getHeight();
            GraphyExporter.sCoreRect.toString();

            // Example: a null mark with a recycled signBitmap selects drawItemsOnBitmap; a
            // non-null mark selects compose even without a sign bitmap.
            finalBitmap = (params.mark != null || (signBitmap != null && !signBitmap.isRecycled()))
                    ? GraphyExporter.compose(view, hdBitmap, signBitmap, params, marks)
                    : GraphyExporter.drawItemsOnBitmap(view, hdBitmap, marks);
            if (finalBitmap == null) {
                throw new RuntimeException("\u5408\u6210\u7ed3\u679c\u4e3a null");
            }
            finalBitmap.getWidth();
            finalBitmap.getHeight();

            callback.onSuccess(finalBitmap);

        } catch (Exception e) {
            e.getMessage();
            // Skipped when finalBitmap is the hdBitmap object, which the finally block handles.
            if (finalBitmap != null && !finalBitmap.isRecycled()
                    && finalBitmap != hdBitmap) finalBitmap.recycle();
            callback.onError(e.getMessage());
        } finally {
            // The identity check keeps a result that reuses hdBitmap from being recycled after it
            // was passed to onSuccess.
            if (hdBitmap != null && !hdBitmap.isRecycled()
                    && hdBitmap != finalBitmap) hdBitmap.recycle();
        }
    }
}
