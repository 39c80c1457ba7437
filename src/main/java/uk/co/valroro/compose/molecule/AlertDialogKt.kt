/*
 * Wraps the Material3 alert dialog so every dialog takes its container, icon, title and text
 * colours from the current LocalColorFamily and uses a small rounded shape with a thin shadow.
 * AlertDialog is the slot-based form, and MessageDialog builds on it for the common case of plain
 * strings and optional callbacks. MessageDialog turns each blank string into a null slot, and the
 * Material3 dialog leaves out any slot that is null.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog as Material3AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.runtime.LocalColorFamily

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // The same shape is given to the shadow and to the dialog, so the shadow's outline follows the
    // dialog's rounded corners.
    val shape = RoundedCornerShape(RadiusTokens.small)
    val theme = LocalColorFamily.current
    // The shadow sits between two 1dp paddings. Its drawn area is inset 1dp from the outer bounds,
    // and the dialog is inset a further 1dp inside it.
    Material3AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier
            .padding(1.dp)
            .shadow(1.dp, shape = shape)
            .padding(1.dp),
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = shape,
        containerColor = Color(theme.backgroundColor()),
        iconContentColor = Color(theme.tintColor()),
        titleContentColor = Color(theme.textColor()),
        textContentColor = Color(theme.textColor()),
        tonalElevation = AlertDialogDefaults.TonalElevation,
        properties = properties,
    )
}

@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    confirmText: String,
    dismissText: String? = null,
    text: String? = null,
    title: String? = null,
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties()
) {
    // Null callbacks become no-ops. Confirming or dismissing does not hide the dialog by itself,
    // so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        confirmButton = {
            Button(onClick = { onConfirm?.invoke() }) {
                Text(text = confirmText)
            }
        },
        modifier = modifier,
        dismissButton = if (dismissText.isNullOrBlank()) { null } else {
            {
                // Shown only when dismissText has non-blank content. A value such as "  " gives no
                // dismiss button.
                OutlinedButton(onClick = { onDismiss?.invoke() }) {
                    Text(text = dismissText)
                }
            }
        },
        title = if (title.isNullOrBlank()) { null } else {
            {
                // The title uses the body text size, set apart from the body only by bold weight.
                Text(
                    text = title,
                    fontSize = TypeScaleTokens.bodyMediumSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 27.sp
                )
            }
        },
        text = if (text.isNullOrBlank()) { null } else {
            {
                // Matches the title's size and 27sp line height, so title and body line up evenly.
                Text(
                    text = text,
                    fontSize = TypeScaleTokens.bodyMediumSize,
                    lineHeight = 27.sp
                )
            }
        },
        properties = properties
    )
}
