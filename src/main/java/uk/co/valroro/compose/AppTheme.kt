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
import androidx.compose.material3.ColorScheme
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
import uk.co.valroro.compose.molecule.localTextStyle
import uk.co.valroro.compose.runtime.localColorFamily
import uk.co.valroro.compose.runtime.provideColorFamily
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

/**
 * Only the regular weight has an italic file.
 */
val fontFamily = FontFamily(
    Font(R.font.font_light, FontWeight.o),
    Font(R.font.font_regular, FontWeight.p),
    Font(R.font.font_italic, FontWeight.p, FontStyle.Italic),
    Font(R.font.font_bold, FontWeight.r),
)

@Composable
fun AppSurface(
    modifier: Modifier = Modifier,
    family: ColorFamily? = null,
    insets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    // The theme wraps the insets box so the Surface colour below is read from the family-derived
    // scheme.
    AppTheme(family) {
        insetsBox(insets = insets) { innerPadding ->
            Surface(
                modifier = modifier,
                color = MaterialTheme.colorScheme.n,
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
        // Shadows the parameter with the value exposed by provideColorFamily, so the scheme
        // follows that value rather than the raw argument, which may be null.
        val family = localColorFamily.current
        val scheme = MaterialTheme.colorScheme
        // Rebuilt only when the family changes. The slots taken from the enclosing scheme are read
        // at that moment and are not refreshed while the family stays the same.
        val targetColorScheme = remember(family) {
            // Only the family-derived slots are replaced. Every other slot keeps the enclosing
            // scheme's value, so argument order must match the ColorScheme constructor exactly.
            ColorScheme(
                Color(family.tintColor()),
                Color(family.backgroundColor()),
                Color(family.backgroundColor()),
                Color(family.textColor()),
                scheme.e,
                scheme.f,
                scheme.g,
                scheme.h,
                scheme.i,
                scheme.j,
                scheme.k,
                scheme.l,
                scheme.m,
                Color(family.backgroundColor()),
                Color(family.textColor()),
                Color(family.backgroundColor()),
                scheme.q,
                scheme.r,
                scheme.s,
                scheme.t,
                scheme.u,
                scheme.v,
                scheme.w,
                scheme.x,
                scheme.y,
                scheme.z,
                scheme.A,
                scheme.B,
                scheme.C,
                scheme.D,
                scheme.E,
                scheme.F,
                scheme.G,
                scheme.H,
                scheme.I,
                scheme.J,
            )
        }
        val shapes = MaterialTheme.shapes
        val targetShapes = remember(shapes) {
            // Only the first shape slot gets 5dp rounded corners. The rest are kept from the
            // enclosing theme.
            Shapes(RoundedCornerShape(5.dp), shapes.b, shapes.c, shapes.d, shapes.e)
        }
        val typography = MaterialTheme.typography
        // Each style keeps its size and weight from the enclosing theme and switches only the font
        // family.
        val targetTypography = remember(typography) {
            Typography(
                typography.a.copy(fontFamily = fontFamily),
                typography.b.copy(fontFamily = fontFamily),
                typography.c.copy(fontFamily = fontFamily),
                typography.d.copy(fontFamily = fontFamily),
                typography.e.copy(fontFamily = fontFamily),
                typography.f.copy(fontFamily = fontFamily),
                typography.g.copy(fontFamily = fontFamily),
                typography.h.copy(fontFamily = fontFamily),
                typography.i.copy(fontFamily = fontFamily),
                typography.j.copy(fontFamily = fontFamily),
                typography.k.copy(fontFamily = fontFamily),
                typography.l.copy(fontFamily = fontFamily),
                typography.m.copy(fontFamily = fontFamily),
                typography.n.copy(fontFamily = fontFamily),
                typography.o.copy(fontFamily = fontFamily),
            )
        }
        MaterialTheme(
            colorScheme = targetColorScheme,
            shapes = targetShapes,
            typography = targetTypography,
            content = {
                ProvideTextStyle(localTextStyle.current.copy(letterSpacing = 0.sp, lineHeight = 24.sp)) {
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
    // Keyed on the insets instance, so the same holder survives recomposition and a new one is
    // made only when different insets are passed.
    val mutableInsets = remember(insets) {
        MutableWindowInsets(insets)
    }
    val windowInsetsPadding = insets.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    // Copies the resolved values into a plain PaddingValues fixed for the current layout
    // direction. Start and end are resolved before being passed on.
    val innerPadding = PaddingValues(
        start = windowInsetsPadding.calculateStartPadding(layoutDirection),
        top = windowInsetsPadding.calculateTopPadding(),
        end = windowInsetsPadding.calculateEndPadding(layoutDirection),
        bottom = windowInsetsPadding.calculateBottomPadding(),
    )
    Box(
        contentAlignment = Alignment.a,
        // Keeps only the insets that ancestors have not consumed yet.
        modifier = modifier.onConsumedWindowInsetsChanged { consumedWindowInsets ->
            mutableInsets.setInsetsState(insets.exclude(consumedWindowInsets))
        },
        content = { content(innerPadding) }
    )
}
