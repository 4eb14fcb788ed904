/*
 * Turns views, drawables and bitmaps into new ARGB_8888 bitmaps by drawing them onto a Canvas,
 * encodes bitmaps as size-capped Base64 JPEG text, and writes bitmaps to the shared gallery. Both
 * save methods get their saver from MediaStoreSaver.getInstance. The JPEG path sets the saver's
 * name and type fields and writes the file itself: through a MediaStore insert on Android 10 and
 * later, or as a direct file plus a media-scan broadcast before that. The PNG path hands the whole
 * job to the saver. The capture methods differ in background and fitting: transparent and scaled
 * from the top-left, white and unscaled, or white, scaled and centred.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import app.worker.MediaStoreSaver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap相关工具类
 */
public class BitmapUtils {

    public static final int DEFAULT_FLAG = 0;

    static {
        // 读取该字段以触发 MediaStoreSaver 的静态初始化
    }

    /**
     * 保存图片到相册
     * @param context 上下文
     * @param bitmap 图片
     * @param displayName 文件名
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String displayName) {
        // Name and type are stored on this saver instance before buildContentValues and
        // getContentUri are called on it.
        MediaStoreSaver instance = MediaStoreSaver.getInstance(context);
        String fileName = displayName + ".jpg";
        String mimeType = "image/jpg";
        instance.fileName = fileName;
        instance.mimeType = mimeType;
        try {
            //android 10以上版本保存文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = instance.buildContentValues();
                ContentResolver resolver = instance.context.getContentResolver();
                instance.deleteExistingMedia();
                // insert can return null; then nothing is written, no exception is raised, and
                // instance.savedUri is left null.
                Uri savedUri = resolver.insert(instance.getContentUri(), contentValues);
                instance.savedUri = savedUri;
                if (savedUri != null) {
                    // The descriptor is opened in write mode on the new row; try-with-resources
                    // closes the stream and then the descriptor even if compress throws.
                    try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(savedUri, "w");
                         FileOutputStream os = new FileOutputStream(pfd.getFileDescriptor())) {
                        // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so
                        // transparency in the bitmap is not kept.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    }
                }
            } else {
                //android 10版本以下写入文件
                String targetDirectory = instance.getTargetDirectory();
                File file = new File(targetDirectory);
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the catch prints it.
                if (!file.exists()) file.mkdirs();
                File currentFile = new File(file, fileName);
                try (FileOutputStream os = new FileOutputStream(currentFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                }

                final Uri uri = Uri.fromFile(currentFile);
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                // On devices before Android 10 the scan broadcast asks the media scanner to index
                // the file that was just written.
                instance.context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // A failure in either branch is only printed; the caller gets no return value or other
            // signal.
            e.printStackTrace();
        }
    }

    /** 获取图片(缩放) */
    public static Bitmap createScaledViewBitmap(int width, int height, View mView) {
        if (mView == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The draw filter adds anti-aliasing and bitmap filtering to every paint the view uses
        // while drawing.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // CLEAR mode ignores the colour argument, so the bitmap starts fully transparent.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        // A uniform scale keeps the aspect ratio. A 600x400 view into 300x300 gives min(0.5, 0.75)
        // = 0.5, so it is drawn 300x200 from the top-left and the rest stays transparent.
        float scale = Math.min(width / (float) mView.getWidth(), height / (float) mView.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // setMatrix replaces the canvas matrix rather than adding to it.
        canvas.setMatrix(matrix);
        mView.draw(canvas);
        return bitmap;
    }

    /** 保存view为图片 */
    public static Bitmap captureView(View view) {
        if (view == null) return null;
        // The view's current size is used as is; Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // The white fill makes transparent parts of the view appear white in the result.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 保存view为图片(缩放完整)
     * @param width 宽
     * @param height 高
     * @param mView view
     * @return Bitmap
     */
    public static Bitmap captureViewFit(int width, int height, View mView) {
        if (mView == null) return null;
        // A view that was never laid out has zero size; measuring with UNSPECIFIED lets it take
        // its content size, and layout then applies that size at the origin.
        if (mView.getWidth() == 0 || mView.getHeight() == 0) {
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        }
        // If the size is still zero after measuring, null is returned rather than dividing by zero
        // in the scale below.
        if (mView.getWidth() != 0 && mView.getHeight() != 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(null);
            // Example: a 300x300 target and a 600x400 view give scale 0.5 and a scaled size of
            // 300x200. The translate is (0, 50), so the view sits centred with white bands above
            // and below.
            float scale = Math.min(width / (float) mView.getWidth(), height / (float) mView.getHeight());
            float scaledWidth = mView.getWidth() * scale;
            float scaledHeight = mView.getHeight() * scale;
            // save and restore bracket the translate and scale, so the canvas matrix is back to
            // identity after drawing.
            canvas.save();
            canvas.translate((width - scaledWidth) / 2, (height - scaledHeight) / 2);
            canvas.scale(scale, scale);
            mView.draw(canvas);
            canvas.restore();
            return bitmap;
        } else {
            return null;
        }
    }

    /** 获取图片base64 */
    public static String bitmapToCompressedBase64(Bitmap bitmap, int maxKBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        int options = 40;
        // 质量不能低于0
        while (baos.toByteArray().length / 1024 > maxKBytes && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // If even quality 0 is over the limit, that last encoding is still returned;
        // Base64.DEFAULT wraps the output into lines.
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 绘制的drawable转为bitmap
     * @param iv imageview
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(ImageView iv) {
        if (iv == null) return null;
        Drawable drawable = iv.getDrawable();
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            // The bitmap backing the drawable is returned directly; no new bitmap is drawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // A drawable without an intrinsic size reports a non-positive value (a ColorDrawable
            // gives -1), so the view's size is used instead; if that is also 0, the method returns
            // null.
            int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : iv.getWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : iv.getHeight();
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds cover the whole bitmap, so the drawable is stretched to fill it.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 拷贝图片(白底) */
    public static Bitmap copyBitmap(Bitmap src) {
        if (src == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first means transparent source pixels become white in the same-size
        // copy.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // The identity matrix draws the source at the origin at 1:1.
        canvas.drawBitmap(src, new Matrix(), paint);
        return bitmap;
    }

    public static boolean hasDrawable(ImageView imageView) {
        return imageView != null && imageView.getDrawable() != null && imageView.getDrawable() != null;
    }

    /**
     * 保存图片到相册为png
     * @param context 上下文
     * @param bitmap 图片
     * @param displayName 文件名
     */
    public static void saveImageAsPng(Context context, Bitmap bitmap, String displayName) {
        MediaStoreSaver instance = MediaStoreSaver.getInstance(context);
        String fileName = displayName + ".png";
        String mimeType = "image/png";
        // Unlike saveImageToGallery, all writing is handed to saveBitmap with the .png name and
        // the image/png type.
        instance.saveBitmap(fileName, mimeType, bitmap);
    }
}
