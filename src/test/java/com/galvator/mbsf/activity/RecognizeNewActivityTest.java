package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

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
 * 整体识别 boxes each character of a picture, and 简/繁 turns the boxes' text traditional.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeNewActivityTest extends WithStandInServer {
    @Test
    public void aDrawnCharacterIsRecognisedWithAPercentConfidence() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        save("永");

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
        save("书法");
        RecognizeNewActivity activity = Robolectric.buildActivity(RecognizeNewActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        LoginByCodeActivityTest.await(() -> activity.annotationView.getAnnotations().size() == 2, "no boxes came");
        assertEquals("书法", labels(activity));

        shadowOf(Looper.getMainLooper()).idle();
        activity.convert.performClick();
        LoginByCodeActivityTest.await(() -> "書法".equals(labels(activity)), "简/繁 did not convert the boxes");
    }

    /** The text drawn 240 px high on white, saved where the crop screen saves its picture. */
    private static void save(String text) {
        Bitmap picture = Bitmap.createBitmap(80 + 240 * text.length(), 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(240);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, picture.getWidth() / 2f, 245, paint);
        FileUtils.saveBitmap(picture, 300);
    }

    private static String labels(RecognizeNewActivity activity) {
        return activity.annotationView.getAnnotations().stream().map(Annotation::getT).collect(Collectors.joining());
    }
}
