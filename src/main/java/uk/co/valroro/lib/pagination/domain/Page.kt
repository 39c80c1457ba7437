package uk.co.valroro.lib.pagination.domain

/**
 * One page of a server list: its items and where the list goes on. [Meta.nextKey] is the URL of
 * the next page, null on the last one; [Meta.currentKey] is the item count the server reports
 * for the whole list.
 */
data class Page<T>(
    val items: List<T>,
    val meta: Meta
) {
    data class Meta(
        val nextKey: String?,
        val currentKey: Int
    )
}
