/*
 * Wraps one Glide request for an ImageView. A ColorDrawable of the given colour shows until the
 * load ends, then a listener passes the outcome to the caller's two callbacks. Glide.with(context)
 * ties the request to that context's lifecycle.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [url] into [imageView] over a placeholder of [imagePlaceholderColor]; [showImage] runs once
 * the image is there, [hideImage] when it cannot be loaded.
 */
fun loadImage(
    url: String,
    context: Context,
    @ColorInt imagePlaceholderColor: Int,
    imageView: ImageView,
    showImage: () -> Unit,
    hideImage: () -> Unit,
) {
    Glide.with(context)
        .load(url)
        .placeholder(ColorDrawable(imagePlaceholderColor))
        .listener(object : RequestListener<Drawable> {
            // Returning false in both callbacks lets Glide still apply the error drawable or set
            // the image itself; the callbacks only add side effects.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                hideImage()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                showImage()
                return false
            }
        })
        .into(imageView)
}
