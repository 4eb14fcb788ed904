/*
 * Glide decoder that turns an SVG stream into a Bitmap. handles checks the first bytes and then
 * rewinds the stream. decode parses the document and picks a size from Glide's request or the
 * document's own size and aspect ratio. It clamps that size to a heap-based cap, renders onto a
 * new bitmap and wraps the result for Glide. Parse and render failures reach Glide as IOException.
 */
package com.galvator.mbsf.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<InputStream, Bitmap> {
    /**
     * Per-side cap, chosen once per decoder from the heap limit: a 512 MB heap gives 1024, a 1536
     * MB heap gives 2048, and 2048 MB or more gives 4096.
     */
    private val maxDimension by lazy {
        val maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024) // MB
        when {
            maxMemory >= 2048 -> 4096
            maxMemory >= 1024 -> 2048
            else -> 1024
        }
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        return try {
            val svg = SVG.getFromInputStream(source)
            // Negative sizes, such as Glide's SIZE_ORIGINAL, become 0, and calculateSize reads 0
            // as "use the SVG's own size".
            val requestedWidth = if (width < 0) 0 else width
            val requestedHeight = if (height < 0) 0 else height

            val (measuredWidth, measuredHeight) =
                calculateSize(svg, requestedWidth, requestedHeight)
            val bitmap = renderBitmap(svg, measuredWidth, measuredHeight)
            val wrappedResource =
                BitmapResource.obtain(bitmap, bitmapPool)
                    ?: throw IOException("Failed to recycle or obtain bitmap")

            wrappedResource
        } catch (e: SVGParseException) {
            throw IOException("SVG parsing failed", e)
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        // 读取文件前5个字节检查XML声明
        source.mark(1024)
        val header = ByteArray(5).apply { source.read(this) }
        // Rewinding to the mark lets decode read the document from its first byte.
        source.reset()
        return String(header).startsWith("<?xml") || String(header).contains("<svg")
    }

    private fun calculateSize(svg: SVG, width: Int, height: Int): Pair<Int, Int> {
        val (measuredWidth, measuredHeight) = when {
            width == 0 && height == 0 -> getSvgSize(svg)
            // Example: width 0, height 300 and aspect ratio 2.0 give 600 x 300, while width 400
            // with height 0 gives 400 x 200; a non-positive ratio falls back to getSvgSize.
            width == 0 -> {
                val ratio = svg.documentAspectRatio
                if (ratio > 0) Pair((height * ratio).toInt(), height) else getSvgSize(svg)
            }

            height == 0 -> {
                val ratio = svg.documentAspectRatio
                if (ratio > 0) Pair(width, (width / ratio).toInt()) else getSvgSize(svg)
            }

            else -> Pair(width, height)
        }

        // Each side is clamped on its own, so 5000 x 100 under a 2048 cap becomes 2048 x 100 and
        // the aspect ratio is lost.
        return measuredWidth.coerceIn(1, maxDimension) to
                measuredHeight.coerceIn(1, maxDimension)
    }

    private fun renderBitmap(svg: SVG, width: Int, height: Int): Bitmap {
        require(width > 0 && height > 0) { "Invalid bitmap dimensions: $width x $height" }

        // At 4 bytes per pixel, a 2048 x 2048 render takes 16 MiB; the document is resized to the
        // bitmap's size so the drawing fills it.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // An empty document throws IllegalArgumentException("SVG document is empty") here.
            svg.setDocumentWidth(width.toFloat())
            svg.setDocumentHeight(height.toFloat())
            try {
                val options = RenderOptions().apply {
                    // 未指定视口时使用整个画布
                    if (!hasViewPort()) viewPort(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                }
                // Uses the same 96f value as getSvgSize (the library's default render DPI).
                svg.renderToCanvas(canvas, options)
            } catch (e: Exception) {
                // Recycling releases the bitmap's pixels before the failure is rethrown.
                bitmap.recycle()
                throw IOException("SVG rendering failed", e)
            }
        }
    }

    private fun getSvgSize(svg: SVG): Pair<Int, Int> {
        return try {
            // An empty document throws IllegalArgumentException here, which gives 1 x 1 below.
            val viewRect: RectF? = svg.documentViewBox
            // A non-positive document width falls back to the viewBox width; fractions are
            // truncated, so 99.7 becomes 99.
            val w = svg.documentWidth.takeIf { it > 0 } ?: viewRect!!.width()
            val h = svg.documentHeight.takeIf { it > 0 } ?: viewRect!!.height()
            w.toInt().coerceAtLeast(1) to h.toInt().coerceAtLeast(1)
        } catch (_: Exception) {
            // Any failure, such as having neither a size nor a viewBox, yields 1 x 1.
            1 to 1
        }
    }
}
