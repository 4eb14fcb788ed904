/*
 * Computes an Otsu binarization threshold over the opaque pixels of a bitmap, leaving the bitmap
 * itself untouched and storing the opaque pixel count in the static pixelCount.
 */
package app.seal.util;

import android.graphics.Bitmap;
import android.graphics.Color;

//大津法计算图片的二值化阈值
public class ImageThreshold {


    // 阈值
    public static int otsuThreshold(Bitmap bmSrc) {
        // Reset on each call because the loop below accumulates into it.
        pixelCount = 0;
        // 图像的宽和高
        int imgWidth = bmSrc.getWidth();
        int imgHeight = bmSrc.getHeight();

        int bmTemp[] = new int[256];     //图像像素的灰度直方图

        int pixels[] = new int[imgWidth * imgHeight];

        bmSrc.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        for (int i = 0; i < pixels.length; i++) {

            int A = (pixels[i] >> 24) & 0xff;
            // if is transparent
            if (A == 0) {
                pixels[i] = 0;
            } else {
                int R = (pixels[i] >> 16) & 0xff;
                int G = (pixels[i] >> 8) & 0xff;
                int B = (pixels[i]) & 0xff;
                // The luma weights sum to 1, so Val stays within 0 to 255.
                int Val = (int) (0.299 * R + 0.587 * G + 0.114 * B);

                pixels[i] = Color.rgb(Val, Val, Val);

                bmTemp[(int) Val]++;
                pixelCount++;
            }

        }

        float graySum = 0;   //全部不透明像素的灰度总和
        for (int j = 0; j < 256; j++) {
            graySum += (float) (bmTemp[j] * j);
        }

        int pixelFore = 0;   //灰度不大于当前值的像素个数
        int yuzhi = 0;   //最佳阈值
        float gtemp = 0;   //灰度不大于当前值的像素灰度总和
        float maxSalience = 0;
        for (int j = 0; j < 256; j++) {   //灰度大小为0-255
            int comgray = bmTemp[j];   //当前灰度的个数
            pixelFore += comgray;
            if (pixelFore == 0) {
                continue;
            }
            int pixelBackSum = pixelCount - pixelFore;
            // Reached once every counted pixel is at or below j; a bitmap with a single gray level
            // returns 0 here.
            if (pixelBackSum == 0) {   //到最后了，结束
                return yuzhi;
            }
            gtemp += (float) (comgray * j);
            float foreCount = pixelFore;
            float backCount = pixelBackSum;
            float deta = gtemp / foreCount - (graySum - gtemp) / backCount;
            // Example: n pixels at 50 and n at 200 give deta -150 at j=50 and a positive salience,
            // so 50 is kept and returned when j reaches 200.
            float salience = foreCount * backCount * deta * deta;   //平方
            if (salience > maxSalience) {
                yuzhi = j;
                maxSalience = salience;
            }
        }

        return yuzhi;
    }


    public static int pixelCount;
}
