/*
 * Draws the register button's label as one localized text, called inside a button row's scope.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

object RegisterScreenButtonLabel {
    @Composable
    fun RowScope.renderButtonLabel() {
        Text(text = stringResource(R.string.L1))
    }
}
