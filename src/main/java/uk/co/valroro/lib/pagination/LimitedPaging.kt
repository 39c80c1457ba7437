package uk.co.valroro.lib.pagination

/** Page-number paging limited to a known total: the same rules as [IndexedBasedPaging]. */
typealias LimitedPaging<T> = IndexedBasedPaging<T>
