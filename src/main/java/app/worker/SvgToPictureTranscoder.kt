/*
 * Glide transcoder that turns a decoded AndroidSVG document into a drawable. The SVG is rendered
 * into a Picture, wrapped in a PictureDrawable and returned as a SimpleResource, so Glide can
 * deliver SVGs to targets that expect a PictureDrawable.
 */
package app.worker

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgToPictureTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable>? {
        val svg: SVG = toTranscode.get()
        val picture: Picture = svg.renderToPicture()
        val drawable: PictureDrawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }

}
