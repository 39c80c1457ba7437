package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.stringResource
import uk.co.valroro.lib.resources.R

/** The texts of the livestream paywall dialog: its two button labels and its message. */
open class PaywallDialogStrings {
    @Composable
    open fun paywallPrimaryButtonLabel(): String = stringResource(R.string.Gb)

    @Composable
    open fun paywallOutlinedButtonLabel(): String = stringResource(R.string.V)

    @Composable
    open fun paywallMessage(): String = stringResource(R.string.Fb)
}

val PaywallDialogStringsEnvironment = staticCompositionLocalOf { PaywallDialogStrings() }
