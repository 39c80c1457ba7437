package uk.co.valroro.feature.livestream.ui.compose

/** The stream state badge shown in the live stream toolbar. */
enum class LivestreamIndicator {
    STANDBY,
    LIVE,
    ENDED,
}
