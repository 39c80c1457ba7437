package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/** What the streams layout draws over its main stream: the broadcaster's name. */
internal val StreamsLayoutPrimarySlot: @Composable BoxScope.(Stream) -> Unit = { stream ->
    StreamOverlay(stream, hasMultipleLiveHosts = false)
}

/** What the streams layout draws over each stream of its grid: the broadcaster's name. */
internal val StreamsLayoutItemSlot: @Composable BoxScope.(Stream) -> Unit = { stream ->
    StreamOverlay(stream, hasMultipleLiveHosts = true)
}

/** What the portrait scaffold draws over each stream: the broadcaster's name. */
internal val ScaffoldLivestreamPortraitContent: @Composable BoxScope.(Stream) -> Unit = { stream ->
    StreamOverlay(stream, hasMultipleLiveHosts = false)
}

/** What the landscape scaffold draws over a lone stream: the broadcaster's name. */
internal val ScaffoldLivestreamLandscapeContent: @Composable BoxScope.(Stream) -> Unit = { stream ->
    StreamOverlay(stream, hasMultipleLiveHosts = false)
}

/** What the landscape scaffold draws over each of several hosts' streams: the broadcaster's name. */
internal val ScaffoldLivestreamLandscapeOverlay: @Composable BoxScope.(Stream) -> Unit = { stream ->
    StreamOverlay(stream, hasMultipleLiveHosts = true)
}
