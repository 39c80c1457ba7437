/*
 * Paints the activity window's status and navigation bars in one colour as a side effect of
 * composition. coloredWindowBars gets the colour from a ColorFamily and passes it to
 * windowBarsBackground, which applies it in a LaunchedEffect.
 */
package uk.co.valroro.compose.molecule

import android.graphics.drawable.ColorDrawable
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.BuildCompat
import timber.log.Timber
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.view.WindowExt

@Composable
fun Modifier.coloredWindowBars(family: ColorFamily = LocalColorFamily.current): Modifier =
        windowBarsBackground(remember(family) { Color(family.backgroundColor()) })

@Composable
fun Modifier.windowBarsBackground(color: Color): Modifier {
    val activity = LocalActivity.current
    // With no activity in composition, the window is null and nothing is applied.
    val window = activity?.window

    window?.run {
        // Keyed on the window and the colour, so a change to either re-runs this effect.
        LaunchedEffect(this, color) {
            val intColor = color.toArgb()
            // For example, opaque red, 0xFFFF0000, logs as FFFF0000.
            val hexColor = Integer.toHexString(intColor).uppercase()
            Timber.d("ColoredWindowBarsModifier window bars background #$hexColor")
            WindowExt.setStatusBarColor(this@run, intColor)
            WindowExt.setNavigationBarColor(this@run, intColor)

            if (BuildCompat.isAtLeastV()) {
                this@run.isNavigationBarContrastEnforced = false
                this@run.setBackgroundDrawable(ColorDrawable(intColor))
            }
        }
    }
    // Returned unchanged, because the work is done only by the effect.
    return this
}
