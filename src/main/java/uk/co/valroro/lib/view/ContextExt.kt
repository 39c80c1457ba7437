package uk.co.valroro.lib.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity

object ContextExt {

    /** The activity this context is or wraps, or null (an application or service context). */
    @JvmStatic
    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The fragment activity this context is or wraps, or null. */
    @JvmStatic
    fun castToActivity(context: Context): FragmentActivity? = findFragmentActivity(context)

    /** A new copy of the drawable, tinted with [tint]. */
    fun Context.drawable(@DrawableRes id: Int, @ColorInt tint: Int): Drawable =
        DrawableCompat.wrap(ContextCompat.getDrawable(this, id)!!.mutate()).also { DrawableCompat.setTint(it, tint) }

    @JvmStatic
    fun findFragmentActivity(context: Context): FragmentActivity? = getActivity(context) as? FragmentActivity
}
