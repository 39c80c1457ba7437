/*
 * Shows an alert for a subscription plan that back presses and outside taps cannot dismiss. The
 * title row holds the plan's icon and its intro text. Below it are a message and two buttons that
 * forward to onConfirm and onDismiss. The icon is the plan's remote image when its URL is
 * non-blank, or a bundled drawable otherwise, and both are tinted with the color family's text
 * color. The lambdas at the top each render a single string resource through composeText.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import uk.co.valroro.compose.molecule.AlertDialog
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.remoteImage
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The dialog below does not call these label lambdas; it reads its button, title-adjacent and
 * message texts from PaywallDialogStringsEnvironment's current value.
 */
val paywallPrimaryButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(id = R.string.Gb))
}

val paywallOutlinedButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(text = stringResource(id = R.string.V))
}

val paywallTitle: @Composable () -> Unit = {
    composeText(text = stringResource(R.string.Fb), fontSize = TypeScaleTokens.Sub1, lineHeight = 27.sp)
}

@Composable
internal fun PaywallDialog(
    subscriptionPlan: SubscriptionPlan,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both dismiss flags are off (see properties), so back presses and outside taps do not trigger
    // a dismiss request. The buttons call onConfirm and onDismiss directly.
    AlertDialog(
        onDismissRequest = ActionCallback(9) as () -> Unit,
        confirmButton = {
            Button(
                onClick = { onConfirm() },
            ) {
                Text(text = PaywallDialogStringsEnvironment.current.paywallPrimaryButtonLabel())
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = {
                    onDismiss()
                },
            ) {
                Text(text = PaywallDialogStringsEnvironment.current.paywallOutlinedButtonLabel())
            }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val colorFamily = LocalColorFamily.current
                val imageUrl = subscriptionPlan.imageUrl
                // The same tint applies to both icon sources, so the remote and bundled icons come
                // out in one color.
                val colorFilter = ColorFilter.tint(Color(colorFamily.textColor()))
                val iconModifier = Modifier
                    .size(20.dp)
                    .padding(end = 8.dp)
                // Remote plan image when available, bundled icon otherwise
                if (!imageUrl.isNullOrBlank()) {
                    // The model lambda returns the URL checked just above. imageUrl is a local
                    // val, so it cannot change between the check and the lambda.
                    remoteImage(
                        modifier = iconModifier,
                        imageModel = { imageUrl },
                        options = ImageOptions(
                            colorFilter = colorFilter
                        )
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_subscription_plan),
                        contentDescription = null,
                        modifier = iconModifier,
                        colorFilter = colorFilter,
                    )
                }

                // A null intro shows as empty text; the explicit 27sp overrides the size from the
                // bodyLarge style.
                Text(
                    text = subscriptionPlan.intro.orEmpty(),
                    style = TypeScaleTokens.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    fontSize = 27.sp,
                )
            }
        },
        text = {
            Text(text = PaywallDialogStringsEnvironment.current.paywallMessage())
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    )
}

/** The paywall dialog's dismiss request, which it ignores. */
fun a(): Any = Unit
