package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val streamsLayoutPrimarySlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutPrimarySlot

val streamsLayoutItemSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutItemSlot

/**
 * Ignores the given stream and draws nothing.
 */
val streamsLayoutUnusedStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { _ -> }

/**
 * Also draws nothing, whatever stream is passed.
 */
val streamsLayoutStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { }
