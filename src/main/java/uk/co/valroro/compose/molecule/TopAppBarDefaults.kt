/*
 * Builds app bar colours from a ColorFamily and converts them to Material 3's. topAppBarColors
 * takes the top bar family from ColorFamilyDefaults and passes it to colors, which fills the five
 * colours. toMaterial3TopAppBarColors then copies them field by field into Material 3's class.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.theme.ColorFamily

/** The colours of the app bar, convertible to Material 3's. */
@Immutable
class TopAppBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color,
) {
    companion object {
        /**
         * Each Material 3 colour comes from the matching field, and no Material 3 default fills
         * in.
         */
        fun toMaterial3TopAppBarColors(colors: TopAppBarColors) = androidx.compose.material3.TopAppBarColors(
            containerColor = colors.containerColor,
            scrolledContainerColor = colors.scrolledContainerColor,
            navigationIconContentColor = colors.navigationIconContentColor,
            titleContentColor = colors.titleContentColor,
            actionIconContentColor = colors.actionIconContentColor,
        )
    }
}

/**
 * colors gives the scrolled container the same background as the plain container, so the bar keeps
 * one colour while content scrolls under it. The navigation and action icons share the tint.
 */
object TopAppBarDefaults {
    val windowInsets: WindowInsets
        /**
         * A getter rather than a stored value, because Material 3's insets are read inside
         * composition.
         */
        @Composable get() = androidx.compose.material3.TopAppBarDefaults.windowInsets

    /** The top bar colour family's colours. */
    @Composable
    fun topAppBarColors(): TopAppBarColors = colors(ColorFamilyDefaults.topBarColorFamily())

    /** Background for the bar, text colour for the title, tint for the icons. */
    fun colors(itemColorFamily: ColorFamily): TopAppBarColors = TopAppBarColors(
        containerColor = Color(itemColorFamily.backgroundColor()),
        scrolledContainerColor = Color(itemColorFamily.backgroundColor()),
        navigationIconContentColor = Color(itemColorFamily.tintColor()),
        titleContentColor = Color(itemColorFamily.textColor()),
        actionIconContentColor = Color(itemColorFamily.tintColor()),
    )
}
