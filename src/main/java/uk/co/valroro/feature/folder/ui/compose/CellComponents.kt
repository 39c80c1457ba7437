/*
 * Draws the cells' artwork: a rounded image loaded from a remote address, and a tinted folder
 * ribbon with an access-level badge. Both pass loading, failure and success slots to remoteImage,
 * so what shows follows the load state: a placeholder or the bare ribbon while loading, a fallback
 * on failure, and the fetched painter on success. CellImage first measures its box so it can ask
 * the domain image for a version sized in pixels.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.remoteImage
import uk.co.valroro.compose.runtime.primaryColor
import uk.co.valroro.compose.runtime.quaternaryColor
import uk.co.valroro.compose.runtime.secondaryColor
import uk.co.valroro.compose.runtime.tertiaryColor
import uk.co.valroro.feature.image.domain.Image as DomainImage

/**
 * The placeholder box holds placeholderIcon, while foreground is drawn only over a loaded image;
 * both get the box's constraints as receiver.
 */
@Composable
fun CellImage(
    modifier: Modifier = Modifier,
    placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit,
    foreground: @Composable (BoxWithConstraintsScope.() -> Unit)? = null,
    image: DomainImage? = null,
) {
    val placeholderBackgroundColor = secondaryColor.copy(alpha = 0.1f)
    val placeholderBorderColor = tertiaryColor.copy(alpha = 0.2f)
    // One shape serves the placeholder's fill, its border and the loaded image's clip, so all
    // three share the same corners.
    val shape = RoundedCornerShape(RadiusTokens.cornerRadius)
    val placeholder = @Composable {
        BoxWithConstraints(
            modifier = Modifier
                .background(placeholderBackgroundColor, shape)
                .border(1.dp, placeholderBorderColor, shape)
                .fillMaxSize(),
        ) {
            placeholderIcon()
        }
    }

    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // Picks the image version that fits the available size in pixels
        val imageUrl = remember(image) {
            // Keyed on image alone, so the version is chosen with the size seen at first
            // composition and is not chosen again if the cell later resizes.
            with(density) {
                // At density 2.0, a 100 by 80 dp cell asks for a 200 by 160 pixel version.
                val width = maxWidth.toPx()
                val height = maxHeight.toPx()
                // A null image gives a null URL.
                image?.versionFor(width.toInt(), height.toInt())?.url
            }
        }

        remoteImage(
            modifier = Modifier.fillMaxSize(),
            imageModel = ImageUrlSupplier(imageUrl, 0),
            loading = { placeholder() },
            failure = { _, _ -> placeholder() },
            success = {
                BoxWithConstraints {
                    // Crop fills the whole cell and keeps the aspect ratio by trimming the
                    // overflow, and the clip gives it the placeholder's rounded corners.
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(shape)
                            .fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )

                    // Called with the inner box as receiver, so the foreground lies over the image
                    // and appears only after a successful load.
                    foreground?.invoke(this)
                }
            },
        )
    }
}

@Composable
fun folderIcon(modifier: Modifier = Modifier, accessLevel: String? = null) {
    val iconColor = quaternaryColor
    val accessLevelIconColor = primaryColor

    val folder: @Composable BoxScope.() -> Unit = {
        Image(
            imageVector = Icons.ribbon,
            modifier = Modifier
                .width(37.dp)
                .height(45.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(iconColor),
        )
    }

    // Draws the ribbon first and then a 20 dp badge centred on it, tinted primary. This serves
    // both the loaded badge and the lock fallback.
    val accessLevelRemoteIcon: @Composable BoxScope.(Painter) -> Unit = { painter ->
        folder()
        Image(
            painter = painter,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            contentDescription = null,
            colorFilter = ColorFilter.tint(accessLevelIconColor),
        )
    }

    // Requests the badge at its drawn size in pixels, so 20 dp at density 3.0 gives 60 by 60.
    val accessLevelRemoteIconSize = with(LocalDensity.current) {
        IntSize(20.dp.roundToPx(), 20.dp.roundToPx())
    }

    // While the badge loads, only the ribbon shows. If the load fails, the lock vector takes the
    // badge's place, so a folder whose badge can't be fetched appears locked.
    remoteImage(
        modifier = modifier,
        imageModel = ImageUrlSupplier(accessLevel, 1),
        options = ImageOptions(
            requestSize = accessLevelRemoteIconSize,
        ),
        loading = folder,
        success = accessLevelRemoteIcon,
        failure = { _, _ ->
            accessLevelRemoteIcon(
                rememberVectorPainter(Icons.lock),
            )
        },
    )
}

/** The folder badge's image: the access level's icon address. */
fun invokeFor(url: String?): String? = url
