/*
 * Composable accessors that each get the post, top bar or wall ColorFamily from that family's
 * getOrCreate, passing the current Android context.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import uk.co.valroro.feature.theme.ColorFamily

object ColorFamilyDefaults {

    @Composable
    fun postColorFamily(): ColorFamily = ColorFamily.Post.getOrCreate(LocalContext.current)

    @Composable
    fun topBarColorFamily(): ColorFamily = ColorFamily.TopBar.getOrCreate(LocalContext.current)

    @Composable
    fun wallColorFamily(): ColorFamily = ColorFamily.Wall.getOrCreate(LocalContext.current)
}
