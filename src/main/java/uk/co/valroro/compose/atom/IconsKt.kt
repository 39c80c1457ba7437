/*
 * Renders a design-time gallery of the vector icons, one row per icon with the image beside a text
 * label, so the set can be checked visually without running the app.
 */
package uk.co.valroro.compose.atom

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.composeText

@Preview
@Composable
private fun IconsPreview() {
    // The Column stacks the rows top to bottom, and the 12dp padding surrounds the whole list
    // rather than each row.
    Column(Modifier.padding(12.dp)) {
        Row {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. Each label is a hand-written string that is not derived from the property,
            // so renaming an icon does not update the text beside it.
            Image(imageVector = Symbols.back, contentDescription = null)
            composeText(text = "Icons.ArrowBack")
        }

        Row {
            Image(imageVector = Icons.folder, contentDescription = null)
            composeText(text = "Icons.Folder")
        }
        Row {
            Image(imageVector = Icons.article, contentDescription = null)
            composeText(text = "Icons.Article")
        }

        Row {
            Image(imageVector = Icons.audio, contentDescription = null)
            composeText(text = "Icons.Audio")
        }


        Row {
            Image(imageVector = Icons.document, contentDescription = null)
            composeText(text = "Icons.Document")
        }

        Row {
            Image(imageVector = Icons.link, contentDescription = null)
            composeText(text = "Icons.Link")
        }

        Row {
            Image(imageVector = Icons.lock, contentDescription = null)
            composeText(text = "Icons.Lock")
        }

        Row {
            Image(imageVector = Icons.play, contentDescription = null)
            composeText(text = "Icons.Play")
        }

        Row {
            Image(imageVector = Icons.photo, contentDescription = null)
            composeText(text = "Icons.Photo")
        }

        Row {
            // The next four icons are reached through Icons.Filled rather than directly on Icons.
            Image(imageVector = Icons.Filled.visibility, contentDescription = null)
            composeText(text = "Icons.Filled.Eye")
        }

        Row {
            Image(imageVector = Icons.Filled.visibilityOff, contentDescription = null)
            composeText(text = "Icons.Filled.EyeCrossed")
        }

        Row {
            Image(imageVector = Icons.Filled.warningFilled, contentDescription = null)
            composeText(text = "Icons.Filled.WarningCircle")
        }

        Row {
            Image(imageVector = Icons.Filled.warningTriangleFilled, contentDescription = null)
            composeText(text = "Icons.Filled.WarningTriangle")
        }

        Row {
            // This is the last row, so an icon added after it appears at the bottom of the
            // preview.
            Image(imageVector = Icons.ribbon, contentDescription = null)
            composeText(text = "Icons.Ribbon")
        }
    }
}
