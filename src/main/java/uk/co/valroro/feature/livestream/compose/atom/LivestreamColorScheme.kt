package uk.co.valroro.feature.livestream.compose.atom

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the stream screens, which draw over video: light content on dark, translucent
 * surfaces, and red for what is live.
 */
@Immutable
data class LivestreamColorScheme(
    val background: Color = Color(0xFF000000),
    val onBackground: Color = Color(0xFFFFFFFF),
    val primary: Color = Color(0xFFE53935),
    val secondary: Color = Color(0x66000000),
    val surface: Color = Color(0x33FFFFFF),
    val onSurface: Color = Color(0xFFFFFFFF),
    val buttonPrimary: Color = Color(0xFFE53935),
    val textPrimary: Color = Color(0xFFFFFFFF),
    val text: Color = Color(0xFFFFFFFF),
    val border: Color = Color(0x99FFFFFF),
    val badgeBackground: Color = Color(0xFFE53935),
    val bannerBackground: Color = Color(0xFF000000),
    val containerBackgroundGradient: Color = Color(0xCC000000),
    val unselectedIconColor: Color = Color(0x99FFFFFF),
    val selectedIconColor: Color = Color(0xFFFFFFFF),
)

val LocalLivestreamColorScheme = staticCompositionLocalOf { LivestreamColorScheme() }
