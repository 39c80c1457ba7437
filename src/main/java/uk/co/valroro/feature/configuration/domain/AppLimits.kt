package uk.co.valroro.feature.configuration.domain

/**
 * What the community's plan allows; the defaults are what a community without limits data gets.
 */
data class AppLimits(
    val livestream: Livestream = Livestream(),
) {
    data class Livestream(
        val lowLatencyEnabled: Boolean = false,
    )
}
