/*
 * Renders a full-screen error state: the given message is shown centered, with a button beneath it
 * that runs the caller's action.
 */
package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/** Full-size centered column showing [errorMessage] above a button that calls [onClick]. */
@Composable
fun errorPage(
    modifier: Modifier = Modifier,
    errorMessage: String,
    onClick: () -> Unit = {},
) {
    // fillMaxSize is chained after the caller's modifier, so the page always claims all available
    // space and the centering acts on that area.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        composeText(errorMessage, fontSize = TypeScaleTokens.BodySize)
        // With the default onClick the button still shows but does nothing when pressed.
        Button(onClick = { onClick() }) {
            composeText(stringResource(R.string.xa))
        }
    }
}
