package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Function-typed aliases, so the landscape composables can be passed as slot values.
 */
val landscapeScaffoldOverlay: @Composable BoxScope.(stream: Stream) -> Unit =
    ScaffoldLivestreamLandscapeOverlay

val landscapeScaffoldContent: @Composable BoxScope.(stream: Stream) -> Unit =
    ScaffoldLivestreamLandscapeContent
