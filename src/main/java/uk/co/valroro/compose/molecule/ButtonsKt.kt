package uk.co.valroro.compose.molecule

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens

/**
 * Used only by Button; OutlinedButton passes its own 16 dp and 10.5 dp padding inline, so changing
 * these leaves the outlined variant untouched.
 */
private val buttonHorizontalPadding = 16.dp

private val buttonVerticalPadding = 6.dp

/**
 * Material 3 button with a 48 dp minimum height, the theme's shape and
 * the button text style provided to [content].
 */
@Composable
public fun Button(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
  enabled: Boolean = true,
  colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
  content: @Composable RowScope.() -> Unit,
) {
  // Same merge as in OutlinedButton, but no line height is set, so the enclosing text style's line
  // height is kept.
  val buttonTextStyle = LocalTextStyle.current.merge(
    TextStyle(
      color = Color.Unspecified,
      fontSize = TypeScaleTokens.buttonFontSize,
      fontWeight = FontWeight.Bold,
    ),
  )
  // Qualified so the call reaches the Material 3 composable rather than this same-named function.
  // Border and interaction source are always null here, so callers cannot set them.
  androidx.compose.material3.Button(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = 48.dp),
    enabled = enabled,
    shape = MaterialTheme.shapes.extraSmall,
    colors = colors.toMaterial3ButtonColors(),
    elevation = androidx.compose.material3.ButtonDefaults.buttonElevation(),
    border = null,
    contentPadding = PaddingValues(
      horizontal = buttonHorizontalPadding,
      vertical = buttonVerticalPadding,
    ),
    interactionSource = null,
  ) {
    // Provided inside the button's content slot, so the style reaches only [content] and not the
    // surrounding layout.
    CompositionLocalProvider(LocalTextStyle provides buttonTextStyle) {
      content()
    }
  }
}

/**
 * Outlined variant of [Button]: 48 dp minimum height, rounded corners from
 * [RadiusTokens], 10.5 dp vertical and 16 dp horizontal padding, and a
 * 27 sp line height in the text style provided to [content].
 */
@Composable
public fun OutlinedButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
  elevation: ButtonElevation? = null,
  border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
  interactionSource: MutableInteractionSource? = null,
  content: @Composable RowScope.() -> Unit
) {
  // Merged over the enclosing text style so inner Text composables keep
  // their own colour while taking the button's size, weight and line height.
 val buttonTextStyle = LocalTextStyle.current.merge(
    TextStyle(
      color = Color.Unspecified,
      fontSize = TypeScaleTokens.buttonFontSize,
      fontWeight = FontWeight.Bold,
      lineHeight = 27.sp
    )
  )

  // Qualified for the same reason as in Button: an unqualified call would resolve to this
  // function.
  androidx.compose.material3.OutlinedButton(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = 48.dp),
    enabled = enabled,
    shape = RoundedCornerShape(RadiusTokens.buttonRadius),
    colors = colors.toMaterial3ButtonColors(),
    elevation = elevation,
    border = border,
    contentPadding = PaddingValues(
      horizontal = 16.dp,
      vertical = 10.5.dp
    ),
    interactionSource = interactionSource
  ) {
    // Provided inside the content slot, so it also covers text nested in [content].
    CompositionLocalProvider(LocalTextStyle provides buttonTextStyle) {
      content()
    }
  }
}

/** The button of a screen's main action: [Button] in the filled colours. */
@Composable
public fun PrimaryButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit = {},
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit,
): Unit = Button(modifier, onClick, enabled, ButtonDefaults.filledButtonColors(), content)
