/*
 * Lays out one grid cell as a square image with an optional one-line centred title below it, plus
 * a badge for restricted items. BoxWithConstraints measures the cell width so the image can be
 * sized from it. Its box scope also lets the badge sit on top of the column. The placeholder and
 * overlay lambdas pass straight through to CellImage.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.compose.runtime.tertiaryColor
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.image.domain.Image

/**
 * imageContent goes to CellImage as placeholderIcon and overlayContent as foreground; planName is
 * used only when isRestricted is true.
 */
@Composable
internal fun VerticalCellContent(
    base: Modifier = Modifier,
    imageContent: @Composable BoxWithConstraintsScope.() -> Unit,
    overlayContent: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    isRestricted: Boolean = false,
    titleTextString: String? = null,
    imageUrl: Image? = null,
    planName: String? = null,
) {
    // The measured maxWidth sets the image height, so a cell 120dp wide gets a 120dp by 120dp
    // image area.
    BoxWithConstraints(modifier = base) {
        // The column stacks the image and title, centred horizontally; the badge is placed outside
        // it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Square image area: as tall as the cell is wide
            CellImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(this@BoxWithConstraints.maxWidth),
                placeholderIcon = imageContent,
                foreground = overlayContent,
                image = imageUrl,
            )

            // A null, empty or whitespace-only title leaves out the text and its 8dp top gap, so
            // the cell holds only the image.
            if (!titleTextString.isNullOrBlank()) {
                // One line with ellipsis and a fixed 27sp line height stops long titles from
                // growing the cell.
                composeText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .resourceTestTag("name"),
                    text = titleTextString,
                    color = tertiaryColor,
                    fontSize = TypeScaleTokens.fontSize,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Drawn after the column, so the badge is layered above it at the box's bottom-end corner,
        // inset 16dp from the end.
        if (isRestricted) {
            // planName is passed as accessLevel unchanged, even when it is null.
            folderIcon(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.BottomEnd),
                accessLevel = planName,
            )
        }
    }
}
