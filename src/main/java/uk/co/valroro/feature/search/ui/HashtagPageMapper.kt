package uk.co.valroro.feature.search.ui

import androidx.paging.PagingSource
import uk.co.valroro.lib.pageelement.PageElement

/** The hashtags found as one page of rows ([rows] of them), with no further page. */
class HashtagPageMapper(private val rows: (List<*>) -> List<PageElement>) : (List<*>) -> PagingSource.LoadResult<String, PageElement> {
    override fun invoke(hashtags: List<*>): PagingSource.LoadResult<String, PageElement> =
        PagingSource.LoadResult.Page(rows(hashtags), null, null)
}
