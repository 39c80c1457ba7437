/*
 * Renders the R.string.Ab string as Text, and as a RowScope extension it is callable only within
 * row content.
 */
package uk.co.valroro.feature.account.ui.openid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

@Composable
fun RowScope.SsoOpenidButtonLabel() {
    Text(text = stringResource(id = R.string.Ab))
}
