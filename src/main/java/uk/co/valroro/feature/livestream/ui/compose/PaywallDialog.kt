package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Uses default text styling; only the string differs from the outlined label.
 */
val paywallPrimaryButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(id = R.string.Gb))
}

val paywallOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(id = R.string.V))
}

/**
 * Sets the line height explicitly in sp so it scales with font size together with the Sub1 size.
 */
val paywallTitle: @Composable () -> Unit = {
    composeText(text = stringResource(R.string.Fb), fontSize = TypeScaleTokens.Sub1, lineHeight = 27.sp)
}
