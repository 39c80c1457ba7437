/*
 * The two layouts a stream can have: landscape or portrait.
 */
package uk.co.valroro.feature.livestream.domain

enum class LiveStreamOrientation {
    LANDSCAPE,
    PORTRAIT,
}
