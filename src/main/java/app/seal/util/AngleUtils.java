/*
 * Bitmap helpers for cropping and mounting, plus a fan-angle conversion. The rounding, tiling and
 * filter methods each draw into a fresh ARGB_8888 bitmap through a Canvas and leave the source as
 * is.
 */
package app.seal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 裁剪/装裱用到的角度与位图处理：扇形角度换算、四角分别圆角、缩放、纸纹平铺、怀旧滤镜。
 */
public class AngleUtils {

    // 扇形张角 -> 每一侧边偏离竖直方向的角度（张角的一半）：180° 的扇形即半圆，两侧各 90°
    public static float normalize(float angle) {
        // For example, a 120° fan gives 60° per side.
        return angle / 2f;
    }

    // 四个角分别圆角（左上、右上、右下、左下），返回新的位图
    public static Bitmap roundCorners(Bitmap src, float leftUp, float rightUp, float rightDown, float leftDown) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, so each
        // corner here gets a circular radius.
        float[] radii = {leftUp, leftUp, rightUp, rightUp, rightDown, rightDown, leftDown, leftDown};
        path.addRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        // Pixels outside the rounded path are never drawn and stay transparent in the fresh
        // bitmap.
        canvas.clipPath(path);
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }

    public static Bitmap scaleTo(Bitmap src, int width, int height) {
        // Stretches to the exact size without keeping the aspect ratio; filtering smooths the
        // result.
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    // 把纸纹小图重复铺满 width x height
    public static Bitmap tileTexture(Bitmap tile, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        // The shader repeats the tile from the origin, so a 100×100 tile on a 250×120 target shows
        // 2.5 by 1.2 copies, cut at the right and bottom edges.
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawRect(0, 0, width, height, paint);
        return out;
    }

    // 怀旧（棕褐色）滤镜
    public static Bitmap toNostalgic(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Each output channel mixes the input RGB and is clamped to 255, so white becomes about
        // (255, 255, 239), while alpha passes through unchanged.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }
}
