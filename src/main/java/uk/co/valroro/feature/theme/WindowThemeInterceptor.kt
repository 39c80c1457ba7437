/*
 * Paints the window bars of the activity hosting a view with one colour, and under a version check
 * also clears navigation bar contrast and sets the window background.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.os.BuildCompat

import timber.log.Timber

import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.WindowExt

/**
 * Implementing the function type lets callers invoke this object directly with a view and a
 * colour.
 */
object WindowThemeInterceptor : (View, Int) -> Unit {

    override fun invoke(view: View, color: Int) {
        Timber.d("WindowThemeInterceptor window bars background #${Integer.toHexString(color).uppercase()}")
        // Views whose context does not resolve to an activity get nothing applied.
        val window = ContextExt.getActivity(view.context)?.window
        if (window != null) {
            WindowExt.applyTopBar(window, color)
            WindowExt.applyNavigationBar(window, color)
            if (BuildCompat.isAtLeastV()) {
                window.isNavigationBarContrastEnforced = false
                window.setBackgroundDrawable(ColorDrawable(color))
            }
        }
    }
}
