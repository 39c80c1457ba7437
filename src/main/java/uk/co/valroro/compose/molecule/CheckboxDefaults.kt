package uk.co.valroro.compose.molecule

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import uk.co.valroro.compose.molecule.CheckboxColors.Companion.fromMaterial3

object CheckboxDefaults {
    /** Material 3 checkbox colours: checked boxes in the theme's primary (family tint) colour. */
    @Composable
    fun colors(): CheckboxColors = androidx.compose.material3.CheckboxDefaults.colors(
        checkedColor = MaterialTheme.colorScheme.primary,
        checkmarkColor = MaterialTheme.colorScheme.onPrimary,
    ).fromMaterial3()
}
