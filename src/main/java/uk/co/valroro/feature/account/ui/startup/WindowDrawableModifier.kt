package uk.co.valroro.feature.account.ui.startup

import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/**
 * Puts the drawable behind the whole window (under the system bars too). The receiver is returned
 * unchanged, because the only effect is on the window.
 */
@Composable
fun Modifier.windowDrawable(@DrawableRes drawable: Int): Modifier {
    val window = LocalActivity.current?.window
    if (window != null) {
        LaunchedEffect(window, drawable) {
            window.setBackgroundDrawableResource(drawable)
        }
    }
    return this
}
