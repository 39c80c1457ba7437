/*
 * Describes a bookmark fetch either by page and type filters or by a direct URL.
 */
package uk.co.valroro.feature.bookmark.domain

import java.util.EnumSet

sealed interface BookmarkGetParams {

    /**
     * Defaults: no page number, 20 per page and an empty type set.
     */
    data class Indexed(
        val page: Int? = null,
        val perPage: Int = DEFAULT_PER_PAGE,
        val types: EnumSet<BookmarkType> = EnumSet.noneOf(BookmarkType::class.java)
    ) : BookmarkGetParams

    data class Url(
        val url: String
    ) : BookmarkGetParams

    companion object {
        const val DEFAULT_PER_PAGE = 20
    }
}
