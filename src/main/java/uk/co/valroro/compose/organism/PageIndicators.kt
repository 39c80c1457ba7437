/*
 * Renders a loading state as a single progress indicator centered in a column.
 */
package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator

/** Centered column holding a 64dp progress indicator. */
@Composable
fun PageIndicators(modifier: Modifier = Modifier) {
    // Unlike errorPage, no fillMaxSize is added here, so the indicator is only centered within
    // whatever size the caller's modifier gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressIndicator(Modifier.size(64.dp))
    }
}
