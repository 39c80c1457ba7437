/*
 * Maps a list index to a content type by applying typeOf to the stream at that index; null is
 * allowed.
 */
package uk.co.valroro.feature.livestream.ui.compose

internal class ScreenCastLandscapeItemType(private val typeOf: (Stream) -> Any?, private val items: List<Stream>) : Function1<Int, Any?> {
    fun itemType(i: Int): Any? {
        return typeOf(items[i])
    }

    override fun invoke(p1: Int): Any? {
        return itemType(p1)
    }
}
