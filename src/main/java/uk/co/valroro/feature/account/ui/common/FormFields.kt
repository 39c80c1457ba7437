package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

/**
 * Reusable composable content for common form UI components.
 */
@OptIn(ExperimentalComposeUiApi::class)
object FormFieldsComposables {
    /**
     * Field label text, hidden from accessibility services.
     */
    val fieldLabel = @Composable {
        // Screen readers never announce this label because its semantics mark it invisible to
        // accessibility services.
        val fieldLabel = stringResource(R.string.sb)
        composeText(
            text = fieldLabel,
            modifier = Modifier.semantics { invisibleToUser() },
        )
    }

    /**
     * Label text followed by a required marker.
     */
    val requiredLabel = @Composable {
        val requiredLabel = stringResource(R.string.W5)
        // The asterisk is appended here rather than kept in the resource, so every required label
        // gets the same marker.
        composeText(requiredLabel + "*")
    }

    /**
     * Placeholder text, hidden from accessibility services.
     */
    val placeholder = @Composable {
        // Like the field label, this placeholder is hidden from accessibility services.
        val fieldPlaceholder = stringResource(R.string.vb)
        composeText(
            text = fieldPlaceholder,
            modifier = Modifier.semantics { invisibleToUser() },
        )
    }
}
