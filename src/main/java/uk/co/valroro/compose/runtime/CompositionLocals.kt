/*
 * Puts a ColorFamily into the composition for a block of content. Four composable colour
 * properties read that family and turn one of its values into a Compose Color. Reading any of
 * them, or the local itself, outside a provideColorFamily block throws.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import uk.co.valroro.feature.theme.ColorFamily

/**
 * Its default factory runs only when no provider encloses the reader, so a missing provider fails
 * loudly rather than yielding a made-up family.
 */
val LocalColorFamily: ProvidableCompositionLocal<ColorFamily> =
    compositionLocalOf<ColorFamily> { missingColorFamily() }


@Composable
fun provideColorFamily(
    family: ColorFamily? = null,
    content: @Composable () -> Unit,
) {
    // The remembered family is keyed on context and family, so a different family passed in a
    // later recomposition is picked up.
    val context = LocalContext.current
    // Resolved on every composition, even when a family is passed, because remember's lambda can't
    // call composables.
    val defaultFamily = ColorFamilyDefaults.postColorFamily()
    // Falls back to the post colour family when none is given
    val resolvedFamily = remember(context, family) { family ?: defaultFamily }

    CompositionLocalProvider(LocalColorFamily provides resolvedFamily) {
        content()
    }
}

/**
 * Names shift against the family: primaryColor is its background, secondaryColor its primary,
 * tertiaryColor its text and quaternaryColor its tint, each wrapped once per family by remember.
 */
val primaryColor: Color
    @Composable get() {
    val family = LocalColorFamily.current

    return remember(family) {
        Color(family.backgroundColor())
    }
}

val secondaryColor: Color
    @Composable get() {
    val family = LocalColorFamily.current

    return remember(family) {
        Color(family.primaryColor())
    }
}

val tertiaryColor: Color
    @Composable get() {
    val family = LocalColorFamily.current

    return remember(family) {
        Color(family.textColor())
    }
}

val quaternaryColor: Color
    @Composable get() {
    val family = LocalColorFamily.current

    return remember(family) {
        Color(family.tintColor())
    }
}

/**
 * Returning Nothing lets it stand in for a value of any type.
 */
private fun missingColorFamily(): Nothing {
    error("No ColorFamily provided!")
}
