/*
 * Exposes ScaffoldLivestreamPortraitContent as a BoxScope stream slot for portrait.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val portraitScaffoldContent: @Composable BoxScope.(stream: Stream) -> Unit =
    ScaffoldLivestreamPortraitContent
