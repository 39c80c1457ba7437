package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Emits nothing, so any slot given this value stays blank.
 */
val bannerContent: @Composable () -> Unit = { }

val bannerColumnContent: @Composable ColumnScope.() -> Unit = { }
