/*
 * Turns a list position into a key by applying the selector to the item at that position; an index
 * outside the list throws.
 */
package uk.co.valroro.feature.livestream.ui.compose

class ItemKeyLambda(
    private val keySelector: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyAt(index)
    }

    fun keyAt(index: Int): Any? {
        return keySelector(items[index])
    }
}
