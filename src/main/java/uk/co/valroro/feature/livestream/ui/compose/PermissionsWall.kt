package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Has a RowScope receiver, so it fits a button's content slot.
 */
val permissionsWallButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(R.string.d4))
}
