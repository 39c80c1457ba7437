/*
 * Renders one asset as a rounded-corner grid cell, using the horizontal layout when
 * element.isHorizontal is set and the vertical one otherwise. assetIcon picks an icon for the
 * asset's subtype, and that icon feeds both the image-slot lambda assetView and, in the horizontal
 * layout, an overlay that adds the label from assetLabel. The chosen layout function receives
 * assetView together with the preview URL, name, premium flag and plan name. In the vertical
 * layout, videos get a tinted circular play badge, and the same lambda is also passed as the
 * overlay.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.primaryColor
import uk.co.valroro.compose.runtime.tertiaryColor
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.ui.compose.AssetsPlaceholder
import uk.co.valroro.feature.folder.ui.compose.IconWithText
import uk.co.valroro.feature.folder.ui.compose.VerticalCellContent
import uk.co.valroro.feature.folder.ui.compose.renderHorizontalCell
import uk.co.valroro.lib.resources.R

@Composable
fun AssetCell(modifier: Modifier = Modifier, element: UiAsset) {
    val asset = element.asset
    val isRestricted = asset.isPremium
    // Clip comes before the caller's modifier, so anything the caller adds, such as the click
    // handler from AssetViewHolder, works and draws inside the rounded shape.
    val modifier1 = Modifier.clip(RoundedCornerShape(RadiusTokens.cornerRadius))
        .then(modifier)
    // The icon covers this fraction of the image slot. For example, in a 200dp-wide slot a
    // vertical video badge is 50dp wide and a horizontal placeholder icon is 100dp wide.
    val iconScale = if (element.isHorizontal) 0.5f else 0.25f
    val icon = assetIcon(asset)
    val assetView: @Composable BoxWithConstraintsScope.() -> Unit =
        @Composable assetView@{
            // Horizontal cells always show the plain placeholder, even for videos.
            if (element.isHorizontal) {
                AssetsPlaceholder(placeholderIcon = icon, sizeFraction = iconScale)
                return@assetView
            }
            // A vertical video gets a centred badge: a translucent tertiary circle with the
            // primary-tinted icon inset by 4dp.
            if (asset is Asset.Video) {
                val innerShape = CircleShape
                Box(
                    modifier = Modifier
                        .clip(innerShape)
                        .background(
                            color = tertiaryColor.copy(alpha = 0.6F),
                            shape = innerShape
                        )
                        .size(maxWidth * iconScale, maxHeight * iconScale)
                        .align(alignment = Alignment.Center),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = false,
                    content = {
                        Image(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(all = 4.dp)
                                .fillMaxSize()
                                .align(alignment = Alignment.Center),
                            colorFilter = ColorFilter.tint(color = primaryColor)
                        )
                    }
                )
                // Without this return, the placeholder below would also be drawn over the badge.
                return@assetView
            }
            AssetsPlaceholder(placeholderIcon = icon, sizeFraction = iconScale)
        }
    if (element.isHorizontal) {
        // The overlay pairs the type icon with its localised type name.
        val overlay: @Composable () -> Unit = {
            IconWithText(
                icon = icon,
                text = assetLabel(asset)
            )
        }
        // Padding comes after the clip, so the 16dp inset lies inside the rounded bounds.
        renderHorizontalCell(
            base = modifier1.padding(all = 16.dp),
            overlayContent = overlay,
            imageContent = assetView,
            imageUrl = asset.previewImage,
            titleTextString = asset.name,
            isRestricted = isRestricted,
            planName = asset.subscriptionPlanName
        )
    } else {
        // Only videos pass the same assetView lambda as both the image content and the overlay.
        // Other assets pass null.
        val overlayContent = if (asset is Asset.Video) assetView else null
        VerticalCellContent(
            base = modifier1,
            imageContent = assetView,
            overlayContent = overlayContent,
            isRestricted = isRestricted,
            titleTextString = asset.name,
            imageUrl = asset.previewImage,
            planName = asset.subscriptionPlanName
        )
    }
}

/**
 * This has to be composable because stringResource reads resources from the composition. The when
 * has no else branch, so any new Asset subtype needs a case here and in assetIcon.
 */
@Composable
private fun assetLabel(asset: Asset): String {
    return when (asset) {
        is Asset.Article -> stringResource(R.string.article)
        is Asset.Document -> stringResource(R.string.document)
        is Asset.Image -> stringResource(R.string.image)
        is Asset.Track -> stringResource(R.string.track)
        is Asset.Video -> stringResource(R.string.video)
    }
}

/**
 * The subtypes are mapped in the same order as in assetLabel, so the icon and the label always
 * describe the same type.
 */
private fun assetIcon(asset: Asset): ImageVector {
    return when (asset) {
        is Asset.Article -> Icons.article
        is Asset.Document -> Icons.document
        is Asset.Image -> Icons.photo
        is Asset.Track -> Icons.audio
        is Asset.Video -> Icons.play
    }
}
