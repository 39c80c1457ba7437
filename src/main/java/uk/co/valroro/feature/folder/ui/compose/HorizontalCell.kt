package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.secondaryColor
import uk.co.valroro.compose.runtime.tertiaryColor
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.image.domain.Image as DomainImage

/**
 * This is the side of the square thumbnail in dp. The Box and the Cell share it, so the folder
 * icon aligns with the thumbnail's own top edge.
 */
private const val horizontalCellSize = 56f

@Composable
fun HorizontalCell(
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit,
    fallback: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    image: DomainImage? = null,
    name: String? = null,
    hasFolderIcon: Boolean = false,
    folderIconDescription: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before size, so the 8.dp end gap sits outside the 56.dp square. The
        // thumbnail slot takes 64.dp of row width.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(horizontalCellSize.dp),
        ) {
            Cell(
                modifier = Modifier
                    .size(horizontalCellSize.dp),
                placeholderIcon = placeholderIcon, fallback = fallback, image = image,
            )
            // This is drawn after Cell, so it overlays the thumbnail at its top centre.
            if (hasFolderIcon) {
                FolderIcon(
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                    description = folderIconDescription,
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null, empty and whitespace-only names render no text, leaving only trailingContent
            // in the column.
            if (!name.isNullOrBlank()) {
                Text(
                    text = name,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(1f)
                        .resourceTestTag("name"),
                    color = tertiaryColor,
                    fontSize = TypeScaleTokens.normalFontSize,
                    fontWeight = FontWeight.W800,
                    textAlign = TextAlign.Start,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // This sits below the name, or alone when the name is skipped.
            trailingContent?.invoke()
        }
    }
}

@Composable
internal fun IconWithText(modifier: Modifier = Modifier, icon: ImageVector, text: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // The icon tint and the text share one colour.
        val color = secondaryColor
        // The icon is 1.1 times the small font size in dp. Because padding follows size, the 4.dp
        // gap is carved from inside that square and shrinks the drawn icon.
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(with(LocalDensity.current) { TypeScaleTokens.smallFontSize.toDp() } * 1.1f)
                .padding(end = 4.dp),
            colorFilter = ColorFilter.tint(color),
        )
        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = text,
            color = color,
            fontSize = TypeScaleTokens.smallFontSize,
            textAlign = TextAlign.Start,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
