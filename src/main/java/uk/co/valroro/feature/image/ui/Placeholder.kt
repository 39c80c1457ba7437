package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** What an image view shows while its image loads or when it has none, resolved per context. */
class Placeholder(private val resolve: (Context) -> Drawable?) {

    fun drawable(context: Context): Drawable? = resolve(context)

    companion object {
        /** A ready drawable, the same in every context. */
        fun of(drawable: Drawable): Placeholder = Placeholder { forDrawable(drawable, it) }

        fun forDrawable(drawable: Drawable, context: Context): Drawable = drawable

        /** The drawable [res] tinted with [tint]. */
        fun create(@DrawableRes res: Int, @ColorInt tint: Int): Placeholder = Placeholder { context ->
            AppCompatResources.getDrawable(context, res)?.mutate()?.apply { setTint(tint) }
        }

        fun drawable(@DrawableRes res: Int, @ColorInt tint: Int): Placeholder = create(res, tint)
    }
}
