package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.seal.util.FileUtils;

import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.Annotation;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 单字识别: a character drawn in a picture, saved where the crop screen saves it, is read back with its confidence;
 * 整体识别 boxes each character of a picture, a tapped box is read alone, and 简/繁 turns the boxes' text traditional.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeNewActivityTest extends WithStandInServer {
    @Test
    public void aDrawnCharacterIsRecognisedWithAPercentConfidence() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // as the crop screen saves it: the character in the middle of a wider frame
        save("永", 180, 500, 626);

        RecognizeNewActivity activity = Robolectric.buildActivity(RecognizeNewActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        LoginByCodeActivityTest.await(() -> activity.tvZi.getText().length() > 0, "nothing was recognised");

        assertEquals("永", activity.tvZi.getText().toString());
        // "87.00%\n可信度": tesseract's confidence, a percent
        float confidence = Float.parseFloat(activity.tvAccuracy.getText().toString().split("%")[0]);
        assertTrue("confidence " + confidence, confidence > 30 && confidence <= 100);
    }

    @Test
    public void aWholePictureGetsABoxPerCharacterAndConvertTurnsThemTraditional() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        save("书法", 240, 560, 320);
        RecognizeNewActivity activity = Robolectric.buildActivity(RecognizeNewActivity.class,
                new Intent().putExtra("type", 0)).setup().visible().get();
        LoginByCodeActivityTest.await(() -> activity.annotationView.getAnnotations().size() == 2, "no boxes came");
        assertEquals("书法", labels(activity));

        // a tapped box is cut from the picture and read alone
        LoginByCodeActivityTest.await(activity.annotationView::isReady, "the picture was not shown");
        Annotation shu = activity.annotationView.getAnnotations().get(0);
        PointF centre = activity.annotationView.sourceToViewCoord(shu.getX() + shu.getW() / 2, shu.getY() + shu.getH() / 2);
        long now = SystemClock.uptimeMillis();
        activity.annotationView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        activity.annotationView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        LoginByCodeActivityTest.await(() -> activity.tvZi.getText().length() > 0, "the tapped box was not read");
        assertEquals("书", activity.tvZi.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        activity.convert.performClick();
        LoginByCodeActivityTest.await(() -> "書法".equals(labels(activity)), "简/繁 did not convert the boxes");
    }

    /** The text drawn size px high in the middle of a white picture, saved where the crop screen saves its picture. */
    private static void save(String text, int size, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2f, height / 2f + size * 0.36f, paint);
        FileUtils.saveBitmap(picture, 300);
    }

    private static String labels(RecognizeNewActivity activity) {
        return activity.annotationView.getAnnotations().stream().map(Annotation::getT).collect(Collectors.joining());
    }
}
