/*
 * Draws the community selection title as one line of localized text.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

object SelectCommunityTitle {
    @Composable
    fun renderTitle() {
        Text(text = stringResource(R.string.O2))
    }
}
