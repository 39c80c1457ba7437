/*
 * A Glide bitmap transformation that paints a drawable resource onto a copy of each loaded bitmap.
 * Only the overlay resource id feeds its disk cache key, equality and hash, so Glide treats two
 * instances with the same overlay as one.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Draws the drawable [overlay] centred over the loaded image (a play sign over a video's thumbnail). */
class OverlayImageTransformation(context: Context, @DrawableRes private val overlay: Int) : BitmapTransformation() {

    private val context = context.applicationContext

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Works on a mutable copy so the decoded bitmap stays unchanged; a bitmap with no config
        // is copied as ARGB_8888.
        val result = toTransform.copy(toTransform.config ?: Bitmap.Config.ARGB_8888, true)
        // If the resource cannot be loaded, the plain copy is returned with no overlay.
        val drawable = AppCompatResources.getDrawable(context, overlay) ?: return result
        // The overlay is a square a third of the shorter side, centred: a 300×600 image gets size
        // 100 at left 100 and top 250.
        val size = minOf(result.width, result.height) / 3
        val left = (result.width - size) / 2
        val top = (result.height - size) / 2
        drawable.setBounds(left, top, left + size, top + size)
        drawable.draw(Canvas(result))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("OverlayImageTransformation$overlay".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is OverlayImageTransformation && other.overlay == overlay

    override fun hashCode(): Int = overlay
}
