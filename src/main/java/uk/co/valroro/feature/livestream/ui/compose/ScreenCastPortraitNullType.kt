/*
 * A content-type function that answers null for every stream it receives.
 */
package uk.co.valroro.feature.livestream.ui.compose

internal object ScreenCastPortraitNullType : (Stream) -> Nothing? {
    override fun invoke(p1: Stream): Nothing? {
        return null
    }
}
