/*
 * Shows the snackbars of a SnackbarHostStateWrapper in this design system's styles. SnackbarHost
 * hands the wrapper's Material 3 host state to the Material 3 host and wraps each shown
 * SnackbarData in a horizontally swipeable box. SnackbarDataItem then picks a look from the
 * SnackbarType carried by Material3SnackbarVisualsImpl, which toMaterial3Visuals builds from this
 * library's SnackbarVisuals subtypes. Colours come from LocalSnackbarColorSchemes, which
 * SnackbarThemeProvider sets; without a provider the defaults are used. Bold success and error
 * snackbars share one Surface-and-Row layout and differ only in how their action button is drawn.
 */
@file:JvmName("SnackbarKt")

package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarVisuals as Material3SnackbarVisuals
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.annotation.VisibleForTesting
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens

/**
 * Passing the delegate lets the Material 3 host decide which SnackbarData is current, while the
 * trailing lambda makes sure every shown snackbar goes through SwipeDismissSnackbar.
 */
@Composable
fun SnackbarHost(
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    modifier: Modifier = Modifier
) {
    SnackbarHost(
        hostState = snackbarHostStateWrapper.delegate,
        modifier = modifier
    ) { snackbarData: SnackbarData ->
        SwipeDismissSnackbar(
            snackbarHostStateWrapper = snackbarHostStateWrapper,
            snackbarData = snackbarData
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SwipeDismissSnackbar(
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    snackbarData: SnackbarData
) {
    // The state is remembered within this snackbar's composition. With a box 400 px wide, a drag
    // past 100 px counts as a dismiss swipe.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = @Suppress("UNCHECKED_CAST") (ImageStateLambda(snackbarHostStateWrapper, 1) as (SwipeToDismissBoxValue) -> Boolean),
        // Dismissal is confirmed after a quarter of the swipe distance
        positionalThreshold = { totalDistance: Float -> totalDistance * 0.25f }
    )
    // The background content is empty, so nothing is drawn in the area uncovered while the
    // snackbar is dragged aside.
    SwipeToDismissBox(
        state = swipeState,
        backgroundContent = { },
        content = { SnackbarDataItem(snackbarData) }
    )
}

/** A swipe of the snackbar (ImageStateLambda 1). */
fun onSwipeDismiss(snackbarHostStateWrapper: SnackbarHostStateWrapper, swipeDismissBoxValue: SwipeToDismissBoxValue): Boolean =
    when (swipeDismissBoxValue) {
        // A swipe in either horizontal direction dismisses the current snackbar through the
        // wrapper, and returning true accepts the dismissed state.
        SwipeToDismissBoxValue.StartToEnd,
        SwipeToDismissBoxValue.EndToStart -> {
            snackbarHostStateWrapper.dismissCurrentSnackbar()
            true
        }

        // A change back to rest is refused with false, and nothing is dismissed.
        SwipeToDismissBoxValue.Settled -> false
    }

/**
 * This is a static composition local, so a newly provided value recomposes all content under the
 * provider. Outside any SnackbarThemeProvider, reading it returns SnackbarColorSchemes.defaults.
 */
val LocalSnackbarColorSchemes: ProvidableCompositionLocal<SnackbarColorSchemes> =
    staticCompositionLocalOf { SnackbarColorSchemes.defaults }

@Composable
@VisibleForTesting
internal fun SnackbarDataItem(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier
) {
    val colorSchemes = LocalSnackbarColorSchemes.current
    // Only Material3SnackbarVisualsImpl carries a SnackbarType. Any other visuals get the stock
    // Material 3 Snackbar with its default colours.
    when (val snackbarVisuals = snackbarData.visuals) {
        is Material3SnackbarVisualsImpl -> {
            when (val snackType = snackbarVisuals.snackbarType) {
                is SnackbarType.Success -> {
                    val successColorScheme = colorSchemes.success
                    // A bold success snackbar uses the custom layout with a filled button. A
                    // non-bold one uses the stock Snackbar tinted with the scheme, where text,
                    // action and dismiss icon all share contentColor.
                    if (snackType.isBold) {
                        SuccessBoldActionSnackbar(
                            visuals = snackbarVisuals,
                            modifier = modifier,
                            shape = RoundedCornerShape(RadiusTokens.cornerRadius),
                            scheme = successColorScheme,
                            data = snackbarData,
                        )
                    } else {
                        Snackbar(
                            snackbarData = snackbarData,
                            modifier = modifier,
                            shape = RoundedCornerShape(RadiusTokens.cornerRadius),
                            containerColor = successColorScheme.backgroundColor,
                            contentColor = successColorScheme.contentColor,
                            actionColor = successColorScheme.contentColor,
                            actionContentColor = successColorScheme.contentColor
                        )
                    }
                }
                is SnackbarType.Error -> {
                    val errorColorScheme = colorSchemes.error
                    // A bold error snackbar uses the same custom layout, but with an outlined
                    // button. A non-bold one is the stock Snackbar in the error scheme.
                    if (snackType.isBold) {
                        ErrorBoldActionSnackbar(
                            visuals = snackbarVisuals,
                            modifier = modifier,
                            shape = RoundedCornerShape(RadiusTokens.cornerRadius),
                            scheme = errorColorScheme,
                            data = snackbarData,
                        )
                    } else {
                        Snackbar(
                            snackbarData = snackbarData,
                            modifier = modifier,
                            shape = RoundedCornerShape(RadiusTokens.cornerRadius),
                            containerColor = errorColorScheme.backgroundColor,
                            contentColor = errorColorScheme.contentColor,
                            actionColor = errorColorScheme.contentColor,
                            actionContentColor = errorColorScheme.contentColor
                        )
                    }
                }
                // Unknown is what toMaterial3Visuals gives for subtypes it does not list. It is
                // drawn with stock colours, but it can still be swiped away.
                SnackbarType.Unknown -> { Snackbar(snackbarData = snackbarData, modifier = modifier) }
            }
        }
        else -> Snackbar(snackbarData = snackbarData, modifier = modifier)
    }
}

@Composable
private fun SuccessBoldActionSnackbar(
    visuals: Material3SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData
) {
    // The success button inverts the scheme: it is filled with contentColor and labelled in
    // backgroundColor, so it stands out against the snackbar body.
    BoldActionSnackbarLayout(
        visuals = visuals,
        modifier = modifier,
        shape = shape,
        scheme = scheme,
        snackbarAction = {
            val actionLabel = visuals.actionLabel
            if (!actionLabel.isNullOrBlank()) {
                // Weight 1 matches the message's weight 1, so the two split the row evenly. For
                // example, a 320 dp row minus 32 dp of padding leaves each of them 144 dp.
                val actionModifier = Modifier.weight(weight = 1f)
                val containerColor = scheme.contentColor
                val contentColor = scheme.backgroundColor
                // The disabled pair uses the same colours at 30 % alpha. The Button is left
                // enabled, so the enabled pair is what normally shows.
                val buttonColors = ButtonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.3f),
                    disabledContentColor = contentColor.copy(alpha = 0.3f)
                )
                // Keyed on data so that when a new snackbar replaces this one, the button
                // performs the action of the snackbar now shown rather than an earlier one.
                val onClickLambda = remember(data) {
                    { data.performAction() }
                }
                Button(
                    onClick = onClickLambda,
                    modifier = actionModifier,
                    colors = buttonColors
                ) {
                    Text(
                        text = actionLabel,
                        fontSize = TypeScaleTokens.bodyFontSize
                    )
                }
            }
        }
    )
}

@Composable
private fun ErrorBoldActionSnackbar(
    visuals: Material3SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData
) {
    BoldActionSnackbarLayout(
        visuals = visuals,
        modifier = modifier,
        shape = shape,
        scheme = scheme,
        snackbarAction = {
            val actionLabel = visuals.actionLabel
            if (!actionLabel.isNullOrBlank()) {
                val actionModifier = Modifier.weight(weight = 1f)
                // Unlike the success variant, these colours are not inverted. The button matches
                // the snackbar body, and only its contentColor border sets it apart.
                val containerColor = scheme.backgroundColor
                val contentColor = scheme.contentColor
                val buttonColors = ButtonColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = containerColor.copy(alpha = 0.3f),
                    disabledContentColor = contentColor.copy(alpha = 0.3f)
                )
                val buttonBorder = ButtonDefaults.outlinedButtonBorder(
                    enabled = true,
                    color = scheme.contentColor
                )
                // Keyed on data so the click always performs the action of the snackbar currently shown.
                val onClickLambda = remember(data) {
                    { data.performAction() }
                }
                OutlinedButton(
                    onClick = onClickLambda,
                    modifier = actionModifier,
                    colors = buttonColors,
                    border = buttonBorder,
                ) {
                    // The label keeps the button's default text size, while the success button
                    // sets bodyFontSize.
                    Text(text = actionLabel)
                }
            }
        }
    )
}

@Composable
private fun BoldActionSnackbarLayout(
    visuals: Material3SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    snackbarAction: @Composable RowScope.() -> Unit,
) {
    // The 12 dp padding sits outside the surface and the 16 dp Row padding sits inside it, so the
    // message starts 28 dp in from the modifier's edge.
    Surface(
        modifier = modifier.padding(12.dp),
        shape = shape,
        color = scheme.backgroundColor,
        contentColor = scheme.contentColor,
        shadowElevation = 6.dp
    ) {
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The message is the only weighted child when there is no action, so it then takes the
            // whole remaining width.
            Text(
                modifier = Modifier.weight(1f),
                text = visuals.message,
                color = scheme.contentColor,
                fontSize = TypeScaleTokens.bodyFontSize,
                lineHeight = 24.sp
            )
            // The label is checked here and again inside each action lambda. When it is null or
            // blank, no button is composed.
            if (!visuals.actionLabel.isNullOrBlank()) snackbarAction()
        }
    }
}

/**
 * Branches are tested in order and the first match wins. Message, label, dismiss flag and duration
 * pass through unchanged; only the SnackbarType and its boldness are added.
 */
internal fun SnackbarVisuals.toMaterial3Visuals(): Material3SnackbarVisuals = when (this) {
        is SuccessSnackbar -> Material3SnackbarVisualsImpl(
            message = message,
            actionLabel = actionLabel,
            isWithDismissAction = isWithDismissAction,
            duration = duration,
            snackbarType = SnackbarType.Success(isBold = false)
        )
        is BoldActionSnackbar -> Material3SnackbarVisualsImpl(
            message = message,
            actionLabel = actionLabel,
            isWithDismissAction = isWithDismissAction,
            duration = duration,
            snackbarType = SnackbarType.Success(isBold = true)
        )
        is ErrorBoldActionSnackbar -> Material3SnackbarVisualsImpl(
            message = message,
            actionLabel = actionLabel,
            isWithDismissAction = isWithDismissAction,
            duration = duration,
            snackbarType = SnackbarType.Error(isBold = true)
        )
        is ErrorSnackbar -> Material3SnackbarVisualsImpl(
            message = message,
            actionLabel = actionLabel,
            isWithDismissAction = isWithDismissAction,
            duration = duration,
            snackbarType = SnackbarType.Error(isBold = false)
        )
        else -> Material3SnackbarVisualsImpl(
            message = message,
            actionLabel = actionLabel,
            isWithDismissAction = isWithDismissAction,
            duration = duration,
            snackbarType = SnackbarType.Unknown
        )
    }

@Composable
fun SnackbarThemeProvider(
    colorSchemes: SnackbarColorSchemes = SnackbarColorSchemes.fromTheme(),
    content: @Composable () -> Unit
) {
    // The schemes are remembered for as long as the caller keeps passing the same value
    val rememberedSchemes = remember(colorSchemes) { colorSchemes }
    // Because the schemes are keyed on the passed value, passing different schemes later
    // provides them to the content below.
    CompositionLocalProvider(
        LocalSnackbarColorSchemes provides rememberedSchemes
    ) {
        // The content reads these schemes through LocalSnackbarColorSchemes, and SnackbarDataItem
        // uses them for every success and error snackbar.
        content()
    }
}
