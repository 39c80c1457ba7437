/*
 * Maps a list index to an item key by applying keyOf to the stream at that index.
 */
package uk.co.valroro.feature.livestream.ui.compose

internal class ScreenCastLandscapeItemKey(private val keyOf: (Stream) -> Any, private val items: List<Stream>) : Function1<Int, Any> {
    fun itemKey(i: Int): Any {
        return keyOf(items[i])
    }

    override fun invoke(p1: Int): Any {
        return itemKey(p1)
    }
}
