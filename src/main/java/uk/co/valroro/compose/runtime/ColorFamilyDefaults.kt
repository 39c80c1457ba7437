package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import uk.co.valroro.feature.theme.ColorFamily

/**
 * Each accessor reads LocalContext, so these can only be called from inside a composition.
 */
object ColorFamilyDefaults {

    @Composable
    fun postColorFamily(): ColorFamily = ColorFamily.Post.getInstance(LocalContext.current)

    @Composable
    fun topBarColorFamily(): ColorFamily = ColorFamily.TopBar.getInstance(LocalContext.current)

    @Composable
    fun wallColorFamily(): ColorFamily = ColorFamily.Wall.getInstance(LocalContext.current)
}
