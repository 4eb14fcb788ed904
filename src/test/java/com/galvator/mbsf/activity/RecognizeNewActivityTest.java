package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.seal.util.FileUtils;

import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StandInServer;

/** 单字识别: a character drawn in a picture, saved where the crop screen saves it, is read back with its confidence. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeNewActivityTest {

    @Test
    public void aDrawnCharacterIsRecognisedWithAPercentConfidence() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ServerConfig.baseUrl = server.baseUrl();
            Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(240);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("永", 160, 245, paint);
            FileUtils.saveBitmap(picture, 300);

            RecognizeNewActivity activity = Robolectric.buildActivity(RecognizeNewActivity.class,
                    new Intent().putExtra("type", 1)).setup().get();
            LoginByCodeActivityTest.await(() -> activity.tvZi.getText().length() > 0, "nothing was recognised");

            assertEquals("永", activity.tvZi.getText().toString());
            // "87.00%\n可信度": tesseract's confidence, a percent
            float confidence = Float.parseFloat(activity.tvAccuracy.getText().toString().split("%")[0]);
            assertTrue("confidence " + confidence, confidence > 30 && confidence <= 100);
        } finally {
            server.stop();
        }
    }
}
