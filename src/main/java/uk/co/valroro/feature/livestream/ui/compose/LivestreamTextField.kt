package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Shares its string resource with the button icon's content description.
 */
val textFieldLabel: @Composable () -> Unit = { composeText(text = stringResource(id = R.string.g)) }

/** The comment field's send when its caller takes no text. */
fun ignoreText(text: String): Any = Unit
