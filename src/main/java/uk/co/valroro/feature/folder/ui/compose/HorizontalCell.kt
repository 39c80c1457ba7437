/*
 * Lays out a horizontal cell with a 56 dp square thumbnail at the start and a column filling the
 * rest of the width. The thumbnail is drawn by CellImage, and a folder badge can be layered over
 * its top centre. The column holds an optional one-line title, with any caller-supplied content
 * below it. IconWithText is a separate row of a small tinted icon followed by one line of
 * secondary text, sized from the body type scale.
 */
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
 * Side length in dp of both the thumbnail box and the image inside it.
 */
private const val horizontalCellSize = 56f

/**
 * The parameters reach CellImage under other names: imageContent becomes placeholderIcon, fallback
 * becomes foreground and imageUrl becomes image. planName is read only when isRestricted is true.
 */
@Composable
fun renderHorizontalCell(
    base: Modifier = Modifier,
    overlayContent: (@Composable () -> Unit)? = null,
    imageContent: @Composable BoxWithConstraintsScope.() -> Unit,
    fallback: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    imageUrl: DomainImage? = null,
    titleTextString: String? = null,
    isRestricted: Boolean = false,
    planName: String? = null,
) {
    Row(
        modifier = base,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before size, so the box takes 64 dp of the row's width (56 content plus 8
        // trailing). Its children are laid out inside the 56 dp square.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(horizontalCellSize.dp),
        ) {
            CellImage(
                modifier = Modifier
                    .size(horizontalCellSize.dp),
                placeholderIcon = imageContent, foreground = fallback, image = imageUrl,
            )
            // This is drawn after CellImage, so it overlays the thumbnail at its top centre.
            if (isRestricted) {
                folderIcon(
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                    accessLevel = planName,
                )
            }
        }
        // fillMaxWidth takes whatever width the row has left after the 64 dp thumbnail box, so a
        // long title is cut off at that width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null, empty and whitespace-only names render no text, leaving only overlayContent
            // in the column.
            if (!titleTextString.isNullOrBlank()) {
                // With maxLines 1 and Ellipsis, a long name is trimmed to one line ending in an
                // ellipsis. The "name" test tag lets UI tests locate the title.
                Text(
                    text = titleTextString,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(1f)
                        .resourceTestTag("name"),
                    color = tertiaryColor,
                    fontSize = TypeScaleTokens.fontSize,
                    fontWeight = FontWeight.W800,
                    textAlign = TextAlign.Start,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // This runs after the title, so the content sits below the name. With no name, it sits
            // alone and is centred vertically.
            overlayContent?.invoke()
        }
    }
}

@Composable
internal fun IconWithText(modifier: Modifier = Modifier, icon: ImageVector, text: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // The colour is read once so that the icon tint and the text colour always match.
        val color = secondaryColor
        // The icon's outer size follows the body text size, converted from sp to dp and scaled by
        // 1.1. At 14 sp and a font scale of 1 this gives 15.4 dp. Because padding comes after
        // size, the 4 dp gap is taken from inside that square, so the drawn icon is 11.4 dp wide.
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(with(LocalDensity.current) { TypeScaleTokens.bodyMediumSize.toDp() } * 1.1f)
                .padding(end = 4.dp),
            colorFilter = ColorFilter.tint(color),
        )
        // fillMaxWidth uses the row width left after the icon, and a single line with Ellipsis
        // cuts off longer text.
        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = text,
            color = color,
            fontSize = TypeScaleTokens.bodyMediumSize,
            textAlign = TextAlign.Start,
            lineHeight = 18.2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
