/*
 * Renders one folder as a rounded-corner grid cell, using the same horizontal and vertical layouts
 * as AssetCell. The layout is chosen by element.isHorizontal. The image slot always holds a
 * placeholder icon: a link icon for link folders and a folder icon otherwise. The folder's cover
 * image, name, premium flag and plan name are passed to either renderHorizontalCell or
 * VerticalCellContent. Unlike assets, folders pass no overlay content in either layout.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.feature.folder.ui.compose.AssetsPlaceholder
import uk.co.valroro.feature.folder.ui.compose.VerticalCellContent
import uk.co.valroro.feature.folder.ui.compose.renderHorizontalCell

@Composable
fun FolderCell(modifier: Modifier = Modifier, element: UiFolder) {
    val folder = element.folder
    // Clipping before the caller's modifier keeps clicks and their indication inside the rounded
    // corners, as in AssetCell.
    val modifier1 = Modifier.clip(RoundedCornerShape(RadiusTokens.cornerRadius))
        .then(modifier)
    // The icon covers half of the image slot in horizontal cells and a quarter in vertical ones.
    // For example, a 160dp slot gives an 80dp or a 40dp icon.
    val iconScaleFactor = if (element.isHorizontal) 0.5f else 0.25f
    val assetView: @Composable BoxWithConstraintsScope.() -> Unit = {
        AssetsPlaceholder(
            placeholderIcon = if (folder.isLink) Icons.link else Icons.folder,
            sizeFraction = iconScaleFactor
        )
    }
    if (element.isHorizontal) {
        // The 16dp padding sits inside the clipped shape, matching the horizontal AssetCell.
        renderHorizontalCell(
            base = modifier1.padding(all = 16.dp),
            imageContent = assetView,
            imageUrl = folder.coverImage,
            titleTextString = folder.name,
            isRestricted = folder.isPremium,
            planName = folder.subscriptionPlanName
        )
    } else {
        VerticalCellContent(
            base = modifier1,
            imageContent = assetView,
            isRestricted = folder.isPremium,
            titleTextString = folder.name,
            imageUrl = folder.coverImage,
            planName = folder.subscriptionPlanName
        )
    }
}
