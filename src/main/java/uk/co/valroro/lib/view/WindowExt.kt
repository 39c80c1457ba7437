package uk.co.valroro.lib.view

import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

object WindowExt {

    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        @Suppress("DEPRECATION")
        window.statusBarColor = color
    }

    @JvmStatic
    fun setNavigationBarColor(window: Window, color: Int) {
        @Suppress("DEPRECATION")
        window.navigationBarColor = color
    }

    /** Colours the status bar and picks dark icons on a light colour, light icons on a dark one. */
    @JvmStatic
    fun applyTopBar(window: Window, color: Int) {
        setStatusBarColor(window, color)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight(color)
    }

    /** The same for the navigation bar. */
    @JvmStatic
    fun applyNavigationBar(window: Window, color: Int) {
        setNavigationBarColor(window, color)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = isLight(color)
    }

    private fun isLight(color: Int) = ColorUtils.calculateLuminance(color) > 0.5
}
