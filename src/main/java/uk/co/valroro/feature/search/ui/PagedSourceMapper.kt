package uk.co.valroro.feature.search.ui

import androidx.paging.PagingSource
import uk.co.valroro.lib.pageelement.PageElement

/** A tab's answer as one page of rows ([rows] of the items found), with no further page. */
class PagedSourceMapper(private val rows: (List<*>) -> List<PageElement>) : (List<*>) -> PagingSource.LoadResult<String, PageElement> {
    override fun invoke(items: List<*>): PagingSource.LoadResult<String, PageElement> =
        PagingSource.LoadResult.Page(rows(items), null, null)
}
