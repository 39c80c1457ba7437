package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/**
 * Banner is a rounded, semi-transparent rectangle whose
 * content comes through slot API so the composable
 * acts like its wrapper.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val now = LocalLivestreamColorScheme.current
    // Background comes after the caller's modifier, so any padding the caller sets shrinks the
    // painted area.
    Box(
        modifier = modifier.background(
            // semi-transparent background
            color = now.bannerBackground.copy(alpha = 0.6f),
            // rounded rectangle
            shape = RoundedCornerShape(RadiusTokens.cornerRadius)
        )
    ) {
        // Content runs in BoxScope so it can align itself within the banner.
        content()
    }
}
