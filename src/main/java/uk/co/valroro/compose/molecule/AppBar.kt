/*
 * Wraps material3's TopAppBar so that the title slot gets an app-specific text style: the current
 * LocalTextStyle, with the font size from TypeScaleTokens, bold weight and 27sp line height. The
 * navigation icon, actions and insets pass straight through. The height becomes the expanded
 * height, the colors are converted to material3's type, and no scroll behavior is attached.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens

/**
 * Top app bar whose title uses the current text style with the font size from
 * [TypeScaleTokens], a fixed font weight and a 27sp line height.
 */
@Composable
fun AppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    height: Dp = 48.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
) {
    val titleFontSize = TypeScaleTokens.titleFontSize
    // copy keeps every other attribute of the surrounding style, such as color and font family,
    // and changes only size, weight and line height.
    val titleTextStyle = LocalTextStyle.current.copy(
        fontSize = titleFontSize,
        fontWeight = FontWeight.Bold,
        lineHeight = 27.sp,
    )

    androidx.compose.material3.TopAppBar(
        title = {
            CompositionLocalProvider(value = LocalTextStyle provides titleTextStyle) {
                // A Text in the title that has no explicit style reads LocalTextStyle, so it
                // renders with titleTextStyle.
                title()
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        expandedHeight = height,
        windowInsets = windowInsets,
        colors = TopAppBarColors.toMaterial3TopAppBarColors(colors),
        scrollBehavior = null,
    )
}
