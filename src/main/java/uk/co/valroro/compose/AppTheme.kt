/*
 * Builds the app's Material theme from a colour family and wraps content in a box that reports
 * system-bar insets as padding. AppSurface nests the calls: AppTheme provides the family, colours,
 * shapes, fonts and text style; insetsBox turns insets into padding; Surface paints the themed
 * background. Content receives the padding rather than having it applied, so each screen decides
 * where to use it.
 */
package uk.co.valroro.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.molecule.MutableWindowInsets
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.runtime.provideColorFamily
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

/**
 * Regular and italic share Normal weight and differ only by style, so italic text at Normal weight
 * resolves to the italic file.
 */
val fontFamily = FontFamily(
    Font(R.font.font_light, FontWeight.Light),
    Font(R.font.font_regular, FontWeight.Normal),
    Font(R.font.font_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.font_bold, FontWeight.Bold),
)

@Composable
fun AppSurface(
    modifier: Modifier = Modifier,
    family: ColorFamily? = null,
    insets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    // The theme must wrap the Surface so its background colour is read from the family-derived
    // scheme, not the enclosing one.
    AppTheme(family) {
        // The Surface sits inside the box, so the padding is passed to content, not applied to the
        // Surface.
        insetsBox(insets = insets) { innerPadding ->
            Surface(
                modifier = modifier,
                color = MaterialTheme.colorScheme.background,
                content = { content(innerPadding) },
            )
        }
    }
}

@Composable
fun AppTheme(
    family: ColorFamily? = null,
    content: @Composable () -> Unit,
) {
    provideColorFamily(family) {
        // Read after provideColorFamily, so colours come from the family it placed in the
        // composition rather than straight from the nullable argument.
        val family = LocalColorFamily.current
        val scheme = MaterialTheme.colorScheme
        // Keyed only on the family, so the copy is rebuilt when the family changes but not when
        // only the enclosing scheme does.
        val targetColorScheme = remember(family) {
            // Only the family-derived slots are replaced. Every other slot keeps the enclosing
            // scheme's value.
            scheme.copy(
                primary = Color(family.tintColor()),
                onPrimary = Color(family.backgroundColor()),
                primaryContainer = Color(family.backgroundColor()),
                onPrimaryContainer = Color(family.textColor()),
                background = Color(family.backgroundColor()),
                onBackground = Color(family.textColor()),
                surface = Color(family.backgroundColor()),
            )
        }
        val shapes = MaterialTheme.shapes
        val targetShapes = remember(shapes) {
            // In positional order the first argument is extraSmall, so only extraSmall becomes a 5
            // dp rounded corner and the other four sizes pass through.
            Shapes(RoundedCornerShape(5.dp), shapes.small, shapes.medium, shapes.large, shapes.extraLarge)
        }
        val typography = MaterialTheme.typography
        val targetTypography = remember(typography) {
            // Arguments follow the Typography constructor order from displayLarge to labelSmall;
            // each style keeps its size and weight and only swaps in the app font family.
            Typography(
                typography.displayLarge.copy(fontFamily = fontFamily),
                typography.displayMedium.copy(fontFamily = fontFamily),
                typography.displaySmall.copy(fontFamily = fontFamily),
                typography.headlineLarge.copy(fontFamily = fontFamily),
                typography.headlineMedium.copy(fontFamily = fontFamily),
                typography.headlineSmall.copy(fontFamily = fontFamily),
                typography.titleLarge.copy(fontFamily = fontFamily),
                typography.titleMedium.copy(fontFamily = fontFamily),
                typography.titleSmall.copy(fontFamily = fontFamily),
                typography.bodyLarge.copy(fontFamily = fontFamily),
                typography.bodyMedium.copy(fontFamily = fontFamily),
                typography.bodySmall.copy(fontFamily = fontFamily),
                typography.labelLarge.copy(fontFamily = fontFamily),
                typography.labelMedium.copy(fontFamily = fontFamily),
                typography.labelSmall.copy(fontFamily = fontFamily),
            )
        }
        MaterialTheme(
            colorScheme = targetColorScheme,
            shapes = targetShapes,
            typography = targetTypography,
            content = {
                ProvideTextStyle(LocalTextStyle.current.copy(letterSpacing = 0.sp, lineHeight = 24.sp)) {
                    // The style override is provided inside the new MaterialTheme, so content sees
                    // both the theme and a line height of 24 sp with zero letter spacing.
                    content()
                }
            }
        )
    }
}

@Composable
fun insetsBox(
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    // Keyed on insets, so a new insets object discards the consumed-state from the previous one.
    val mutableInsets = remember(insets) {
        MutableWindowInsets(insets)
    }
    val windowInsetsPadding = mutableInsets.asPaddingValues()
    // Start and end become concrete values for the current layout direction; in right-to-left
    // layouts the start padding comes from the right edge.
    val layoutDirection = LocalLayoutDirection.current
    val innerPadding = PaddingValues(
        start = windowInsetsPadding.calculateStartPadding(layoutDirection),
        top = windowInsetsPadding.calculateTopPadding(),
        end = windowInsetsPadding.calculateEndPadding(layoutDirection),
        bottom = windowInsetsPadding.calculateBottomPadding(),
    )
    // Insets already consumed by ancestors are subtracted per side and never drop below zero: with
    // a 24 dp top bar consumed above and a 48 dp bottom bar not consumed, the remaining insets are
    // 0 dp top and 48 dp bottom.
    Box(
        contentAlignment = Alignment.TopStart,
        // Keeps only the insets that ancestors have not consumed yet.
        modifier = modifier.onConsumedWindowInsetsChanged { consumedWindowInsets ->
            mutableInsets.setInsetsState(insets.exclude(consumedWindowInsets))
        },
        content = { content(innerPadding) }
    )
}
