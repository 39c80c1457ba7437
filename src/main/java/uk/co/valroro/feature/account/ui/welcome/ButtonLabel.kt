/*
 * Shows the welcome button's text in a row, reading the label from string resources.
 */
package uk.co.valroro.feature.account.ui.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

@Composable
internal fun RowScope.buttonLabel() {
    composeText(stringResource(R.string.welcome_button))
}
