/*
 * Shows text clipped to a line limit with a clickable read-more suffix, or in full when expanded.
 * The first collapsed layout that overflows reports where the last allowed line visibly ends. That
 * index, less room for the suffix, is stored, and storing it rebuilds the string as trimmed text,
 * an ellipsis and the link. handleLinkClick just runs its action.
 */
@file:JvmName("ExpandableTextKt")

package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    readMoreText: String?,
    expanded: Boolean,
    style: TextStyle = LocalTextStyle.current,
    readMoreStyle: TextStyle = LocalTextStyle.current,
    onReadMoreClick: () -> Unit = {},
) {
    // Null until the first collapsed layout is measured. It is set only once per text: keyed on
    // text, so a new text is measured afresh.
    var cutOffIndex by remember(text) { mutableStateOf<Int?>(null) }

    val annotatedString = remember(text, expanded, cutOffIndex) {
        when {
            // Only a cut before the end of the text needs the suffix. While the text is unmeasured
            // or expanded, or the cut reaches the end, the whole text is shown.
            !expanded && cutOffIndex != null && cutOffIndex!! < text.length -> {
                buildAnnotatedString {
                    withStyle(style.toSpanStyle()) {
                        // Trailing whitespace is dropped so that the ellipsis follows the last
                        // word directly.
                        append(text.substring(0, cutOffIndex!!).trimEnd())
                        append("… ")
                    }

                    withLink(
                        LinkAnnotation.Clickable(
                            "read_more",
                            styles = TextLinkStyles(
                                style = readMoreStyle.toSpanStyle(),
                            ),
                            linkInteractionListener = ExpandableTextLinkListener(onReadMoreClick),
                        ),
                    ) {
                        append(readMoreText)
                    }
                }
            }

            else -> AnnotatedString(text)
        }
    }

    ComposeAnnotatedText(
        annotatedString = annotatedString,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded) Int.MAX_VALUE else maxLines,
        onTextLayout = { layoutResult ->
            // Cut the text where the last visible line ends, leaving room for the read-more suffix
            if (!expanded && cutOffIndex == null && layoutResult.multiParagraph.didExceedMaxLines) {
                // For example, with maxLines 2, readMoreText "Read more" and the second line
                // visibly ending at index 80, the suffix "… Read more" is 11 characters long, so
                // the cut falls at 69.
                val end: Int = layoutResult
                        .getLineEnd(maxLines - 1, true)
                        .minus(
                            "… $readMoreText".length,
                        )
                // A suffix longer than the visible text would give a negative index, so it is
                // clamped to 0.
                cutOffIndex = if (end < 0) 0 else end
            }
        },
    )
}

/** The read-more link's click (ExpandableTextLinkListener). */
fun handleLinkClick(action: () -> Unit, link: LinkAnnotation) {
    // The link annotation is ignored and only the action runs.
    action()
}
