package com.galvator.mbsf.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Recolours a glyph bitmap for the compare overlay: the dark ink becomes [rgb] (its darkness is
 * the new alpha) and the light paper becomes transparent. The work runs off the main thread and
 * the result comes back on it.
 */
object BitmapHelper {

    fun interface ResultCallback {
        fun onResult(bitmap: Bitmap)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun processForeground(src: Bitmap, rgb: Int, callback: ResultCallback) {
        executor.execute {
            val width = src.width
            val height = src.height
            val pixels = IntArray(width * height)
            src.getPixels(pixels, 0, width, 0, 0, width, height)
            val r = Color.red(rgb)
            val g = Color.green(rgb)
            val b = Color.blue(rgb)
            for (i in pixels.indices) {
                val p = pixels[i]
                // 亮度越低（墨色越深）越不透明
                val luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000
                val alpha = (255 - luminance) * Color.alpha(p) / 255
                pixels[i] = Color.argb(alpha, r, g, b)
            }
            val result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            mainHandler.post { callback.onResult(result) }
        }
    }
}
