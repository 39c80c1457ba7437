package uk.co.valroro.feature.livestream.ui.compose

/** What a screen state knows of the viewer's own role. */
interface LivestreamRole {
    val isCoHost: Boolean
}
