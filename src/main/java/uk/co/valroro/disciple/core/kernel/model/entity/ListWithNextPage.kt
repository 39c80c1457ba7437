package uk.co.valroro.disciple.core.kernel.model.entity

/**
 * One page of a list and the key of the page after it (null on the last page).
 */
data class ListWithNextPage<T>(
    val items: List<T>,
    val nextPage: String?,
)
