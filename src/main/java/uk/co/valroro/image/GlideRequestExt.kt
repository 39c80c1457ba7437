package uk.co.valroro.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** A cross-fade from the placeholder to the loaded drawable. */
fun drawableTransitionOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

/** Runs [onReady] when the resource is loaded; Glide still sets it on the target. */
fun <T : Any> RequestBuilder<T>.doOnResourceReady(
    onReady: (resource: T, model: Any, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean) -> Unit,
): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        target?.let { onReady(resource, model, it, dataSource, isFirstResource) }
        return false
    }
})

/** Runs [onFailed] when loading fails; Glide still shows the error drawable. */
fun <T : Any> RequestBuilder<T>.doOnLoadFailed(
    onFailed: (e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean) -> Unit,
): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onFailed(e, model, target, isFirstResource)
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean) = false
})
