package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconImpl
import uk.co.valroro.lib.resources.R

/**
 * Reusable composable content for common authentication UI components.
 */
object IntroComposables {
    /**
     * Icon with its content description.
     */
    val iconContent = @Composable {
        // The description is resolved at composition, so it follows the current locale and gives
        // the icon a spoken label.
        val contentHint = stringResource(R.string.Y0)

        IconImpl(
            icon = Icons.arrow,
            contentDescription = contentHint,
        )
    }
}
