/*
 * Draws the livestream's round icon buttons. They come in two families. Highlight buttons go
 * through drawHighlightIconButton and swap painter and tint on the checked state. Live-indicator
 * buttons go through drawLiveIndicatorButton and can show a pulsing badge. Both families draw into
 * drawHighlightBox, which picks background and border colors from the checked flag. A disabled
 * component is drawn at half alpha and gets no click handler. A live-indicator button with badge
 * text also counts as checked. Each onClick takes a Boolean, and its click wrapper is remembered
 * per callback and component. closeButton stands apart as a plain 48dp translucent circle.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.lib.resources.R
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/**
 * Column-scope icon slot: a 20dp icon tinted with the color reported by the given ComponentScope.
 */
val buttonIconContent: @Composable ColumnScope.(iconDescription: ComponentScope) -> Unit =
    { iconDescription ->
        Image(
            painter = painterResource(id = R.drawable.O),
            contentDescription = stringResource(R.string.g),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(iconDescription.color()),
        )
    }

val buttonBoxContent: @Composable BoxScope.(Boolean) -> Unit = { }

/**
 * Uses the same box and click handling as the other highlight buttons, but every box color and
 * icon tint comes from the livestream scheme's background and onBackground. Both icon tints are
 * onBackground, so the icon's color does not change when the checked state does.
 */
@Composable fun painterHighlightButton(modifier: Modifier = Modifier, component: Component, onClick: ((Boolean) -> Unit)? = null) { val colorScheme = LocalLivestreamColorScheme.current; drawHighlightIconButton(modifier = modifier, component = component, primaryPainter = painterResource(R.drawable.ic_painter_highlight), buttonColors = HighlightButtonColors(colorScheme.background, colorScheme.background, colorScheme.onBackground, colorScheme.onBackground), imageTintColors = HighlightImageTintColors(colorScheme.onBackground, colorScheme.onBackground), label = stringResource(R.string.painter_highlight_content_description), onClick = onClick) }
/**
 * Single-icon button with default colors. secondaryPainter falls back to the primary painter, so
 * checked and unchecked states show the same icon and differ only in color.
 */
@Composable fun highlightIconButton(modifier: Modifier = Modifier, component: Component, onClick: ((Boolean) -> Unit)? = null) { drawHighlightIconButton(modifier = modifier, component = component, primaryPainter = painterResource(R.drawable.ic_highlight), label = stringResource(R.string.highlight_content_description), onClick = onClick) }
/**
 * Two-icon button: the checked painter when isChecked, the unchecked one otherwise, with the
 * toggle color sets for both box and icon.
 */
@Composable fun dualIconHighlightButton(modifier: Modifier = Modifier, component: Component, onClick: ((Boolean) -> Unit)? = null) { drawHighlightIconButton(modifier = modifier, component = component, primaryPainter = painterResource(R.drawable.ic_dual_icon_checked), secondaryPainter = painterResource(R.drawable.ic_dual_icon_unchecked), buttonColors = HighlightButtonColors.toggleColors(), imageTintColors = HighlightImageTintColors.toggleColors(), label = stringResource(R.string.dual_icon_content_description), onClick = onClick) }
/**
 * Built like dualIconHighlightButton with the same toggle color sets; only the painters and the
 * label differ.
 */
@Composable fun toggleHighlightButton(modifier: Modifier = Modifier, component: Component, onClick: ((Boolean) -> Unit)? = null) { drawHighlightIconButton(modifier = modifier, component = component, primaryPainter = painterResource(R.drawable.ic_toggle_checked), secondaryPainter = painterResource(R.drawable.ic_toggle_unchecked), label = stringResource(R.string.toggle_content_description), buttonColors = HighlightButtonColors.toggleColors(), imageTintColors = HighlightImageTintColors.toggleColors(), onClick = onClick) }
/**
 * Shared body of the four highlight buttons. Alpha is 1 when enabled and 0.5 when disabled. A
 * click handler is attached only when the component is enabled and onClick is non-null; otherwise
 * the 44dp circle is inert. The click object is remembered per onClick and component, so a new
 * component value rebuilds it. The icon is 24dp and centered. Its SrcIn tint keeps only the
 * image's shape and paints it with the checked or unchecked tint color.
 */
@Composable private fun drawHighlightIconButton(modifier: Modifier = Modifier, component: Component, primaryPainter: Painter, secondaryPainter: Painter = primaryPainter, buttonColors: HighlightButtonColors = HighlightButtonColors.defaultColors(), imageTintColors: HighlightImageTintColors = HighlightImageTintColors.defaultColors(), label: String, onClick: ((Boolean) -> Unit)? = null) { val alpha = if (component.isEnabled) 1f else 0.5f; val clickableModifier = if (component.isEnabled && onClick != null) modifier.size(44.dp).clip(CircleShape).clickable(onClick = remember(onClick, component) { LivestreamButtonsAction(onClick, component, 0) as () -> Unit }) else modifier.size(44.dp).clip(CircleShape); val finalModifier = clickableModifier.alpha(alpha); drawHighlightBox(modifier = finalModifier, checked = component.isChecked, colors = buttonColors) { Image(painter = if (component.isChecked) primaryPainter else secondaryPainter, contentDescription = label, modifier = Modifier.size(24.dp).align(Alignment.Center), colorFilter = if (component.isChecked) ColorFilter.tint(imageTintColors.checkedColor, BlendMode.SrcIn) else ColorFilter.tint(imageTintColors.uncheckedColor, BlendMode.SrcIn)) } }
/**
 * Live-indicator button with a 20dp tick icon above bold 15.6sp-line text, both in the scope's
 * content color. When the component is enabled and has non-blank badge text, the pulsing top-end
 * badge shows the highlight icon.
 */
@Composable fun tickButton(modifier: Modifier = Modifier, component: Component, text: String, onClick: ((Boolean) -> Unit)? = null) { drawLiveIndicatorButton(modifier = modifier, component = component, painter = painterResource(R.drawable.ic_highlight), content = { Image(painter = painterResource(R.drawable.ic_tick), contentDescription = stringResource(R.string.tick_content_description), modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(it.contentColor(), BlendMode.SrcIn)); composeText(text = text, modifier = Modifier.align(Alignment.CenterHorizontally), fontWeight = FontWeight.Bold, fontSize = TypeScaleTokens.bodyMediumSize, color = it.contentColor(), lineHeight = 15.6.sp) }, onClick = onClick) }
/**
 * A 48dp circle filled with the scheme background at 50% alpha. The background has its own
 * CircleShape, and the clip after it bounds the clickable's touch feedback to the circle as well.
 * The default onClick is remembered once per composition. The wrapper passed to clickable is
 * remembered per onClick, so it stays the same object while the same callback is passed.
 */
@Composable fun closeButton(modifier: Modifier = Modifier, onClick: () -> Unit = remember { ActionCallback(4) as () -> Unit }) { val colorScheme = LocalLivestreamColorScheme.current; Box(modifier = modifier.size(48.dp).background(color = colorScheme.background.copy(alpha = 0.5f), shape = CircleShape).clip(CircleShape).clickable(onClick = remember(onClick) { { onClick() } })) { Image(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close_content_description), modifier = Modifier.fillMaxSize().padding(8.dp), colorFilter = ColorFilter.tint(colorScheme.onBackground, BlendMode.SrcIn)) } }
/**
 * Live-indicator button with one 20dp icon, no text and no content description. Its badge, when
 * shown, uses the subtle badge painter.
 */
@Composable fun subtleIconButton(modifier: Modifier = Modifier, component: Component, onClick: ((Boolean) -> Unit)? = null) { drawLiveIndicatorButton(modifier = modifier, component = component, painter = painterResource(R.drawable.ic_subtle_badge), content = { Image(painter = painterResource(R.drawable.ic_subtle_icon), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(it.contentColor(), BlendMode.SrcIn)) }, onClick = onClick) }
/**
 * A circle whose background and 1dp border colors come from colors for the given checked state;
 * content receives the same flag. The live-indicator badge reuses it with checked fixed to false,
 * so the badge always has the unchecked colors.
 */
@Composable private fun drawHighlightBox(modifier: Modifier = Modifier, checked: Boolean, colors: HighlightButtonColors = HighlightButtonColors.defaultColors(), content: @Composable BoxScope.(Boolean) -> Unit = {}) { val shape = CircleShape; Box(modifier = modifier.clip(shape).background(color = colors.getBorderOrBackgroundColor(checked), shape = shape).border(width = 1.dp, color = colors.getBorderColor(checked), shape = shape)) { content(checked) } }
// While the component is enabled and carries a non-blank badge text, a pulsing badge is drawn at the top end.
@Composable private fun drawLiveIndicatorButton(modifier: Modifier = Modifier, component: Component, painter: Painter, content: @Composable ColumnScope.(ComponentScope) -> Unit, onClick: ((Boolean) -> Unit)?) { val colorScheme = LocalLivestreamColorScheme.current; val textValue = component.badge; val iconScale = if (textValue.isNullOrBlank() || !component.isEnabled) 1f else rememberInfiniteTransition().animateFloat(initialValue = 1f, targetValue = 0.8f, animationSpec = infiniteRepeatable(animation = tween(900, easing = LinearEasing), repeatMode = RepeatMode.Reverse), label = textValue).value; Box(modifier = modifier) { val alpha = if (component.isEnabled) 1f else 0.5f; val checked = component.isChecked || !textValue.isNullOrBlank(); val clickableModifier = if (component.isEnabled && onClick != null) Modifier.size(44.dp).clickable(onClick = remember(onClick, component) { LivestreamButtonsAction(onClick, component, 1) as () -> Unit }) else Modifier.size(44.dp); drawHighlightBox(modifier = clickableModifier.alpha(alpha), checked = checked) { Column(modifier = Modifier.align(Alignment.Center).alpha(alpha), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { content(ComponentScopeImpl(component)) } }; if (!textValue.isNullOrBlank() && component.isEnabled) { drawHighlightBox(modifier = Modifier.align(Alignment.TopEnd).size(20.dp).graphicsLayer(scaleX = iconScale, scaleY = iconScale, transformOrigin = TransformOrigin.Center), checked = false) { Image(painter = painter, contentDescription = null, modifier = Modifier.padding(2.dp).fillMaxSize(), colorFilter = ColorFilter.tint(colorScheme.onBackground, BlendMode.SrcIn)) } } } }

/** A highlight button's click asks for the state it does not show. */
fun invokeToggleCallback(onClick: (Boolean) -> Unit, component: Component): Any = onClick(!component.isChecked)

/** A live-indicator button's click asks for the state it does not show. */
fun invokeAlternateCallback(onClick: (Boolean) -> Unit, component: Component): Any = onClick(!component.isChecked)

/** The close button's click when its caller passes none. */
fun i(): Any = Unit
