/*
 * Text for the SAML screen button, drawn from a string resource. As a RowScope extension it can
 * only be called inside row content, such as a button's content lambda.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

object SamlScreenButtonLabel {

    @Composable
    fun RowScope.invokeButtonLabel() {
        composeText(
            text = stringResource(id = R.string.Ab)
        )
    }
}
