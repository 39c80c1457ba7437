/*
 * A Glide transcoder from SVG to PictureDrawable. transcode hands the decoded SVG and default
 * RenderOptions to LayoutViewInterceptor(21), casts the result to Picture and wraps it in a
 * SimpleResource.
 */
package uk.co.valroro.image

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import uk.co.valroro.feature.theme.LayoutViewInterceptor

/** Turns a decoded SVG into a drawable: the SVG rendered once into a Picture. */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    /**
     * The cast throws if the call returns anything other than a Picture.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
        SimpleResource(PictureDrawable(LayoutViewInterceptor(21).invoke(toTranscode.get(), RenderOptions()) as Picture))

    companion object {
        // Renders the SVG into a Picture with the given options.
        @JvmStatic
        fun renderSvg(image: SVG, options: RenderOptions): Picture = image.renderToPicture(options)
    }
}
