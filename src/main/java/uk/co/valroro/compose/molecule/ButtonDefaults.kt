package uk.co.valroro.compose.molecule

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Defaults for app-specific buttons.
 */
object ButtonDefaults {
    /**
     * Material3 button colors as [ButtonColors].
     */
    @Composable
    fun filledButtonColors(): ButtonColors = ButtonColors.fromMaterial3ButtonColors(
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(),
    )

    /**
     * Material3 button colors with a translucent `primary` disabled container and
     * `onPrimary` disabled content.
     */
    @Composable
    fun outlinedButtonColors(): ButtonColors {
        // Only the two disabled colors are replaced. The enabled colors keep the values returned
        // by outlinedButtonColors().
        val colors = MaterialTheme.colorScheme
        // copy returns a new material3 ButtonColors, so the default instance is not modified.
        return ButtonColors.fromMaterial3ButtonColors(
            colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors().copy(
                disabledContainerColor = colors.primary.copy(alpha = 0.3f),
                disabledContentColor = colors.onPrimary,
            ),
        )
    }

    /**
     * Material3 button colors with `onPrimaryContainer` content, translucent when disabled.
     */
    @Composable
    fun tonalButtonColors(): ButtonColors {
        // Enabled and disabled content share onPrimaryContainer and differ only by 0.3 alpha when
        // disabled. Both container colors keep the values returned by filledTonalButtonColors.
        val colors = MaterialTheme.colorScheme
        return ButtonColors.fromMaterial3ButtonColors(
            colors = androidx.compose.material3.ButtonDefaults.filledTonalButtonColors().copy(
                contentColor = colors.onPrimaryContainer,
                disabledContentColor = colors.onPrimaryContainer.copy(alpha = 0.3f),
            ),
        )
    }

    /**
     * Creates a 1dp [BorderStroke], by default in the `primary` color of the color scheme.
     *
     * @param enabled Whether the button using this border is enabled.
     * @param color the border color when the button using this border is enabled.
     */
    @Composable
    fun outlinedButtonBorder(
        enabled: Boolean,
        color: Color = MaterialTheme.colorScheme.primary,
    ): BorderStroke =
        BorderStroke(1.dp, if (enabled) color else color.copy(alpha = 0.12f))
}
