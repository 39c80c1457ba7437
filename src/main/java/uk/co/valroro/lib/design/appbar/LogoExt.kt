/*
 * Picks a logo drawable by resource name. It uses header_logo when that name resolves and loads as
 * anything other than a GradientDrawable, else ic_launcher, else null. Both names are looked up in
 * the app's own package, and lookup or load failures are logged rather than thrown.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import timber.log.Timber

object LogoExt {

    @SuppressLint("DiscouragedApi")
    private fun findDrawableRes(context: Context, name: String): Int {
        return try {
            context.resources.getIdentifier(name, "drawable", context.packageName)
        } catch (e: Resources.NotFoundException) {
            Timber.w(e, "getDrawableRes failed")
            -1
        }
    }

    private fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable? {
        return try {
            // A NotFoundException for the id is logged and becomes null, so getLogo can fall
            // through to the app icon.
            context.getDrawable(id)
        } catch (e: Resources.NotFoundException) {
            Timber.w(e, "getDrawable failed")
            null
        }
    }

    fun getLogo(context: Context): Drawable? {
        val logoId = findDrawableRes(context, "header_logo")
        val appIconId = findDrawableRes(context, "ic_launcher")

        // getIdentifier returns ID_NULL when no drawable has this name in the package.
        if (logoId != Resources.ID_NULL) {
            val drawable = loadDrawable(context, logoId)
            // A header_logo that loads as a GradientDrawable, or fails to load, falls through to
            // the ic_launcher lookup.
            if (drawable != null && drawable !is GradientDrawable)
                return drawable
        }
        return if (appIconId != Resources.ID_NULL) loadDrawable(context, appIconId) else null
    }
}
