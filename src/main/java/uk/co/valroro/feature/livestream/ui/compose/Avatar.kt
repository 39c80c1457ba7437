package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.remoteImage
import uk.co.valroro.feature.image.domain.Image as DomainImage
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/**
 * Round avatar for the livestream context.
 *
 * A fallback is shown when there is no image URL.
 *
 * Parameters:
 * @param size -- diameter of the avatar's visible part.
 * @param image -- image to load; fallback is shown in case of absence
 * @param hasBadge -- whether to have a badge or not
 * @param modifier -- for the root component
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    size: Float,
    hasBadge: Boolean,
    image: DomainImage?,
    contentDescription: String? = null
) {
    val now = LocalLivestreamColorScheme.current
    val fallback = painterResource(R.drawable.avatar_placeholder)
    val context = LocalContext.current
    val density = Density(context)
    // Size is in dp, so it is scaled to pixels before choosing a version; e.g. size 40 at density
    // 2.0 asks for 80 by 80.
    val imageUrl = image?.versionFor((density.density * size).toInt(), (density.density * size).toInt())?.url
    val shape = CircleShape
    Box(
        modifier = modifier
    ) {
        // Both branches share this modifier, so placeholder and remote image keep the same size
        // and circle.
        val imageModifier = Modifier.size(size.dp).clip(shape)
        // A null or blank URL skips the remote load and shows the tinted placeholder instead.
        if (imageUrl.isNullOrBlank()) {
            Image(
                painter = fallback, contentDescription = contentDescription,
                modifier = imageModifier, colorFilter = ColorFilter.tint(Color.LightGray)
            )
        } else {
            // The placeholder is passed as the background so the circle is never empty behind the
            // remote image.
            remoteImage(
                // container
                modifier = imageModifier,
                // background
                painter = fallback,
                imageModel = { imageUrl },
                // foreground description
                contentDescription = contentDescription
            )
        }
        // The badge is declared after the image so the Box draws it on top. It is 0.4 of the size,
        // e.g. 16dp on a 40dp avatar.
        if (hasBadge) {
            Box(
                Modifier.align(Alignment.BottomEnd).background(now.badgeBackground, shape)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_badge), contentDescription = null,
                    modifier = Modifier.size((0.4f*size).dp), colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
